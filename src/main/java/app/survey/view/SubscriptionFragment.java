/*
 * Screen with a single unsubscribe button. onAttach sets the host listener, the application and
 * the repository. onCreateView wires the button to SubscriptionClickListener and reads the
 * UNIQUE_ID argument. Both must run before any click.
 */
package app.survey.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.application.EarnForAnswerApplication;

import app.di.component.DaggerAppComponent;
import app.network.callbacks.AppRepository;
import app.survey.listener.SurveyListView;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubscriptionFragment extends Fragment {

    public SurveyListView listener;
    public EarnForAnswerApplication app;

    public AppRepository apiService;
    /**
     * Read in onCreateView and placed in the unregister request by the click listener.
     */
    public String uniqueId;

    public SubscriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        Button btn = view.findViewById(R.id.button_unsubscribe);
        btn.setOnClickListener(new SubscriptionClickListener(this));

        // This needs an arguments Bundle; without one, getArguments() returns null and this line
        // throws NullPointerException.
        uniqueId = getArguments().getString("UNIQUE_ID");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = getActivity();

        // app comes from getActivity(), while listener is the context argument. The click listener needs app
        // and apiService to be set here.
        app = (EarnForAnswerApplication) activity.getApplicationContext();
        try {
            // A host that does not implement SurveyListView fails attachment with a
            // ClassCastException.
            listener = (SurveyListView) context;
        } catch (Exception e) {
            throw new ClassCastException(" must implement FragmentListener");
        }

        DaggerAppComponent component =
                (DaggerAppComponent) EarnForAnswerApplication.from(getActivity()).getComponent();

        // apiService supplies the api object that SubscriptionClickListener uses to send the
        // request.
        apiService = component.getPreferenceManager();
    }
}
