/*
 * Screen where the user enters an email address to request a password reset. onCreate takes the
 * repository from the application's component and attaches a ForgotPasswordClickListener built
 * with this activity to the button. The static submitEmail checks connectivity, validates the
 * address, wraps it in an EmailRequest inside a DataPayload and enqueues the forgotPassword call.
 * The response goes through BasicCallback to a ForgotPasswordCallback holding this activity. The
 * static setProgress and getAlertDialog let code that holds the activity toggle the progress
 * dialog or reach the alert dialog.
 */
package com.lanmenex.earnforanswers.view.activities;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.model.DataPayload;
import app.request.EmailRequest;
import app.di.component.DaggerAppComponent;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.network.callbacks.AppRepository;
import app.network.callbacks.BasicCallback;
import app.ui.listeners.ForgotPasswordCallback;
import app.ui.listeners.ForgotPasswordClickListener;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {

    public TextInputEditText emailInput;

    public MessageDialog alertDialog;
    public LoadingDialog progressDialog;

    public AppRepository repository;

    public EarnForAnswerApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Cast to the generated class because the repository accessor is called on
        // DaggerAppComponent itself.
        DaggerAppComponent appComponent = (DaggerAppComponent) EarnForAnswerApplication.from(this).getComponent();
        repository = appComponent.getPreferenceManager();

        emailInput = findViewById(R.id.text_input_edit_text_email);
        Button forgotButton = findViewById(R.id.button_forgot_password);
        alertDialog = new MessageDialog(this);
        progressDialog = new LoadingDialog(this);

        application = (EarnForAnswerApplication) getApplicationContext();

        forgotButton.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    /**
     * Connectivity is checked first, so with no network only the snackbar appears and the address
     * is not validated; online, "" gets field_required and "abc" gets valid_email, and either
     * stops before any request.
     */
    public static void submitEmail(ForgotPasswordActivity activity) {
        if (activity.application.isConnected()) {
            String email = activity.emailInput.getText().toString().trim();
            if (email.isEmpty()) {
                activity.emailInput.setError(activity.getString(R.string.field_required));
                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                activity.emailInput.setError(activity.getString(R.string.valid_email));
                return;
            }

            activity.progressDialog.show();

            JSONObject jsonObject = new EmailRequest(email);
            DataPayload payload = new DataPayload(jsonObject.toString());

            activity.showProgress(true);

            AppRepository repository = activity.repository;
            ForgotPasswordCallback callback = new ForgotPasswordCallback(activity);
            // The call runs asynchronously; BasicCallback receives the repository as well as the
            // callback that holds this activity.
            repository.api.forgotPassword(payload).enqueue(new BasicCallback(repository, callback));
        } else {
            Snackbar.make(activity.findViewById(R.id.coordinator_layout), R.string.check_internet_connection, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void setProgress(ForgotPasswordActivity activity, boolean status) {
        activity.showProgress(status);
    }

    public static MessageDialog getAlertDialog(ForgotPasswordActivity activity) {
        return activity.alertDialog;
    }

    /**
     * Hiding dismisses only a dialog that is showing, so a hide with no visible dialog does
     * nothing; showing has no such check.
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
