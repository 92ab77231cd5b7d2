package app.survey.view;

import app.dialog.DeleteCallback;
import app.model.Survey;

/**
 * Delete-dialog confirmation for one survey. It forwards that survey's id to
 * ProfilingFragment.deleteSurvey.
 */
public class ProfilingSurveyAction implements DeleteCallback {
    private final ProfilingFragment fragment;
    private final Survey survey;

    public ProfilingSurveyAction(ProfilingFragment fragment, Survey survey) {
        this.fragment = fragment;
        this.survey = survey;
    }

    @Override
    public void applySurveyState() {
        ProfilingFragment.deleteSurvey(fragment, survey.getSurveyId());
    }
}
