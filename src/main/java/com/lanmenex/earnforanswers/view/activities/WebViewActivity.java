package com.lanmenex.earnforanswers.view.activities;

import android.os.Bundle;

import c.b.a.n;
import c.l.a.D;
import c.l.a.h_2;

import com.lanmenex.earnforanswers.R;

import app.survey.view.WebViewFragment;

/**
 * Hosts a web view fragment and passes it the page number from the "ItemNumber" extra.
 */
public class WebViewActivity extends n {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getInt yields 0 when the key is missing.
            int i = bundle.getInt("ItemNumber");
            h_2 fragment = new WebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("ItemNumber", i);
            fragment.m(arguments);

            D transaction = n().a();
            transaction.a(R.id.web_view_container, fragment);
            transaction.a();
        } else {
            // Without extras there is no page to show, so the activity closes.
            finish();
        }
    }
}
