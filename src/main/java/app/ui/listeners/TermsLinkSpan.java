/*
 * Each click on the span passes the stored activity and its fixed selector to the static
 * startWebView; nothing else is kept.
 */
package app.ui.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

/**
 * Clickable text span that opens RegisterActivity's web view with selector 2.
 */
public class TermsLinkSpan extends ClickableSpan {
    public final RegisterActivity activity;

    public TermsLinkSpan(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        RegisterActivity.startWebView(activity, 2);
    }
}
