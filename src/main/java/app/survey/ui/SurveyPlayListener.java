/*
 * Receives the survey whose row's play button was tapped.
 */
package app.survey.ui;

import app.model.Survey;

public interface SurveyPlayListener {
    void onPlay(Survey survey);
}
