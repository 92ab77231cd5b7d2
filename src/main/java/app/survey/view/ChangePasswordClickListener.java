/*
 * Handles the button click by passing it straight to ChangePasswordFragment.submitChangePassword
 * for the fragment it was built with; the clicked view itself is ignored.
 */
package app.survey.view;

import android.view.View;

public class ChangePasswordClickListener implements View.OnClickListener {
    private final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChangePasswordFragment.submitChangePassword(fragment);
    }
}
