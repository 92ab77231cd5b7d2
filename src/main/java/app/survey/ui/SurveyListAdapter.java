/*
 * Binds a list of surveys to RecyclerView rows with name, reward, age text and play and delete
 * buttons. Button clicks go through PlayClickListener and DeleteClickListener to the adapter's
 * listeners. removeSurvey drops one entry by id and tells the RecyclerView which position
 * disappeared. The list is shared by reference and modified in place, so it must be mutable.
 */
package app.survey.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.earnforanswers.R;

import app.model.Survey;
import app.util.DateUtils;

import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Survey> surveys;
    public final SurveyPlayListener playListener;
    /**
     * Unlike playListener this is not final; DeleteClickListener reads it on each click, so
     * replacing it takes effect for rows already bound.
     */
    public SurveyDeleteListener deleteListener;

    public SurveyListAdapter(List<Survey> surveys, SurveyPlayListener playListener, SurveyDeleteListener deleteListener) {
        this.surveys = surveys;
        this.playListener = playListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item, parent, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Survey survey = surveys.get(position);
        SurveyViewHolder surveyHolder = (SurveyViewHolder) holder;
        if (survey != null) {
            String surveyName = survey.getName();
            // getReward() must be non-null here, since toString() is called on it directly.
            String rewards = survey.getReward().toString();
            String days = DateUtils.formatTimeAgo(survey.getCreatedDate());
            surveyHolder.surveyNameView.setText(surveyName);
            surveyHolder.rewardsView.setText(rewards);
            surveyHolder.daysView.setText(days);
            // New click listeners are set on every bind of a non-null survey, replacing those from
            // the survey the recycled view showed before, so the buttons act on the survey just
            // bound.
            surveyHolder.playButton.setOnClickListener(new PlayClickListener(SurveyListAdapter.this, survey));
            surveyHolder.deleteButton.setOnClickListener(new DeleteClickListener(SurveyListAdapter.this, survey));
        }
    }

    /**
     * Linear search for the first survey with this id; for example, ids [3, 7, 9] and surveyId 7
     * remove index 1 and call notifyItemRemoved(1). An unknown id changes nothing.
     */
    public void removeSurvey(int surveyId) {
        for (int i = 0; i < surveys.size(); i++) {
            Survey survey = surveys.get(i);
            if (survey.getSurveyId() == surveyId) {
                surveys.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder {

        public ImageView playButton, deleteButton;
        public AppCompatTextView surveyNameView, daysView, rewardsView;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.image_view_play);
            deleteButton = itemView.findViewById(R.id.image_view_delete);
            surveyNameView = itemView.findViewById(R.id.text_view_survey_name);
            daysView = itemView.findViewById(R.id.text_view_days);
            rewardsView = itemView.findViewById(R.id.text_view_rewards);
        }
    }
}
