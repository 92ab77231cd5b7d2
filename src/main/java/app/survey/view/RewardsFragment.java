/*
 * Shows the user's completed surveys as rewards, with a total and a currency name read from shared
 * preferences. onAttach gets the host listener, the preferences and the repository. onCreateView
 * binds views, inflates the no-internet and no-rewards placeholders, sets the currency text and
 * registers for connectivity events. onConnected sends the request once, guarded by requested, and
 * RewardsCallback then picks the state. showState toggles the list, the details block and the
 * placeholder container together.
 */
package app.survey.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.di.component.DaggerAppComponent;
import app.dialog.MessageDialog;
import app.model.DataPayload;
import app.network.NetworkStateReceiver.NetworkStateListener;
import app.network.callbacks.AppRepository;
import app.network.callbacks.SurveyListRequestCallback;
import app.network.callbacks.PlainListCallback;
import app.request.PanelRequest;
import app.survey.listener.SurveyListView;

/**
 * Shows earned rewards with a total and a currency name. Like ProfilingFragment, it fetches on the
 * first connectivity callback, and again on the first after a network failure.
 */
public class RewardsFragment extends Fragment implements NetworkStateListener {

    public RewardsFragment() {
    }

    /**
     * State codes for showState; any other value leaves the views unchanged.
     */
    static final int STATE_EMPTY = 3;
    static final int STATE_FETCHED = 0;
    static final int STATE_NO_INTERNET = 1;
    public ViewGroup container;
    public View noInternetView;
    public View noRewardsView;
    public String uniqueId;
    public RecyclerView recyclerView;
    public AppCompatTextView currencyText;
    public AppCompatTextView totalRewardsText;
    public SharedPreferences preferences;
    public SurveyListView listener;
    public MessageDialog messageDialog;
    public ConstraintLayout rewardsDetail;
    /**
     * onDisconnected also uses this flag to decide whether the no-internet placeholder may replace
     * the current view.
     */
    public boolean requested = false;
    public AppRepository apiService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SurveyListView) context;
        } catch (Exception e) {
            throw new ClassCastException(
                    " must implement OnListItemSelectedListener");
        }

        DaggerAppComponent component =
                (DaggerAppComponent) EarnForAnswerApplication.from(getActivity()).getComponent();

        // The preferences must be set here because onCreateView reads the currency name from them.
        preferences = component.sharedPreferencesProvider.get();
        apiService = component.getPreferenceManager();
    }

    @Override
    public void onConnected() {
        // Unlike in ProfilingFragment, no showState call is made here; the visible state changes
        // only when RewardsCallback reports back.
        if (!requested) {
            requested = true;
            listener.showLoading();
            // Same request shape as the profiling list: "0" plus uniqueId, sent as the payload's
            // string form.
            PanelRequest panelRequest = new PanelRequest("0", uniqueId);
            DataPayload payload = new DataPayload(panelRequest.toString());
            SurveyListRequestCallback callback = new RewardsCallback(this);
            // send the request; the response handler passes the result on to the callback
            apiService.api.getCompletedSurveys(payload).enqueue(new PlainListCallback(apiService, callback));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Read before inflation. This needs an arguments Bundle; without one, getArguments() is
        // null and this throws NullPointerException.
        uniqueId = getArguments().getString("UNIQUE_ID");
        View view = inflater.inflate(R.layout.fragment_rewards,
                container, false);
        rewardsDetail = view.findViewById(R.id.rewards_detail);

        messageDialog = new MessageDialog(requireActivity());
        recyclerView = view
                .findViewById(R.id.recycle_view_rewards);
        this.container = view.findViewById(R.id.view_group_container);

        currencyText = view.findViewById(R.id.text_view_currency);
        totalRewardsText = view.findViewById(R.id.text_view_total_rewards);

        //inflate defaults

        LayoutInflater inflater1 = LayoutInflater.from(requireActivity());
        // Inflated without a parent and kept detached until showState adds one to the container.
        noInternetView = inflater1.inflate(R.layout.content_no_internet, null);
        noRewardsView = inflater1.inflate(R.layout.content_no_reward, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Falls back to "UNKNOWN" when no CurrencyName is stored.
        String currencyName = preferences
                .getString("CurrencyName", "UNKNOWN");

        currencyText.setText(currencyName);

        ((EarnForAnswerApplication) requireActivity().getApplicationContext()).addConnectivityListener(this);

        return view;
    }

    /**
     * Each case sets the list, the details block and the placeholder container together, so the
     * list and a placeholder are never shown at once. For example, STATE_EMPTY hides the list and
     * details and attaches noRewardsView.
     */
    public void showState(int newState) {
        switch (newState) {
            case STATE_FETCHED:
                recyclerView.setVisibility(View.VISIBLE);
                container.removeAllViews();
                rewardsDetail.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_INTERNET:
                recyclerView.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(noInternetView);
                rewardsDetail.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                recyclerView.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(noRewardsView);
                rewardsDetail.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The listener removal below undoes the registration made in onCreateView, through the
        // same application object.
        super.onDestroyView();
        ((EarnForAnswerApplication) requireActivity().getApplicationContext()).removeConnectivityListener(this);
    }

    @Override
    public void onDisconnected() {
        // Once a request has been sent, a disconnect leaves the current view alone, so loaded
        // rewards stay on screen.
        if (!requested)
            showState(STATE_NO_INTERNET);
    }

    /**
     * Static getters used by RewardsCallback; the view getters return null until onCreateView
     * runs.
     */
    public static SurveyListView getListener(RewardsFragment fragment) {
        return fragment.listener;
    }

    public static RecyclerView getRecyclerView(RewardsFragment fragment) {
        return fragment.recyclerView;
    }

    public static AppCompatTextView getTotalRewardsText(RewardsFragment fragment) {
        return fragment.totalRewardsText;
    }

    public static MessageDialog getMessageDialog(RewardsFragment fragment) {
        return fragment.messageDialog;
    }
}
