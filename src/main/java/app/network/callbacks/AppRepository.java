/*
 * Holds the survey API client and the shared preferences that the reply handlers use. It starts a
 * delete request whose reply goes to ItemIdCallback with the item id attached.
 */
package app.network.callbacks;

import android.content.SharedPreferences;

import app.api.SurveyApi;
import app.model.ErrorResponse;

import retrofit2.Call;

public class AppRepository {
    public final SharedPreferences prefs;
    public final SurveyApi api;
    /**
     * Log tag the handlers use when they write debug lines.
     */
    public String tag = AppRepository.class.getSimpleName();

    public AppRepository(SurveyApi api, SharedPreferences prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    public void deleteSurvey(Integer itemId, ItemCallback callback){
        Call<ErrorResponse> call = api.deleteSurvey(itemId);
        call.enqueue(new ItemIdCallback(this, callback, itemId));
    }

    
}
