/*
 * Shows a list of surveys as reward rows in a RecyclerView, one row per entry, each with name,
 * description and a dollar-prefixed reward. The list is kept by reference, so callers that change
 * it must also call the adapter's notify methods.
 */
package app.survey.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.earnforanswers.R;

import app.model.Survey;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Survey> rewards;

    public RewardListAdapter(List<Survey> rewards) {
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Survey reward = rewards.get(position);
        // The cast holds because onCreateViewHolder only creates RewardViewHolder; null entries
        // are left unbound.
        RewardViewHolder rewardHolder = (RewardViewHolder) holder;
        if (reward != null) {
            String surveyName = reward.getName();
            String description = reward.getDescription();
            // This local string shadows the rewards list field inside the block; for example, a
            // reward of 5 is shown as $ 5.
            String rewards = "$ " + String.valueOf(reward.getReward());
            rewardHolder.surveyNameView.setText(surveyName);
            rewardHolder.descriptionView.setText(description);
            rewardHolder.rewardsView.setText(rewards);
        }
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView surveyNameView, descriptionView, rewardsView;

        public RewardViewHolder(View itemView) {
            super(itemView);
            // The three ids must exist in reward_item, or these fields stay null and binding
            // throws NullPointerException.
            surveyNameView = itemView.findViewById(R.id.text_view_survey_name);
            descriptionView = itemView.findViewById(R.id.text_view_survey_description);
            rewardsView = itemView.findViewById(R.id.text_view_rewards);
        }
    }
}
