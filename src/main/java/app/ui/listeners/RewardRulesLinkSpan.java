/*
 * Keeps only the activity given at construction. Each click on the span passes it with the fixed
 * selector to the static startWebView.
 */
package app.ui.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

/**
 * Clickable text span that opens RegisterActivity's web view with selector 3.
 */
public class RewardRulesLinkSpan extends ClickableSpan {

    public final RegisterActivity activity;

    public RewardRulesLinkSpan(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        RegisterActivity.startWebView(activity, 3);
    }
}
