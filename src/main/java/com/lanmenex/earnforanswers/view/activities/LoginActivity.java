/*
 * Sign-in screen. onCreate takes the repository from the application's component, attaches
 * listener objects built with this activity to the login, sign-up and forgot-password controls,
 * and requests the permissions listed by DateUtils.getPermissions(). attemptLogin validates the
 * email and password, hashes the password, builds a LoginRequest with a formatted timestamp and
 * enqueues the authenticate call, whose response reaches a LoginApiCallback through
 * SettingsCallback. The static helpers forward to instance methods, so code holding the activity
 * can open screens, toggle progress or reach the alert dialog. Leaving by back needs two presses,
 * tracked by backPressedOnce.
 */
package com.lanmenex.earnforanswers.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;
import c.t.SdkUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.model.DataPayload;
import app.request.LoginRequest;
import app.di.component.DaggerAppComponent;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.network.callbacks.AppRepository;
import app.network.callbacks.SettingsCallback;
import app.ui.listeners.LoginApiCallback;
import app.ui.listeners.LoginFlagResetRunnable;
import app.ui.listeners.LoginSubmitClickListener;
import app.ui.listeners.LoginRegisterClickListener;
import app.ui.listeners.LoginForgotPasswordClickListener;
import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    public LoadingDialog progressDialog;
    public TextInputEditText emailInput;
    public TextInputEditText passwordInput;
    public MessageDialog alertDialog;
    public AppRepository repository;

    public EarnForAnswerApplication application;

    /**
     * Set by the first back press; a LoginFlagResetRunnable built with this activity is posted
     * 2000 ms later.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        DaggerAppComponent appComponent = (DaggerAppComponent) EarnForAnswerApplication.from(this).getComponent();
        repository = appComponent.getPreferenceManager();

        alertDialog = new MessageDialog(this);
        application = (EarnForAnswerApplication) getApplicationContext();

        emailInput = findViewById(R.id.text_input_edit_text_email);
        passwordInput = findViewById(R.id.text_input_edit_text_password);
        Button loginButton = findViewById(R.id.button_login);
        AppCompatTextView forgotPasswordText = findViewById(R.id.text_view_forgot_password);
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));

        Button registerButton = findViewById(R.id.button_signup);
        registerButton.setOnClickListener(new LoginRegisterClickListener(this));

        forgotPasswordText.setOnClickListener(new LoginForgotPasswordClickListener(this));

        progressDialog = new LoadingDialog(this);

        // This runs on every onCreate, asking for DateUtils.getPermissions() with request
        // code 124.
        ActivityCompat.requestPermissions(this, DateUtils.getPermissions(), 124);
    }

    public static void handleRegister(LoginActivity activity) {
        activity.launchRegister();
    }

    public static void handleForgotPassword(LoginActivity activity) {
        activity.launchForgotPassword();
    }

    public static void handleLoginSuccess(LoginActivity activity) {
        // Opens HomeActivity and finishes this screen.
        activity.launchHome();
    }

    public static void setProgress(LoginActivity activity, boolean status) {
        activity.showProgress(status);
    }

    public static MessageDialog getAlertDialog(LoginActivity activity) {
        return activity.alertDialog;
    }

    public static void attemptLogin(LoginActivity activity) {
        String email = activity.emailInput.getText().toString().trim();
        String finalPassword = activity.passwordInput.getText().toString();
        Calendar calendar = Calendar.getInstance();

        // hh is a 12-hour clock and a adds the AM/PM marker, so hour 15 prints as 03 followed by
        // PM; the pattern uses the default locale.
        String dateTime = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a")
                .format(calendar.getTime());

        // Checks run in order (empty email, malformed email, empty password), and the first
        // failure sets an error, focuses that field and stops. The password is not trimmed, so "
        // " passes the empty check.
        if (email.isEmpty()) {
            activity.emailInput.setError(activity.getString(R.string.email_required));
            activity.emailInput.requestFocus();
            return;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.emailInput.setError(activity.getString(R.string.valid_email));
            activity.emailInput.requestFocus();
            return;
        }

        if (finalPassword == null || finalPassword.isEmpty()) {
            activity.passwordInput.setError(activity.getString(R.string.password_required));
            activity.passwordInput.requestFocus();
            return;
        }

        // Only the value returned by SdkUtils.hashPassword goes into the request, never the typed
        // text.
        String password = SdkUtils.hashPassword(finalPassword);

        JSONObject jsonObject = new LoginRequest(email, password, "3", dateTime);
        DataPayload payload = new DataPayload(jsonObject.toString());

        // Offline, the request built above is dropped and only the snackbar is shown.
        if (!activity.application.isConnected()) {
            Snackbar.make(activity.findViewById(R.id.coordinator_layout), R.string.check_internet_connection, Snackbar.LENGTH_SHORT).show();
            return;
        }

        activity.showProgress(true);

        AppRepository repository = activity.repository;
        LoginApiCallback callback = new LoginApiCallback(activity);
        // The call runs asynchronously; SettingsCallback receives the repository as well as the
        // callback that holds this activity.
        repository.api.authenticate(payload).enqueue(new SettingsCallback(repository, callback));
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag and shows the hint; a second press made while the flag is
        // still set exits through the default back behavior.
        if(backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Snackbar.make(findViewById(R.id.coordinator_layout), getString(R.string.press_back_exit), Snackbar.LENGTH_LONG).show();
            // new Handler() binds to the calling thread's looper, here the main thread that runs
            // onBackPressed.
            new Handler().postDelayed(new LoginFlagResetRunnable(this), 2000);
        }
    }

    public final void launchRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    public final void launchForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    public final void launchHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes login from the back stack, so back from HomeActivity does not return
        // here.
        finish();
    }

    /**
     * Hiding dismisses only a dialog that is showing, so a hide with no visible dialog does
     * nothing.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
