/*
 * Passes the country list fetched for registration to a ListCallback, or an error built by
 * ResponseUtils. A network failure shows a short snackbar on the registration screen instead of
 * going through the listener.
 */
package app.network.callbacks;

import android.util.Log;

import app.model.Country;
import app.model.ErrorDetails;

import common.util.ResponseUtils;

import com.google.android.material.snackbar.Snackbar;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

import app.ui.listeners.RegisterCountryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

/**
 * Loads countries for registration. view must be a RegisterCountryCallback, since a network
 * failure casts to it, and no loading hook is called.
 */
public class CountryListCallback implements Callback<List<Country>> {
    public final ListCallback view;
    /**
     * Used here only for its log tag.
     */
    public final AppRepository repository;
    public CountryListCallback(AppRepository repository, ListCallback view){
        this.repository = repository;
        this.view = view;
    }
    @Override
    public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
        // A non-2xx reply gets the default error and its error body is not read, so no server
        // message reaches the view from this path.
        if (response.isSuccessful()) {
            List<Country> registerData = response.body();
            view.onCountriesLoaded(registerData);
        } else {
            ErrorDetails errorDetails = ResponseUtils.defaultError();
            view.onError(errorDetails);
        }
        // Logged after both branches of onResponse.
        Log.d(repository.tag, "onResponse: ");
    }

    @Override
    public void onFailure(Call<List<Country>> call, Throwable t) {
        if (t instanceof IOException) {
            // The snackbar uses the activity's coordinator layout and the check-connection text
            // for a short time. onError is not called on this path.
            Snackbar.make(RegisterActivity.getCoordinatorLayout(((RegisterCountryCallback)view).activity), R.string.check_internet_connection, Snackbar.LENGTH_SHORT).show();
        } else {
            // Non-IO throwables, such as a conversion failure, get the default error.
            ErrorDetails errorDetails = ResponseUtils.defaultError();
            view.onError(errorDetails);
        }
    }
}
