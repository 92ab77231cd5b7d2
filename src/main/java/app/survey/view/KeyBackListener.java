/*
 * Handles the back key for WebViewFragment's WebView by stepping back through its page history
 * instead of leaving the screen.
 */
package app.survey.view;

import android.view.KeyEvent;
import android.view.View;

public class KeyBackListener implements View.OnKeyListener {
    private final WebViewFragment owner;

    public KeyBackListener(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP makes one press go back one page; handling ACTION_DOWN as well
        // would step back twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (owner.getWebView().copyBackForwardList().getSize() > 1 && owner.getWebView().canGoBack()) {
                owner.getWebView().goBack();
                return true;
            }
        }
        // Returning false lets default back handling run once there is no history left.
        return false;
    }
}
