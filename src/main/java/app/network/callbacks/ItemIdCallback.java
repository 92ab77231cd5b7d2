/*
 * Turns the reply to a single-item request, such as a delete, into one listener call. On success
 * it passes back the item id given at construction, and it hides loading before reporting any
 * outcome.
 */
package app.network.callbacks;

import app.model.ErrorDetails;
import app.model.ErrorResponse;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ItemIdCallback implements Callback<ErrorResponse> {
    public final ItemCallback callback;
    /**
     * The id is echoed to onItemIdSuccess, so the listener knows which item the reply belongs to
     * without tracking it.
     */
    public final Integer itemId;

    public ItemIdCallback(AppRepository repository, ItemCallback callback, Integer itemId){
        this.callback = callback;
        this.itemId = itemId;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {

        callback.hideLoading();
        if (response.isSuccessful()) {
            ErrorResponse data = response.body();
            // A 2xx reply can still carry a failing status in its body, or no body at all; only 200
            // there counts as success.
            if (data != null && data.getHttpStatusCode() == 200) {
                callback.onItemIdSuccess(itemId);
            } else {
                // A body with a non-200 status is converted using its own details. For example, a
                // 2xx reply whose body says 404 reaches onError with details built from that body.
                ErrorDetails errorDetails = data == null ? ResponseUtils.defaultError() : ResponseUtils.toErrorDetails(data);
                callback.onError(errorDetails);
            }
        } else {
            // The error body of a non-2xx reply is not read. Only 401 is handled separately.
            if (response.code() == 401) {
                callback.onUnauthorized();
            } else {
                ErrorDetails errorDetails = ResponseUtils.defaultError();
                callback.onError(errorDetails);
            }
        }
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        callback.hideLoading();
        // An IOException means no answer arrived, so it is reported as a network error.
        if (t instanceof IOException) {
            callback.onNetworkError();
        } else {
            ErrorDetails errorDetails = ResponseUtils.defaultError();
            callback.onError(errorDetails);
        }
    }
}
