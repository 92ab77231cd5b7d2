/*
 * Shows one message with an OK button on a title-less card that is half the display width. Callers
 * set the public message field and call show. onCreate runs on the first show, builds the view and
 * attaches OkClickListener, which only dismisses. Because show writes message into the text view
 * after super.show, changes to message appear when a kept dialog is shown again.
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

public class MessageDialog extends Dialog {
    /**
     * Put on screen by each show, so a reused dialog shows the latest message.
     */
    public String message="Message";
    public CardView cardView;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, so the text view exists before the lookup
        // below.
        super.show();
        ((TextView) findViewById(R.id.text_view_discription)).setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // remove the title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_message, null);

        setContentView(view);
        // Initialize views
        TextView tvDescription = view.findViewById(R.id.text_view_discription);
        TextView tvOkButton = view.findViewById(R.id.text_view_button);
        cardView = findViewById(R.id.card_view_message);
        // Add click listener on ok
        tvOkButton.setOnClickListener(new OkClickListener(this));

        // This covers the first show as well, and show sets the same text again once onCreate
        // returns.
        tvDescription.setText(message);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);     // disable hide on touching outside.

        // the card takes half of the display width
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;
        // Half the width by integer division, so a 720-pixel display gives a 360-pixel card whose
        // height follows its content.
        int displayWidthHalf=displayWidth/2;
        FrameLayout.LayoutParams linearParams =new FrameLayout.LayoutParams(displayWidthHalf, LinearLayout.LayoutParams.WRAP_CONTENT);//WRAP_CONTENT

        cardView.setLayoutParams(linearParams);
    }
}
