/*
 * Closes WebViewFragment's loading dialog when its WebView finishes loading a page.
 */
package app.survey.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
    private final WebViewFragment owner;

    public WebPageClient(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        // onPageFinished can fire for every load, including back navigation, so dismiss may run
        // while the dialog is already hidden.
        owner.getProgressDialog().dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
