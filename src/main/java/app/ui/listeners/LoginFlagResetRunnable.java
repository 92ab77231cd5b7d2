/*
 * Runnable that sets the held LoginActivity's backPressedOnce flag back to false whenever it runs.
 */
package app.ui.listeners;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

public class LoginFlagResetRunnable implements Runnable {

    public final LoginActivity activity;

    public LoginFlagResetRunnable(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
