/*
 * Shows a title-less loading layout on a transparent window. The user can close it neither with
 * the back button nor by touching outside, so only a dismiss call from code removes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanmenex.earnforanswers.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    // back press is ignored while loading
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove the title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);

        // getWindow can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(back);
        }

        setCanceledOnTouchOutside(false);     // disable hide on touching outside.
    }
}
