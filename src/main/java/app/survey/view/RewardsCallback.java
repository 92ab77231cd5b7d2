/*
 * Applies the completed-surveys response to RewardsFragment. A loaded list becomes a
 * RewardListAdapter on the RecyclerView, and its rewards are summed into the total text before the
 * list and details are shown. An empty result shows the no-rewards placeholder. Errors fill the
 * message dialog, while unauthorized and hide-loading events go to the host listener.
 */
package app.survey.view;

import android.widget.TextView;

import java.util.List;

import app.model.ErrorDetails;
import app.model.Survey;
import app.network.callbacks.SurveyListRequestCallback;
import app.survey.ui.RewardListAdapter;

public class RewardsCallback implements SurveyListRequestCallback {
    private final RewardsFragment fragment;

    public RewardsCallback(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        // Unlike ProfilingCallback, a network failure here shows the no-internet view. A reconnect
        // requests the list again.
        fragment.requested = false;
        fragment.showState(RewardsFragment.STATE_NO_INTERNET);
    }

    @Override
    public void onError(ErrorDetails error) {
        RewardsFragment.getMessageDialog(fragment).message = error.getErrorMessage();
        RewardsFragment.getMessageDialog(fragment).show();
    }

    @Override
    public void onUnauthorized() {
        RewardsFragment.getListener(fragment).logout();
    }

    @Override
    public void hideLoading() {
        RewardsFragment.getListener(fragment).hideLoading();
    }

    @Override
    public void onListLoaded(List<Survey> surveys) {
        RewardListAdapter adapter = new RewardListAdapter(surveys);
        RewardsFragment.getRecyclerView(fragment).setAdapter(adapter);
        TextView totalView = RewardsFragment.getTotalRewardsText(fragment);
        // The total is computed from the adapter's rewards field, not from the surveys argument,
        // so a null rewards list yields "NA". For example, rewards whose getReward().intValue()
        // are 10 and 25 give a sum of 35 and the text "35".
        List<Survey> rewards = adapter.rewards;
        String total;
        if (rewards != null) {
            int sum = 0;
            for (Survey survey : rewards) {
                sum += survey.getReward().intValue();
            }
            total = String.valueOf(sum);
        } else {
            total = "NA";
        }
        totalView.setText(total);
        fragment.showState(RewardsFragment.STATE_FETCHED);
    }

    @Override
    public void onEmpty() {
        fragment.showState(RewardsFragment.STATE_EMPTY);
    }
}
