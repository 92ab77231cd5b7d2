/*
 * Shows a survey page in the WebView that PermissionActivity provides. If checkPermissions fails,
 * the screen finishes at once with result code 115. Otherwise it initializes OpgSdk and loads the
 * URL passed as SURVEY_REFERENCE, with a loading dialog and a SurveyWebViewClient attached. When
 * loading stops, the loading dialog is dismissed. When the survey completes, the screen sets
 * result 114 with the survey id and finishes.
 */
package com.lanmenex.earnforanswers.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.dialog.LoadingDialog;
import app.util.DateUtils;
import app.ui.listeners.SurveyWebViewClient;
import app.sdk.PermissionActivity;
import app.sdk.PermissionCallback;
import app.sdk.OpgSdk;
import app.auth.error.ApiException;

import org.apache.cordova.engine.SystemWebViewEngine;

public class SurveyActivity extends PermissionActivity implements PermissionCallback {

    public Intent surveyIntent;
    public LoadingDialog loadingDialog;
    public int surveyId;
    public int resultCode = 113;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String clientName = "YOUR_CLIENT_NAME";
        String openId = "YOUR_OPEN_ID";
        String applicationVersion = "MySurveysApp-ANDROID-2.1.3-O";
        // Permissions are checked before any SDK or web view setup. On failure the caller receives
        // 115 and none of the setup below runs.
        if (checkPermissions()) {
            try {
                OpgSdk.initialize(clientName, openId, getApplicationContext());
                // DateUtils.sdk is static and created only when null, so later launches in the
                // same process reuse one instance.
                if (DateUtils.sdk == null) {
                    DateUtils.sdk = new OpgSdk();
                }
                DateUtils.sdk.setAppVersion(applicationVersion, getApplicationContext());
            } catch (ApiException ex) {
                // An ApiException is only printed, and the survey still loads.
                ex.printStackTrace();
            }
        } else {
            resultCode = 115;
            setResult(resultCode);
            finish();
            return;
        }

        surveyIntent = getIntent();

        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes without calling setResult.
        if (bundle == null) {
            finish();
        } else {
            String surveyReference = bundle.getString("SURVEY_REFERENCE");
            // Kept so onSurveyCompleted can return the id to the caller.
            this.surveyId = bundle.getInt("SURVEY_ID");

            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();

            ((WebView) appView.getView()).setWebViewClient(new SurveyWebViewClient(this,
                    (SystemWebViewEngine) appView.getEngine()));

            // The loading dialog stays visible until onQuestionStopLoading reaches onDenied, which
            // dismisses it.
            loadUrl(surveyReference);
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void onQuestionStartLoading() {
        if (permissionCallback != null) {
            permissionCallback.onRationale();
        }
        onRationale();
    }

    @Override
    public void onQuestionStopLoading() {
        if (permissionCallback != null) {
            permissionCallback.onDenied();
        }
        onDenied();
    }

    @Override
    public void onSurveyCompleted() {
        // The result reuses the launching intent with SURVEY_ID added, and onGranted then finishes
        // the activity.
        resultCode = 114;

        Bundle bundle = new Bundle();
        bundle.putInt("SURVEY_ID", surveyId);
        surveyIntent.putExtras(bundle);
        setResult(resultCode, surveyIntent);
        if (permissionCallback != null) {
            permissionCallback.onDenied();
            permissionCallback.onGranted();
        }
        onGranted();
    }

    @Override
    public void onGranted() {
        finish();
    }

    @Override
    public void onDenied() {
        loadingDialog.dismiss();
    }

    @Override
    public void onRationale() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
