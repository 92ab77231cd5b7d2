/*
 * Lists profiling surveys and lets the user delete them. It registers for connectivity events in
 * onCreateView and unregisters in onDestroyView. onConnected requests the list once, guarded by
 * requested, and ProfilingCallback then fills the adapter or picks a placeholder. A deletion runs
 * from onDelete to a confirmation DeleteDialog with ProfilingSurveyAction, then to deleteSurvey,
 * then to ProfilingDeleteCallback, which removes the item. showState swaps placeholders in and out
 * of the container and hides the RecyclerView whenever one is shown. onAttach must run first,
 * since it sets listener, apiService and app.
 */
package app.survey.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.di.component.DaggerAppComponent;
import app.dialog.DeleteDialog;
import app.dialog.MessageDialog;
import app.model.DataPayload;
import app.model.Survey;
import app.network.NetworkStateReceiver.NetworkStateListener;
import app.network.callbacks.AppRepository;
import app.network.callbacks.ItemCallback;
import app.network.callbacks.SurveyListRequestCallback;
import app.network.callbacks.FilteredListCallback;
import app.request.PanelRequest;
import app.survey.listener.OnItemSelectedListener;
import app.survey.listener.SurveyListView;
import app.survey.ui.SurveyDeleteListener;
import app.survey.ui.SurveyListAdapter;
import app.survey.ui.SurveyPlayListener;

public class ProfilingFragment extends Fragment implements
        NetworkStateListener, OnItemSelectedListener, SurveyDeleteListener {

    /**
     * View-state codes for showState; STATE_FINISHED is accepted but changes nothing.
     */
    static final int STATE_FETCHING = 0;
    static final int STATE_NO_INTERNET = 1;
    static final int STATE_NO_PROFILING_SURVEYS = 2;
    static final int STATE_FINISHED = 3;
    public SurveyPlayListener adapterListener;
    public SurveyListView listener;
    public RecyclerView recyclerView;
    public View noInternetView;
    public View noSurveysView;
    public SurveyListAdapter adapter;
    public FrameLayout container;
    public EarnForAnswerApplication app;
    public AppRepository apiService;
    public MessageDialog messageDialog;
    /**
     * Keeps the list from being requested more than once per instance, unless a network failure
     * lets the next reconnect request it again.
     */
    public boolean requested = false;
    /**
     * Because this is static, the value read in onCreateView is shared by every instance and is
     * used by onConnected's request.
     */
    public static String uniqueId;

    public ProfilingFragment() {
        // Required empty public constructor
    }

    /**
     * Runs after the delete dialog is confirmed. The result arrives in ProfilingDeleteCallback.
     */
    public static void deleteSurvey(ProfilingFragment fragment, Integer surveyId) {
        fragment.listener.showLoading();
        //determine if internet is available
        if (fragment.app.isConnected()) {
            fragment.listener.showLoading();
            ItemCallback callback = new ProfilingDeleteCallback(fragment);
            // The outcome reaches the new ProfilingDeleteCallback through the repository's
            // deleteSurvey.
            fragment.apiService.deleteSurvey(surveyId, callback);
        } else {
            fragment.listener.showError(fragment.getString(R.string.check_internet_connection));
        }
    }

    @Override
    public void onConnected() {
        // Only the first onConnected, or the first after a network failure, sends the request.
        if (!requested) {
            requested = true;
            listener.showLoading();
            // The request carries "0" and the static uniqueId, and the payload wraps its
            // toString() form.
            PanelRequest panelRequest = new PanelRequest("0", uniqueId);
            DataPayload payload = new DataPayload(panelRequest.toString());
            SurveyListRequestCallback callback = new ProfilingCallback(this);
            // send the request; the response handler passes the result on to the callback
            apiService.api.getProfileSurveys(payload).enqueue(new FilteredListCallback(apiService, callback));
            // Clears the no-internet placeholder, which is only shown before the request.
            showState(STATE_FETCHING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_profiling, container, false);

        messageDialog = new MessageDialog(requireActivity());
        recyclerView = view.findViewById(R.id.recycle_view_profiling);
        // A RecyclerView lays out no items without a layout manager, so one is set before any
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        this.container = view.findViewById(R.id.view_group_container);
        LayoutInflater inflater1 = LayoutInflater.from(requireActivity());
        // Placeholders are inflated with no parent and stay detached until showState adds one to
        // the container; each instance is reused.
        noInternetView = inflater1.inflate(R.layout.content_no_internet, null);
        noSurveysView = inflater1.inflate(R.layout.content_no_profiling_surveys, null);

        // This requires an arguments Bundle; without one, getArguments() returns null and this
        // line throws NullPointerException.
        uniqueId = getArguments().getString("UNIQUE_ID");

        // app is assigned in onAttach, which must have run before this line.
        app.addConnectivityListener(this);
        return view;
    }

    /**
     * Each visible state clears the container first, so at most one placeholder is attached. An
     * unknown code matches no case and leaves the views as they are.
     */
    public final void showState(int newState) {

        switch (newState) {
            case STATE_FETCHING:
                recyclerView.setVisibility(View.VISIBLE);
                container.removeAllViews();
                break;
            case STATE_FINISHED:
                break;
            case STATE_NO_INTERNET:
                recyclerView.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(noInternetView);
                break;
            case STATE_NO_PROFILING_SURVEYS:
                recyclerView.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(noSurveysView);
                break;
        }
    }

    /**
     * Returns the adapter it stores so a caller can use it inline.
     */
    public static SurveyListAdapter setAdapter(ProfilingFragment fragment, SurveyListAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static SurveyListView getListener(ProfilingFragment fragment) {
        return fragment.listener;
    }

    public static void setState(ProfilingFragment fragment, int newState) {
        fragment.showState(newState);
    }

    public static SurveyListAdapter getAdapter(ProfilingFragment fragment) {
        return fragment.adapter;
    }

    public static SurveyPlayListener getAdapterListener(ProfilingFragment fragment) {
        return fragment.adapterListener;
    }

    public static RecyclerView getRecyclerView(ProfilingFragment fragment) {
        return fragment.recyclerView;
    }

    public static MessageDialog getMessageDialog(ProfilingFragment fragment) {
        return fragment.messageDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host activity that does not implement SurveyListView fails here with a
            // ClassCastException whose message names FragmentListener.
            listener = (SurveyListView) context;
        } catch (Exception e) {
            throw new ClassCastException(" must implement FragmentListener");
        }

        DaggerAppComponent component =
                (DaggerAppComponent) EarnForAnswerApplication.from(getActivity()).getComponent();

        apiService = component.getPreferenceManager();

        // app is cast from the application context and is then used by onCreateView, deleteSurvey
        // and onDestroyView.
        app = (EarnForAnswerApplication) requireActivity().getApplicationContext();
    }

    @Override
    public void onItemSelected(int itemId) {
        // Removes by id from the loaded list; before any list has loaded, the adapter is null and
        // the call does nothing.
        if (adapter != null) {
            adapter.removeSurvey(itemId);
            // For example, selecting the only remaining survey empties surveys and switches to the
            // no-surveys placeholder.
            if (adapter.surveys.size() == 0) {
                showState(STATE_NO_PROFILING_SURVEYS);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the registration in onCreateView, so connectivity events stop
        // reaching a fragment whose views are gone.
        app.removeConnectivityListener(this);
    }

    @Override
    public void onDisconnected() {
        // After a request, a disconnect leaves the current view in place.
        if (!requested)
            showState(STATE_NO_INTERNET);
    }

    @Override
    public void onDelete(Survey survey) {
        // Removal needs confirmation; the dialog's callback runs deleteSurvey.
        new DeleteDialog(requireActivity(), new ProfilingSurveyAction(this, survey)).show();
    }
}
