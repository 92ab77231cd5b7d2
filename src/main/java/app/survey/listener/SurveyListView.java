/*
 * Display contract for messages, errors, a loading state, the profiling screen and logout.
 */
package app.survey.listener;

public interface SurveyListView {

    void showMessage(final String message);
    void showProfiling();
    void hideLoading();

    void showLoading();
    void logout();

    void showError(final String error);
}
