/*
 * Finishes a logout: it wipes every stored preference, hides the home screen's loading and
 * redirects to login. Both paths cast the view to HomeActivityCallback to reach its activity.
 */
package app.network.callbacks;

import android.content.SharedPreferences;

import app.model.ErrorResponse;
import app.ui.listeners.HomeActivityCallback;

import com.lanmenex.earnforanswers.view.activities.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutCallback implements Callback<ErrorResponse> {
    public final AppRepository repository;
    public final HomeCallback view;
    public LogoutCallback(AppRepository repository, HomeCallback view){
        this.repository = repository;
        this.view = view;
    }

    // Local session is cleared whatever the server answered
    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
            SharedPreferences.Editor editor = repository.prefs.edit();
            editor.clear();
            // commit writes synchronously, so the cleared preferences are saved before
            // redirectToLogin runs.
            editor.commit();
            ((HomeActivityCallback)view).activity.hideLoading();
            HomeActivity.redirectToLogin(((HomeActivityCallback)view).activity);
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        // Repeats the steps of onResponse, so a failed network call still logs the user out
        // locally.
        SharedPreferences.Editor editor = repository.prefs.edit();
        editor.clear();
        editor.commit();
        ((HomeActivityCallback)view).activity.hideLoading();
        HomeActivity.redirectToLogin(((HomeActivityCallback)view).activity);
    }
}
