/*
 * Listener for requests with no result data: success, error, network error and a loading flag.
 */
package app.network.callbacks;

import app.model.ErrorDetails;

public interface RequestCallback {
    void onSuccess();

    void onError(ErrorDetails errorDetails);

    void onNetworkError();

    void setLoading(boolean loading);
}
