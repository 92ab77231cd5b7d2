/*
 * Screen for changing the account password. onAttach fetches the repository and application
 * objects. onCreateView binds the three input fields, the coordinator layout and both dialogs, and
 * reads the UNIQUE_ID argument. The button's ChangePasswordClickListener calls
 * submitChangePassword, which checks connectivity and the fields, then sends a
 * ChangePasswordRequest. ChangePasswordCallback applies the outcome back to the fragment through
 * the public static accessors. All view fields are set only in onCreateView, so every accessor and
 * submitChangePassword assume the view has been created.
 */
package app.survey.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import c.t.SdkUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import java.util.Objects;

import org.json.JSONObject;

import app.di.component.DaggerAppComponent;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.model.DataPayload;
import app.network.callbacks.AppRepository;
import app.network.callbacks.StatusCheckCallback;
import app.request.ChangePasswordRequest;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChangePasswordFragment extends Fragment {

    public EarnForAnswerApplication app;

    public TextInputEditText currentPasswordField;
    public TextInputEditText newPasswordField;
    public TextInputEditText confirmPasswordField;

    public LoadingDialog loadingDialog;

    public AppRepository apiService;
    /**
     * Read from the UNIQUE_ID argument in onCreateView and sent with every request; it stays null
     * if the fragment has no arguments.
     */
    public String uniqueId;

    public View coordinatorLayout;
    public MessageDialog messageDialog;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    /**
     * The fields are read only when the device reports a connection; offline, a snackbar is shown
     * and nothing is validated.
     */
    public static void submitChangePassword(ChangePasswordFragment fragment) {
        if (fragment.app.isConnected()) {
            boolean valid = true;

            String currentPassword = fragment.currentPasswordField.getText().toString();
            String newPassword = fragment.newPasswordField.getText().toString();
            String confirmPassword = fragment.confirmPasswordField.getText().toString();

            // The else-if chain flags only the first problem it finds: if both the current and new
            // fields are empty, only the current field gets an error. For example, new "abc" and
            // confirm "abd" pass the empty checks, fail the equality check, and mark the confirm
            // field.
            if (currentPassword.isEmpty()) {
                fragment.currentPasswordField.setError(fragment.getString(R.string.field_required));
                valid = false;
            } else if (newPassword.isEmpty()) {
                fragment.newPasswordField.setError(fragment.getString(R.string.field_required));
                valid = false;
            } else if (confirmPassword.isEmpty()) {
                fragment.confirmPasswordField.setError(fragment.getString(R.string.field_required));
                valid = false;
            } else if (!newPassword.equals(confirmPassword)) {
                fragment.confirmPasswordField.setError(fragment.getString(R.string.passwords_do_not_match));
                valid = false;
            }
            if (valid) {
                // Both passwords go through SdkUtils.hashPassword before they are placed in the
                // request; the confirmation is only compared and never sent.
                String encryptedCurrentPassword = SdkUtils.hashPassword(currentPassword);
                String encryptedNewPassword = SdkUtils.hashPassword(newPassword);

                JSONObject changePasswordRequest = new ChangePasswordRequest(encryptedCurrentPassword, encryptedNewPassword, fragment.uniqueId);
                DataPayload cpr = new DataPayload(changePasswordRequest.toString());

                // The loading dialog opens before the request is enqueued;
                // ChangePasswordCallback.setLoading is the path that can close it.
                fragment.showLoading(true);
                ChangePasswordCallback callback = new ChangePasswordCallback(fragment);
                // send the request; the response handler passes the result on to the callback
                fragment.apiService.api.changePassword(cpr).enqueue(new StatusCheckCallback(fragment.apiService, callback));
            }
        } else {
            Snackbar.make(fragment.coordinatorLayout, R.string.check_internet_connection, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        currentPasswordField = view.findViewById(R.id.text_input_edit_text_current_password);
        newPasswordField = view.findViewById(R.id.text_input_edit_text_new_password);
        confirmPasswordField = view.findViewById(R.id.text_input_edit_text_confirm_password);
        Button button = view.findViewById(R.id.button_change_password);
        coordinatorLayout = view.findViewById(R.id.coordinator_layout);

        // Both dialogs are created each time the view is created and are bound to the host
        // activity; the callback reuses messageDialog for every error.
        loadingDialog = new LoadingDialog(requireActivity());
        messageDialog = new MessageDialog(requireActivity());

        button.setOnClickListener(new ChangePasswordClickListener(this));

        Bundle args = getArguments();
        if (args != null) {
            uniqueId = args.getString("UNIQUE_ID");
        }

        return view;
    }

    /**
     * On true it shows the loading dialog. On false it dismisses the dialog only if it is showing,
     * so repeated false calls do nothing.
     */
    public final void showLoading(boolean loading) {
        if (loading) {
            loadingDialog.show();
        } else {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    /**
     * Static entry point used by ChangePasswordCallback, which forwards to showLoading.
     */
    public static void setLoading(ChangePasswordFragment fragment, boolean loading) {
        fragment.showLoading(loading);
    }

    /**
     * The static getters return fields that are set in onCreateView, so they are null before it
     * runs.
     */
    public static TextInputEditText getCurrentPasswordField(ChangePasswordFragment fragment) {
        return fragment.currentPasswordField;
    }

    public static TextInputEditText getNewPasswordField(ChangePasswordFragment fragment) {
        return fragment.newPasswordField;
    }

    public static TextInputEditText getConfirmPasswordField(ChangePasswordFragment fragment) {
        return fragment.confirmPasswordField;
    }

    public static View getCoordinatorLayout(ChangePasswordFragment fragment) {
        return fragment.coordinatorLayout;
    }

    public static MessageDialog getMessageDialog(ChangePasswordFragment fragment) {
        return fragment.messageDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // apiService and app must be set here for submitChangePassword to work.
        // Objects.requireNonNull throws NullPointerException if getActivity() or requireActivity() returns null.
        apiService = ((DaggerAppComponent) EarnForAnswerApplication.from(Objects.requireNonNull(getActivity())).getComponent()).getPreferenceManager();

        app = (EarnForAnswerApplication) Objects.requireNonNull(requireActivity()).getApplicationContext();
    }
}
