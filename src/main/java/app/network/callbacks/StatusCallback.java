/*
 * Reports a status reply to a RequestCallback. HTTP 200 with a body status of 200 is success. HTTP
 * 200 with another body status becomes error details from that body, and other codes have their
 * error body parsed. Loading is switched off first, and an IOException while reading the error
 * body falls back to the default error.
 */
package app.network.callbacks;

import android.util.Log;

import app.model.ErrorDetails;
import app.model.ErrorResponse;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class StatusCallback implements Callback<ErrorResponse> {
        public final RequestCallback callback;
        public final AppRepository repository;
        public StatusCallback(AppRepository repository, RequestCallback callback){
            this.repository = repository;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
            callback.setLoading(false);
            if (response.code() == 200) {
                ErrorResponse errorResponse = response.body();
                // For example, HTTP 200 with a body status of 400 calls onError with details
                // converted from the body.
                if (errorResponse.getHttpStatusCode().intValue() == 200) {
                    callback.onSuccess();
                } else {
                    ErrorDetails errorDetails = ResponseUtils.toErrorDetails(errorResponse);
                    callback.onError(errorDetails);
                }
            } else {
                try {
                    ErrorDetails errorDetails = ResponseUtils.parseError(response.errorBody().string());
                    callback.onError(errorDetails);
                    // Logs the parsed error message after it is reported.
                    Log.d(repository.tag, "onResponse: " + errorDetails.getErrorMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorDetails errorDetails = ResponseUtils.defaultError();
                    callback.onError(errorDetails);
                    Log.d(repository.tag, "onResponse: " );
                }
            }
        }

        @Override
        public void onFailure(Call<ErrorResponse> call, Throwable t) {
            callback.setLoading(false);
            // Only IOException counts as a network error. Other throwables get the default error.
            if (t instanceof IOException) {
                callback.onNetworkError();
            } else {
                ErrorDetails errorDetails = ResponseUtils.defaultError();
                callback.onError(errorDetails);
            }
        }
    }
