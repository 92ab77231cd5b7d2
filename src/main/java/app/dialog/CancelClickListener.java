package app.dialog;

import android.view.View;

// click listener for the cancel button of DeleteDialog
public class CancelClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public CancelClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without calling the delete callback.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss(); // hiding the dialog
    }
}
