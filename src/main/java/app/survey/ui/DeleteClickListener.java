/*
 * Forwards a row's delete click to the adapter's deleteListener, read at click time, so a replaced
 * listener also serves rows already bound.
 */
package app.survey.ui;

import android.view.View;

import app.model.Survey;

public class DeleteClickListener implements View.OnClickListener {

    public final SurveyListAdapter adapter;
    public final Survey survey;

    public DeleteClickListener(SurveyListAdapter adapter, Survey survey) {
        this.adapter = adapter;
        this.survey = survey;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteListener.onDelete(survey);
    }
}
