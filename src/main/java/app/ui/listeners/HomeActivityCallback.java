/*
 * Implements HomeCallback and only keeps the HomeActivity it was built with. No callback methods
 * are defined here.
 */
package app.ui.listeners;

import com.lanmenex.earnforanswers.view.activities.HomeActivity;

import app.network.callbacks.HomeCallback;

public class HomeActivityCallback implements HomeCallback {

    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {

        this.activity = activity;
    }
}
