/*
 * Handles the unsubscribe button. When online, it shows loading and sends an unregisterPanellist
 * request built from the fragment's uniqueId, and SubscriptionCallback receives the outcome. When
 * offline, it shows the connection error and sends nothing.
 */
package app.survey.view;

import android.view.View;

import com.lanmenex.earnforanswers.R;

import app.model.DataPayload;
import app.network.callbacks.RequestCallback;
import app.network.callbacks.SimpleStatusCallback;
import app.request.PanelRequest;

public class SubscriptionClickListener implements View.OnClickListener {
    private final SubscriptionFragment fragment;

    public SubscriptionClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //determine if internet is available
        if (fragment.app.isConnected()) {
            // Loading is shown before the request is enqueued;
            // SubscriptionCallback.setLoading(false) is the path that hides it.
            fragment.listener.showLoading();
            PanelRequest panelRequest = new PanelRequest("0", fragment.uniqueId);
            DataPayload payload = new DataPayload(panelRequest.toString());
            RequestCallback callback = new SubscriptionCallback(fragment);
            // send the request; the response handler passes the result on to the callback
            fragment.apiService.api.unregisterPanellist(payload).enqueue(new SimpleStatusCallback(fragment.apiService, callback));
        } else {
            fragment.listener.showError(fragment.getString(R.string.check_internet_connection));
        }
    }
}
