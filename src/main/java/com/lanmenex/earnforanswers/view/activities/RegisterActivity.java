/*
 * Sign-up screen. onCreate finds the form views and builds a date picker that reaches back 18
 * years. It also builds the agreement text with link spans, and passes each click, key and check
 * event to a listener object that receives this activity. Those listeners reach back into the
 * screen through the public fields and the static helpers at the end of the class. The activity
 * registers itself with the application as a connectivity listener, so onConnected fetches the
 * country list. submitRegistration checks the fields in a fixed order and sends the sign-up call
 * only when every check passes and the device is online.
 */
package com.lanmenex.earnforanswers.view.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.network.NetworkStateReceiver;
import app.network.callbacks.AppRepository;
import app.network.callbacks.CountryListCallback;
import app.network.callbacks.StatusCallback;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.model.Country;
import app.model.DataPayload;
import app.request.CountryRequest;
import app.request.SignUpRequest;
import app.ui.listeners.RegisterApiCallback;
import app.ui.listeners.RegisterCountryCallback;
import app.ui.listeners.RegisterCountryItemClickListener;
import app.ui.listeners.RegisterDatePickerListener;
import app.ui.listeners.RegisterDialogOpenClickListener;
import app.ui.listeners.RegisterEnterKeyListener;
import app.ui.listeners.RegisterCookiePolicyClickListener;
import app.ui.listeners.RegisterLoginClickListener;
import app.ui.listeners.RegisterSignupButtonToggleListener;
import app.ui.listeners.TermsLinkSpan;
import app.ui.listeners.PrivacyPolicyLinkSpan;
import app.ui.listeners.RewardRulesLinkSpan;
import app.ui.listeners.RegisterSubmitClickListener;
import app.ui.listeners.RegisterAboutUsClickListener;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * The fields are public, which lets the listener classes in app.ui.listeners, a different package,
 * read and change them directly.
 */
public class RegisterActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateListener {
    public static final String TAG = RegisterActivity.class.getSimpleName();

    public View coordinatorLayout;

    public TextInputEditText emailInput;
    public TextInputEditText passwordInput;
    public TextInputEditText zipInput;
    public TextInputEditText dobInput;
    public TextView termsText;
    public AppCompatCheckBox termsCheckBox;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public Button registerButton;
    public AutoCompleteTextView countryInput;
    public MessageDialog messageDialog;
    public EarnForAnswerApplication app;

    public LoadingDialog loadingDialog;
    /**
     * submitRegistration will not send while this is null, and clearForm sets it back to null, so
     * a country must be picked again after clearing.
     */
    public Country selectedCountry;
    /**
     * Captured once in onCreate; the picker's start date and getCalendar both come from this same
     * instant.
     */
    public Calendar calendar;
    public DatePickerDialog datePicker;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public AppRepository apiProvider;
    public AppCompatTextView cookiePolicyView;
    public AppCompatTextView aboutUsView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        calendar = Calendar.getInstance();
        emailInput = findViewById(R.id.text_input_edit_text_email);
        passwordInput = findViewById(R.id.text_input_edit_text_password);
        zipInput = findViewById(R.id.text_input_edit_text_zip_code);
        dobInput = findViewById(R.id.text_input_edit_text_dob);
        termsText = findViewById(R.id.text_view_terms);
        termsCheckBox = findViewById(R.id.check_box_terms);
        maleRadio = findViewById(R.id.radio_button_male);
        femaleRadio = findViewById(R.id.radio_button_female);
        registerButton = findViewById(R.id.button_register);
        messageDialog = new MessageDialog(this);
        loadingDialog = new LoadingDialog(this);

        dateSetListener = new RegisterDatePickerListener(this);

        // The dialog opens on today's month and day, 18 years earlier, so the user starts near the
        // youngest allowed age.
        datePicker = new DatePickerDialog(this,
                dateSetListener,
                calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Users must be at least 18 years old
        Calendar maxDate = Calendar.getInstance();
        // Only the year field is lowered by 18, with month, day and time kept. A birth date
        // exactly 18 years back stays selectable and any later day is blocked.
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 18);
        datePicker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

        countryInput = findViewById(R.id.auto_complete_text_view_country);
        countryInput.setOnItemClickListener(new RegisterCountryItemClickListener(this));

        dobInput.setOnClickListener(new RegisterDialogOpenClickListener(this));

        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        Button loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(new RegisterLoginClickListener(this));

        cookiePolicyView = findViewById(R.id.text_view_cookie_policy);
        cookiePolicyView.setOnClickListener(new RegisterCookiePolicyClickListener(this));
        aboutUsView = findViewById(R.id.text_view_about_us);
        aboutUsView.setOnClickListener(new RegisterAboutUsClickListener(this));

        // Terms CheckBox Listener
        termsCheckBox.setOnCheckedChangeListener(new RegisterSignupButtonToggleListener(this));

        passwordInput.setOnKeyListener(new RegisterEnterKeyListener(this));

        setupTermsText();

        AppComponent component = EarnForAnswerApplication.from(this).getComponent();

        app = (EarnForAnswerApplication) getApplicationContext();

        // The cast to DaggerAppComponent is needed to call getPreferenceManager. The AppRepository
        // it returns serves both the country request and the sign-up request.
        apiProvider = ((DaggerAppComponent) component).getPreferenceManager();

        // apiProvider is assigned before this registration because onConnected dereferences it.
        app.addConnectivityListener(this);
    }

    /**
     * The index travels under the key "ItemNumber", which WebViewActivity reads and forwards to
     * its fragment.
     */
    public final void openWebView(int i) {
        Intent webIntent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ItemNumber", i);
        webIntent.putExtras(bundle);

        startActivity(webIntent);
    }

    /**
     * Dismissing is guarded by isShowing, so hiding when nothing is shown does nothing.
     */
    public final void showProgress(boolean shouldShow) {
        if (shouldShow) {
            loadingDialog.show();
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    // NetworkStateListener callback on connection: populates the country list
    @Override
    public void onConnected() {
        // The request object is serialized to a string and wrapped in DataPayload, the same
        // wrapping the sign-up call uses.
        JSONObject jsonObject = new CountryRequest("all");
        DataPayload payload = new DataPayload(jsonObject.toString());
        AppRepository repository = apiProvider;
        RegisterCountryCallback countryCallback = new RegisterCountryCallback(this);
        // The call is asynchronous. CountryListCallback passes the result to
        // RegisterCountryCallback, which holds this activity. The fetch runs again on every
        // onConnected call.
        repository.api.getCountries(payload).enqueue(new CountryListCallback(repository, countryCallback));
    }

    @Override
    public void onDisconnected() {
        // Ignore Implementation
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the application from delivering later connection changes to a
        // destroyed activity.
        app.removeConnectivityListener(this);
    }

    // Builds the agreement text with clickable links to the legal pages
    public void setupTermsText() {
        SpannableStringBuilder ssB = new SpannableStringBuilder("I have read and agree to the ");
        ssB.append("'Terms and Conditions'");
        // The 22 is the length of "'Terms and Conditions'" with its quotes. Offsets count back
        // from the current end, so each number must match the text just appended.
        ssB.setSpan(new TermsLinkSpan(this), ssB.length() - 22, ssB.length(), 0);
        ssB.setSpan(new ForegroundColorSpan(Color.BLUE), ssB.length() - 22, ssB.length(), 0);

        ssB.append(", ");
        // For maintaining comma's text color to Black.
        ssB.setSpan(new ForegroundColorSpan(Color.BLACK), ssB.length() - 2, ssB.length(), 0);
        ssB.append(" 'Privacy Policy'");
        // The 17 includes the leading space of " 'Privacy Policy'", so that space is blue and
        // clickable as well.
        ssB.setSpan(new PrivacyPolicyLinkSpan(this), ssB.length() - 17, ssB.length(), 0);
        ssB.setSpan(new ForegroundColorSpan(Color.BLUE), ssB.length() - 17, ssB.length(), 0);

        ssB.append(" and");
        ssB.append(" 'Reward Program Rules'");
        // The 23 likewise includes the leading space of " 'Reward Program Rules'".
        ssB.setSpan(new RewardRulesLinkSpan(this), ssB.length() - 23, ssB.length(), 0);
        ssB.setSpan(new ForegroundColorSpan(Color.BLUE), ssB.length() - 23, ssB.length(), 0);
        ssB.append(". I understand that to benefit from the service, I will be sent emails about relevant surveys and updates.");

        // The link movement method is what lets taps on the text reach the link spans set above.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(ssB, TextView.BufferType.SPANNABLE);
    }

    // Public Methods
    public static void clearForm(RegisterActivity activity) {
        activity.emailInput.setText("");
        activity.passwordInput.setText("");
        activity.zipInput.setText("");
        activity.dobInput.setText("");
        activity.countryInput.setText("");
        activity.selectedCountry = null;
    }

    public static void submitRegistration(RegisterActivity activity) {
        String email = activity.emailInput.getText().toString().trim();
        // Unlike the other fields, the password is not trimmed, so surrounding spaces are sent as
        // typed.
        String password = activity.passwordInput.getText().toString();
        String zipCode = activity.zipInput.getText().toString().trim();
        String dob = activity.dobInput.getText().toString().trim();
        // Male maps to 2 and female to 1. If neither radio is checked the value stays at 1.
        Integer gender = 1;
        if (activity.maleRadio.isChecked()) {
            gender = 2;
        } else if (activity.femaleRadio.isChecked()) {
            gender = 1;
        }

        EditText focusView;

        // Only the first failing check in this order sets an error: email empty, email format,
        // password, zip code, date of birth, country. For example, an empty password with a
        // missing zip code marks only the password.
        if (email.isEmpty()) {
            activity.emailInput.setError(activity.getString(R.string.email_required));
            focusView = activity.emailInput;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.emailInput.setError(activity.getString(R.string.valid_email));
            focusView = activity.emailInput;
        } else if (password.isEmpty()) {
            activity.passwordInput.setError(activity.getString(R.string.password_required));
            focusView = activity.passwordInput;
        } else if (zipCode.isEmpty()) {
            activity.zipInput.setError(activity.getString(R.string.zipcode_required));
            focusView = activity.zipInput;
        } else if (dob.isEmpty()) {
            activity.dobInput.setError(activity.getString(R.string.dob_required));
            focusView = activity.dobInput;
        } else if (activity.selectedCountry == null) {
            activity.countryInput.setError(activity.getString(R.string.country_required));
            activity.countryInput.requestFocus();
            return;
        } else {
            SignUpRequest signUpRequest = new SignUpRequest(email, password,
                    gender, dob, zipCode, activity.selectedCountry.getCountryId());
            DataPayload payload = new DataPayload(signUpRequest.toString());
            // Connectivity is checked after the payload is built. When offline, a snackbar appears
            // and no progress dialog is shown.
            if (!activity.app.isConnected()) {
                Snackbar.make(activity.coordinatorLayout, R.string.check_internet_connection, Snackbar.LENGTH_SHORT).show();
                return;
            }
            // The progress dialog is shown before the asynchronous call is queued. StatusCallback
            // passes the outcome to RegisterApiCallback, which holds this activity.
            activity.showProgress(true);
            AppRepository repository = activity.apiProvider;
            RegisterApiCallback registerCallback = new RegisterApiCallback(activity);
            repository.api.registerPanellist(payload).enqueue(new StatusCallback(repository, registerCallback));
            return;
        }
        // Reached only when one of the first five checks failed, and focuses the field that
        // failed.
        focusView.requestFocus();
    }

    public static void closeScreen(RegisterActivity activity) {
        activity.finish();
    }

    /**
     * These static accessors and wrappers give the listener classes one place to reach this
     * activity's views, dialogs and actions.
     */
    public static View getCoordinatorLayout(RegisterActivity activity) {
        return activity.coordinatorLayout;
    }

    public static Calendar getCalendar(RegisterActivity activity) {
        return activity.calendar;
    }

    public static TextInputEditText getDobInput(RegisterActivity activity) {
        return activity.dobInput;
    }

    public static TextInputEditText getZipInput(RegisterActivity activity) {
        return activity.zipInput;
    }

    public static DatePickerDialog getDatePicker(RegisterActivity activity) {
        return activity.datePicker;
    }

    public static Button getRegisterButton(RegisterActivity activity) {
        return activity.registerButton;
    }

    public static AutoCompleteTextView getCountryInput(RegisterActivity activity) {
        return activity.countryInput;
    }

    public static MessageDialog getMessageDialog(RegisterActivity activity) {
        return activity.messageDialog;
    }

    public static void setProgress(RegisterActivity activity, boolean shouldShow) {
        activity.showProgress(shouldShow);
    }

    public static void startWebView(RegisterActivity activity, int position) {
        activity.openWebView(position);
    }
}
