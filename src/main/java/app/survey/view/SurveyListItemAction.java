package app.survey.view;

import app.dialog.DeleteCallback;
import app.model.Survey;

/**
 * Delete-dialog confirmation for one survey. It passes that survey's id to
 * SurveysFragment.deleteSurvey.
 */
public class SurveyListItemAction implements DeleteCallback {
    private final SurveysFragment fragment;
    private final Survey survey;

    public SurveyListItemAction(SurveysFragment fragment, Survey survey) {
        this.fragment = fragment;
        this.survey = survey;
    }

    @Override
    public void applySurveyState() {
        SurveysFragment.deleteSurvey(fragment, survey.getSurveyId());
    }
}
