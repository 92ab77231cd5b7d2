package app.survey.listener;

public interface SurveyListView {

    void showMessage(final String message);
    void showEmpty();
    void hideEmpty();

    void showLoading();
    void hideLoading();

    void showError(final String error);
}
