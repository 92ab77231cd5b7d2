/*
 * Hosts WebViewFragment in web_view_container. It forwards the "ItemNumber" extra as the
 * fragment's argument, and finishes when the intent has no extras.
 */
package com.lanmenex.earnforanswers.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.lanmenex.earnforanswers.R;

import app.survey.view.WebViewFragment;

public class WebViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, so a bundle without "ItemNumber"
            // still opens the fragment with 0.
            int i = bundle.getInt("ItemNumber");
            Fragment fragment = new WebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("ItemNumber", i);
            fragment.setArguments(arguments);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.web_view_container, fragment);
            transaction.commit();
        } else {
            finish();
        }
    }
}
