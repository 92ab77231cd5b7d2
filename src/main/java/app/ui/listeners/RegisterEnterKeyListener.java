/*
 * Key listener that, on the Enter key, hides the soft keyboard and opens RegisterActivity's
 * date-picker dialog.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

public class RegisterEnterKeyListener implements View.OnKeyListener {

    public final RegisterActivity activity;

    public RegisterEnterKeyListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key code is checked, not the key action, so the key-down and key-up events of
        // one Enter press both reach this branch.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            RegisterActivity.getDatePicker(activity).show();
        }
        // Returning false leaves the event unconsumed, so the view's own key handling still runs.
        return false;
    }

}
