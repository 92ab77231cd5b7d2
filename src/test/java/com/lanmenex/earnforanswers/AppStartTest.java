/*
 * Starts the app the way the launcher would, with no stored session, and follows the hand-off to
 * the login screen. The launcher activity is looked up from the package manager rather than named,
 * so the test checks whichever activity the manifest marks as the launcher.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;
import com.lanmenex.earnforanswers.view.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherWithoutSessionOpensLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms the manifest's application class is in use; code such as SurveysFragment casts
        // the application context to it.
        assertTrue(context instanceof EarnForAnswerApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // LoginActivity is built from the captured intent, so it starts with whatever extras the
        // launcher passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.button_login).isShown());
    }
}
