/*
 * Shows the signed-in panellist's web surveys and swaps between the list, a no-internet view and a
 * no-record view. Connectivity drives the fetch: onCreateView registers the fragment with the
 * application, and the first onConnected while online sends the list request. Its reply goes
 * through ItemListCallback to SurveyListCallback. Deletes take two steps: onDelete opens a
 * DeleteDialog, and the static deleteSurvey sends the request whose outcome
 * SurveyListDeleteCallback applies. Static getters expose private fields to those helper classes
 * in the package.
 */
package app.survey.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeleteDialog;
import app.dialog.MessageDialog;
import app.di.component.DaggerAppComponent;
import app.model.DataPayload;
import app.model.Survey;
import app.network.NetworkStateReceiver;
import app.network.callbacks.AppRepository;
import app.network.callbacks.ItemListCallback;
import app.request.PanelRequest;
import app.survey.listener.OnItemSelectedListener;
import app.survey.listener.SurveyListView;
import app.survey.ui.SurveyDeleteListener;
import app.survey.ui.SurveyListAdapter;
import app.survey.ui.SurveyPlayListener;

import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

public class SurveysFragment extends Fragment implements NetworkStateReceiver.NetworkStateListener, OnItemSelectedListener, SurveyDeleteListener {
    private static final String TAG = SurveysFragment.class.getSimpleName();
    public AppRepository surveyRepository;
    public EarnForAnswerApplication application;
    private SurveyListView callbacks;
    private RecyclerView recyclerView;
    public SurveyListAdapter surveyAdapter;
    private FrameLayout container;
    private View noInternetView, noRecordView;
    /**
     * Set just before the first list request. After that, onConnected sends nothing more and
     * onDisconnected no longer replaces the view with the no-internet placeholder.
     */
    boolean fetched = false;
    public SurveyPlayListener playListener;
    /**
     * Static, so all instances share it. Each onCreateView overwrites it from the UNIQUE_ID
     * argument, and onConnected sends the latest value.
     */
    public static String uniqueId;
    private MessageDialog messageDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_surveys, container, false);
        messageDialog = new MessageDialog(getActivity());
        recyclerView = rootView.findViewById(R.id.recycle_view_surveys);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.container = rootView.findViewById(R.id.view_group_container);
        noInternetView = LayoutInflater.from(getActivity()).inflate(R.layout.content_no_internet, null);
        noRecordView = LayoutInflater.from(getActivity()).inflate(R.layout.no_record_surrvey, null);
        Button tellMoreButton = noRecordView.findViewById(R.id.button_tell_more);
        tellMoreButton.setOnClickListener(new SurveyListTellMoreListener(this));
        // Arguments must be set with a UNIQUE_ID entry; a fragment created without arguments
        // throws NullPointerException here.
        uniqueId = getArguments().getString("UNIQUE_ID");
        // application is assigned in onAttach, which Fragment runs before onCreateView. The
        // listener is removed again in onDetach.
        application.addConnectivityListener(this);
        return rootView;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement SurveyListView; a failed cast is rethrown as
            // ClassCastException, so attaching to any other activity fails at once.
            this.callbacks = (SurveyListView) context;
        } catch (final Exception e) {
            throw new ClassCastException(" must implement OnListItemSelectedListener");
        }
        this.surveyRepository = ((DaggerAppComponent) EarnForAnswerApplication.from(getActivity()).getComponent()).getPreferenceManager();
        application = (EarnForAnswerApplication) getActivity().getApplicationContext();
    }


    @Override
    public void onDelete(final Survey survey) {
        // Nothing is sent here; the dialog gets a SurveyListItemAction holding this fragment and
        // the chosen survey.
        DeleteDialog dialog = new DeleteDialog(getActivity(), new SurveyListItemAction(this, survey));
        dialog.show();
    }

    // 0 shows the list, 1 the no-internet view, 2 the no-record view
    public void setViewState(final int state) {
        // Every branch empties container first, so at most one placeholder is shown. Any state
        // other than 0, 1 or 2 changes nothing.
        switch (state) {
            case 0:
                this.recyclerView.setVisibility(View.VISIBLE);
                this.container.removeAllViews();
                break;
            case 1:
                this.recyclerView.setVisibility(View.GONE);
                this.container.removeAllViews();
                this.container.addView(noInternetView);
                break;
            case 2:
                this.recyclerView.setVisibility(View.GONE);
                this.container.removeAllViews();
                this.container.addView(noRecordView);
                break;
        }
    }

    @Override
    public void onItemSelected(final int position) {
        // With no adapter yet, the selection is ignored. Emptiness is judged by the adapter's
        // surveys list rather than getItemCount.
        if (this.surveyAdapter != null) {
            this.surveyAdapter.removeSurvey(position);
            if (this.surveyAdapter.surveys.size() == 0) {
                setViewState(2);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((EarnForAnswerApplication) getActivity().getApplicationContext()).removeConnectivityListener(this);
    }

    public boolean isOnline() {
        return application.isConnected();
    }

    @Override
    public void onConnected() {
        // Runs the request at most once. For example, connected, then disconnected, then connected
        // again sends one request, since fetched is set on the first pass.
        if (!this.fetched) {
            if (isOnline()) {
                this.fetched = true;
                this.callbacks.showLoading();
                PanelRequest panelRequest = new PanelRequest("0", uniqueId);
                DataPayload dataPayload = new DataPayload(panelRequest.toString());
                AppRepository repository = this.surveyRepository;
                SurveyListCallback surveyListCallback = new SurveyListCallback(this);
                // The request body is the PanelRequest's text wrapped in a DataPayload. The list
                // reply reaches SurveyListCallback for this fragment through ItemListCallback.
                repository.api.getWebSurveys(dataPayload).enqueue(new ItemListCallback(repository, surveyListCallback));
                this.setViewState(0);
            } else {
                this.callbacks.showError(this.getString(R.string.check_internet_connection));
            }
        }
    }

    @Override
    public void onDisconnected() {
        if (!this.fetched)
            this.setViewState(1);
    }

    /**
     * Takes the fragment as instance. When online, it shows loading and hands the outcome to
     * SurveyListDeleteCallback. When offline, it only shows the internet error, so no loading
     * appears that would need hiding.
     */
    public static void deleteSurvey(SurveysFragment instance, Integer surveyId) {
        if (instance.isOnline()) {
            instance.callbacks.showLoading();
            instance.surveyRepository.deleteSurvey(surveyId, new SurveyListDeleteCallback(instance));
        } else {
            instance.callbacks.showError(instance.getString(R.string.check_internet_connection));
        }
    }

    public static SurveyListView getCallbacks(SurveysFragment fragment) {
        return fragment.callbacks;
    }

    public static MessageDialog getMessageDialog(SurveysFragment fragment) {
        return fragment.messageDialog;
    }

    public static SurveyPlayListener getPlayListener(SurveysFragment fragment) {
        return fragment.playListener;
    }

    public static RecyclerView getRecyclerView(SurveysFragment fragment) {
        return fragment.recyclerView;
    }
}
