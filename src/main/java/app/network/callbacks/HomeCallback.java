package app.network.callbacks;

/**
 * The home screen's side of the logout request; LogoutCallback reaches the activity through
 * HomeActivityCallback.
 */
public interface HomeCallback {
}
