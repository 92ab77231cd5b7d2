/*
 * Checks a status reply at two levels: the HTTP code must be 200 and the body's own status must
 * also be 200 before onSuccess fires. Otherwise the body's status becomes error details. A missing
 * body, or an IOException while reading the error body, gives the default error. Loading is
 * switched off before any outcome.
 */
package app.network.callbacks;

import app.model.ErrorDetails;
import app.model.ErrorResponse;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class SimpleStatusCallback implements Callback<ErrorResponse> {
        public final RequestCallback callback;

        public SimpleStatusCallback(AppRepository repository, RequestCallback callback){
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
            callback.setLoading(false);
            if (response.code() == 200) {
                ErrorResponse errorResponse = response.body();
                ErrorDetails errorDetails;
                // A 200 reply with no body has no status to check, so it is reported with the
                // default error.
                if(errorResponse != null) {
                    if (errorResponse.getHttpStatusCode() == 200) {
                        callback.onSuccess();
                        // The return stops the shared onError call below from running after
                        // success.
                        return;
                    } else {
                        errorDetails = ResponseUtils.toErrorDetails(errorResponse);
                    }
                }else{
                    errorDetails = ResponseUtils.defaultError();
                }
                callback.onError(errorDetails);
            } else {
                ErrorDetails errorDetails;
                try {
                    // A null error body is passed to parseError as null instead of being read.
                    errorDetails = ResponseUtils.parseError(response.errorBody() != null? response.errorBody().string(): null);
                    callback.onError(errorDetails);
                    // The return skips the fallback below. The fallback runs when reading the
                    // error body throws an IOException.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                errorDetails = ResponseUtils.defaultError();
                callback.onError(errorDetails);
            }
        }

        @Override
        public void onFailure(Call<ErrorResponse> call, Throwable t) {
            callback.setLoading(false);
            if (t instanceof IOException) {
                callback.onNetworkError();
            } else {
                ErrorDetails errorDetails = ResponseUtils.defaultError();
                callback.onError(errorDetails);
            }
        }
    }
