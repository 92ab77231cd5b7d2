/*
 * Shows a confirmation card with cancel and delete buttons, sized to half the display width. The
 * caller passes a DeleteCallback when building the dialog, and onCreate, which the platform runs
 * on the first show, inflates the layout and gives each button its own listener. Cancel only
 * dismisses the dialog. Delete first calls applySurveyState on the stored callback, which it
 * reaches through getCallback, and then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanmenex.earnforanswers.R;

public class DeleteDialog extends Dialog {
    /**
     * Read by DeleteClickListener on each delete click, so a null callback makes that click throw
     * a NullPointerException.
     */
    public DeleteCallback callback;
    public CardView cardView;

    public DeleteDialog(Context context, DeleteCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Static accessor that DeleteClickListener uses to reach the callback of the dialog it was
     * built with.
     */
    public static DeleteCallback getCallback(DeleteDialog deleteDialog){
        return deleteDialog.callback;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove the title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature has to be requested before any content is set, so this comes ahead of
        // setContentView.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_delete, null);

        setContentView(view);
        // Initialize buttons
        TextView tvCancel = view.findViewById(R.id.text_view_button_cancel);
        TextView tvDelete = view.findViewById(R.id.text_view_button_delete);
        cardView = findViewById(R.id.card_view_message);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);     // disable hide on touching outside.


        // the card takes half of the display width
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;
        // Integer division, so a 1081-pixel display width gives a 540-pixel card.
        int displayWidthHalf=displayWidth/2;
        FrameLayout.LayoutParams linearParams =new FrameLayout.LayoutParams(displayWidthHalf, LinearLayout.LayoutParams.WRAP_CONTENT);//WRAP_CONTENT

        cardView.setLayoutParams(linearParams);

        // Add click listener on cancel
        tvCancel.setOnClickListener(new CancelClickListener(this));
        // on click listener on delete
        tvDelete.setOnClickListener(new DeleteClickListener(this));
    }
}
