/*
 * Follows a survey from the home list into SurveyActivity and back. play taps the first row's play
 * image and takes the intent home started for a result. The test builds SurveyActivity from that
 * intent, drives its WebViewClient by hand, and hands the activity's result back to home. With
 * storage permissions granted, the survey loads and a status URL ends it with the survey's id,
 * which home then drops from the list. Without them, the activity finishes at once with another
 * result code and home shows the permissions message.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.earnforanswers.view.activities.HomeActivity;
import com.lanmenex.earnforanswers.view.activities.SurveyActivity;

import app.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TakeSurveyTest extends ServerTestBase {

    /**
     * Depth-first search of the view tree; returns the first WebView in child order, or null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof check in the condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in, taps the first survey's play image and returns the request home sent. */
    private static ShadowActivity.IntentForResult play(HomeActivity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recycle_view_surveys);
        idleUntil(() -> list.getChildCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_play).performClick();
        // Takes the intent recorded by startActivityForResult off the shadow's queue; it is null
        // if the tap started nothing.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void aCompletedSurveyEndsWithItsIdAndLeavesTheList() throws Exception {
        // Both storage permissions are granted first, so SurveyActivity goes on to load the
        // survey.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = signIn("panel@example.com", "secret1");
        ShadowActivity.IntentForResult request = play(home);
        String link = server.baseUrl().replace("V3.1/api/", "survey/201");
        assertEquals(111, request.requestCode);
        assertEquals(link, request.intent.getStringExtra("SURVEY_REFERENCE"));

        ActivityController<SurveyActivity> controller = Robolectric.buildActivity(SurveyActivity.class, request.intent).setup();
        SurveyActivity survey = controller.get();
        // Setting up SurveyActivity is expected to store these two preferences and set
        // DateUtils.sdk.
        assertEquals("YOUR_CLIENT_NAME", prefs().getString("Username", null));
        assertEquals("MySurveysApp-ANDROID-2.1.3-O", prefs().getString("AppVersion", null));
        assertTrue(DateUtils.sdk != null);
        // The WebView has no id lookup here, so it is found by walking the window's views.
        WebView web = webView(survey.getWindow().getDecorView());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(survey.loadingDialog.isShowing());
        client.onPageStarted(web, link, null);
        client.onPageFinished(web, link);
        // The loading dialog, shown on creation, must close once a normal page finishes, and the
        // activity stays open.
        assertFalse(survey.loadingDialog.isShowing());
        assertFalse(survey.isFinishing());

        // A page start whose URL carries status=3 must finish the activity with result code 114
        // and SURVEY_ID 201.
        client.onPageStarted(web, link + "?status=3", null);
        assertTrue(survey.isFinishing());
        assertEquals(114, shadowOf(survey).getResultCode());
        Intent result = shadowOf(survey).getResultIntent();
        assertEquals(201, result.getIntExtra("SURVEY_ID", 0));
        controller.destroy();

        // Home's handling of code 114 must remove survey 201, leaving one row.
        shadowOf(home).receiveResult(request.intent, 114, result);
        RecyclerView list = home.findViewById(R.id.recycle_view_surveys);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Travel preferences", texts(list.findViewHolderForAdapterPosition(0).itemView).get(0));
    }

    @Test
    public void withoutStoragePermissionsTheSurveyEndsAndHomeSaysSo() throws Exception {
        HomeActivity home = signIn("panel@example.com", "secret1");
        ShadowActivity.IntentForResult request = play(home);
        ActivityController<SurveyActivity> controller = Robolectric.buildActivity(SurveyActivity.class, request.intent).setup();
        SurveyActivity survey = controller.get();
        // Without permissions the activity finishes during setup with code 115, before any loading
        // dialog is created, so the field stays null.
        assertTrue(survey.isFinishing());
        assertEquals(115, shadowOf(survey).getResultCode());
        assertNull(survey.loadingDialog);
        controller.destroy();

        // The result arrives with no data; code 115 alone must make home show the permissions
        // text.
        shadowOf(home).receiveResult(request.intent, 115, null);
        assertTrue(screen(home).contains(home.getString(R.string.permissions)));
    }
}
