package app.survey.view;

import android.view.View;

/**
 * A click only calls showProfiling on the fragment's callbacks; no request is sent here.
 */
public class SurveyListTellMoreListener implements View.OnClickListener {
    private final SurveysFragment fragment;

    public SurveyListTellMoreListener(SurveysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SurveysFragment.getCallbacks(fragment).showProfiling();
    }
}
