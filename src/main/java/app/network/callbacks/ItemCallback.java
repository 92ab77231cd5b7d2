/*
 * Listener for a request about one item, with success carrying the item id, plus error, 401 and
 * loading hooks.
 */
package app.network.callbacks;

import app.model.ErrorDetails;

public interface ItemCallback {
    void onNetworkError();
    void onError(ErrorDetails errorDetails);
    void onItemIdSuccess(Integer itemId);
    void onUnauthorized();
    void hideLoading();
}
