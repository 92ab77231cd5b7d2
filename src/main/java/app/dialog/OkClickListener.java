package app.dialog;

import android.view.View;

// click listener for the ok button of MessageDialog
public class OkClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public OkClickListener(MessageDialog dialog){
        this.dialog=dialog;
    }
    /**
     * Dismisses only; MessageDialog has no callback for the ok button.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss(); // hiding the dialog
    }
}
