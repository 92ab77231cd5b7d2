/*
 * Reports a status reply. HTTP 200 with a body status of 200 calls onSuccess, HTTP 200 with
 * another body status calls onError with details from the body, and other codes call onError with
 * their parsed error body. Loading is hidden first, and an IOException while reading the error
 * body falls back to the default error.
 */
package app.network.callbacks;

import app.model.ErrorDetails;
import app.model.ErrorResponse;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class StatusCheckCallback implements Callback<ErrorResponse> {
        public final RequestCallback callback;

        public StatusCheckCallback(AppRepository repository, RequestCallback callback){
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
            callback.setLoading(false);
            if (response.code() == 200) {
                ErrorResponse errorResponse = response.body();
                // The boxed body status is unboxed for this comparison with 200.
                if (errorResponse.getHttpStatusCode() == 200) {
                    callback.onSuccess();
                } else {
                    ErrorDetails errorDetails = ResponseUtils.toErrorDetails(errorResponse);
                    callback.onError(errorDetails);
                }
            } else {
                ErrorDetails errorDetails;
                try {
                    // string() reads the error body to the end, and an IOException while reading
                    // leads to the default error in the catch.
                    errorDetails = ResponseUtils.parseError(response.errorBody().string());
                    callback.onError(errorDetails);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorDetails = ResponseUtils.defaultError();
                    callback.onError(errorDetails);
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
