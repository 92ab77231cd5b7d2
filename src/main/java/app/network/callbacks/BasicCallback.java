/*
 * Reports a request's outcome to a RequestCallback. Any delivered response counts as success,
 * while a failed call is split into a network error or the default error.
 */
package app.network.callbacks;

import app.model.ErrorDetails;
import app.model.ErrorResponse;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class BasicCallback implements Callback<ErrorResponse> {
    public final RequestCallback callback;

    public BasicCallback(AppRepository repository, RequestCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        // Loading is switched off before the outcome is reported. The status code and body are not
        // checked, so a 4xx or 5xx reply also reaches onSuccess.
        callback.setLoading(false);
        callback.onSuccess();
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        callback.setLoading(false);
        // Retrofit passes connection loss and timeouts as IOException. Any other throwable gets
        // the shared default error.
        if (t instanceof IOException) {
            callback.onNetworkError();
        } else {
            ErrorDetails errorDetails = ResponseUtils.defaultError();
            callback.onError(errorDetails);
        }
    }
}
