/*
 * Cordova web view client for the survey screen that reports page loading to SurveyActivity and
 * detects survey completion. Each page start either ends the survey, when its URL marks
 * completion, or signals that a question is loading. Each finished page signals that loading
 * stopped.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.lanmenex.earnforanswers.view.activities.SurveyActivity;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class SurveyWebViewClient extends SystemWebViewClient {
    public final SurveyActivity activity;


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    public SurveyWebViewClient(SurveyActivity activity, SystemWebViewEngine parentEngine) {
        super(parentEngine);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.onQuestionStopLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A completion URL ends the survey instead of loading the page
        if (url.contains("status=3") || url.contains("Complete")) {
            // The match is a plain, case-sensitive substring test. A URL ending in ?status=3 or
            // containing SurveyComplete counts, but one with only lower-case complete does not.
            view.stopLoading();
            activity.onSurveyCompleted();
        } else {
            super.onPageStarted(view, url, favicon);
            activity.onQuestionStartLoading();
        }
    }
}
