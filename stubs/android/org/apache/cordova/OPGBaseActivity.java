/*
 * Stand-in for the survey SDK's Cordova activity, which is not available here. It is the real
 * CordovaActivity with the three survey hooks that SurveyActivity overrides and
 * SurveyWebViewClient calls; by themselves they do nothing.
 */
package org.apache.cordova;

public class OPGBaseActivity extends CordovaActivity {

    public void onQuestionStartLoading() {
    }

    public void onQuestionStopLoading() {
    }

    public void onSurveyCompleted() {
    }
}
