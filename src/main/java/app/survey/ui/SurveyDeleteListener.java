/*
 * Receives the survey whose row's delete button was tapped.
 */
package app.survey.ui;

import app.model.Survey;

public interface SurveyDeleteListener {
    void onDelete(Survey survey);
}
