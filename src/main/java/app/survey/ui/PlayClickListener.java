/*
 * Forwards a row's play click, with the survey bound to that row, to the adapter's playListener; a
 * null playListener makes the click throw NullPointerException.
 */
package app.survey.ui;

import android.view.View;

import app.model.Survey;

public class PlayClickListener implements View.OnClickListener {

    public final SurveyListAdapter adapter;
    public final Survey survey;

    public PlayClickListener(SurveyListAdapter adapter, Survey survey) {
        this.adapter = adapter;
        this.survey = survey;
    }

    @Override
    public void onClick(View view) {
        adapter.playListener.onPlay(survey);
    }
}
