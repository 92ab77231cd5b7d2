package app.dialog;

/**
 * Called when the delete button of DeleteDialog is tapped.
 */
public interface DeleteCallback {
    void applySurveyState();
}
