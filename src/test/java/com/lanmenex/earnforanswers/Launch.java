/*
 * Starts the app from its launcher intent the way the platform would, follows each screen that
 * finishes and hands on to another, and prints every screen's class name with its visible texts.
 * If the first screen left open is the login screen, it fills in the fields, taps sign-in, and
 * waits on the main looper until login finishes, the server knows the stored UniqueID and the home
 * screen shows a text ending in " old". Then it prints that screen. follow and print both read
 * texts through the base class's texts helper.
 */
package com.lanmenex.earnforanswers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app against the stand-in API server as Android would, from its launcher
 * activity, and prints each screen shown with its texts. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends ServerTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // The package manager picks the activity the manifest marks as launcher, and follow skips
        // past any screens that finish at once and start another.
        Activity shown = follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(shown);

        // Only the login screen gets the sign-in steps; any other first screen ends the run after
        // one print.
        if (shown instanceof LoginActivity) {
            ((EditText) shown.findViewById(R.id.text_input_edit_text_email)).setText("panel@example.com");
            ((EditText) shown.findViewById(R.id.text_input_edit_text_password)).setText("secret1");
            System.out.println("Signing in as panel@example.com");
            shown.findViewById(R.id.button_login).performClick();
            // shown is reassigned below, so lambdas can't capture it; the final copies login and
            // home exist for the wait conditions.
            Activity login = shown;
            // The login screen finishes only after its reply is delivered on the main looper, and
            // getNextStartedActivity then consumes the intent it started.
            idleUntil(login::isFinishing);
            shown = follow(shadowOf(login).getNextStartedActivity());
            // Keeps idling until the UniqueID stored in the app's preferences is a session the
            // server holds.
            idleUntil(() -> server.hasSession(context.getSharedPreferences("EarnForAnswer", 0).getString("UniqueID", "")));
            Activity home = shown;
            // The home screen is printed only once some shown text ends in " old".
            idleUntil(() -> texts(home.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(" old")));
            print(shown);
        }
    }

    /** Starts the activity the intent names and any that it hands on to as it finishes. */
    private static Activity follow(Intent intent) throws Exception {
        // The intent must name a component; its class is loaded by name, and setup runs the
        // activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // peek leaves the started intent in place, so the recursive call below can still take it
        // with getNextStartedActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // Recursion stops at the first activity that stays open, or that finishes without starting
        // another.
        if (activity.isFinishing() && next != null) {
            print(activity);
            return follow(shadowOf(activity).getNextStartedActivity());
        }
        return activity;
    }

    /**
     * Screens that are already finishing are marked, so a printed chain shows which screens handed
     * on.
     */
    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
