package app.dialog;

import android.view.View;

// click listener for the delete button of DeleteDialog
public class DeleteClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public DeleteClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The callback runs before dismiss, so it fires while the dialog is still showing.
        DeleteDialog.getCallback(dialog).applySurveyState();
        dialog.dismiss(); // hiding the dialog
    }
}
