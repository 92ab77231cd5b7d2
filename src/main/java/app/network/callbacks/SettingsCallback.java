/*
 * Stores interview settings from a successful reply in shared preferences, then reports success.
 * Loading is switched off first. A non-200 reply has its error body parsed, and a fixed message is
 * used if reading or parsing throws. Transport failures are split into network errors and generic
 * errors.
 */
package app.network.callbacks;

import android.content.SharedPreferences;
import android.util.Log;

import app.model.ErrorDetails;
import app.model.InterviewInfo;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class SettingsCallback implements Callback<InterviewInfo> {
        public final AppRepository repository;
        public final RequestCallback callback;
        public SettingsCallback(AppRepository repository, RequestCallback callback){
            this.repository = repository;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<InterviewInfo> call, Response<InterviewInfo> response) {
            callback.setLoading(false);
            // Only status 200 stores data. Any other code, including other 2xx codes, takes the
            // error branch.
            if (response.code() == 200) {
                InterviewInfo data = response.body();
                // The three values go into one editor and are saved with commit, which writes
                // synchronously, so they are stored before onSuccess runs.
                SharedPreferences.Editor editor = repository.prefs.edit();
                editor.putString("UniqueID", data.getUniqueId());
                editor.putString("CurrencyName", data.getCurrencyName());
                editor.putFloat("ConversionRate", data.getConversionRate());
                editor.commit();
                callback.onSuccess();
            } else {
                try {
                    // string() reads the error body to the end.
                    ErrorDetails errorDetails = ResponseUtils.parseError(response.errorBody().string());
                    callback.onError(errorDetails);
                    Log.d(repository.tag, "onResponse: " + errorDetails.getErrorMessage());
                } catch (Exception e) {
                    ErrorDetails errorDetails = new ErrorDetails();
                    errorDetails.setErrorMessage("Something went wrong!");
                    errorDetails.setMessage("Something went wrong!");
                    callback.onError(errorDetails);
                    Log.d(repository.tag, "onResponse: " + e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<InterviewInfo> call, Throwable t) {
            callback.setLoading(false);
            if (t instanceof IOException) {
                callback.onNetworkError();
            } else {
                ErrorDetails errorDetails = new ErrorDetails();
                errorDetails.setErrorMessage("Something went wrong!");
                errorDetails.setMessage("Something went wrong!");
                callback.onError(errorDetails);
            }
            // Logs the failure message for both kinds of failure.
            Log.d(repository.tag, "onFailure: " + t.getMessage());
        }
    }
