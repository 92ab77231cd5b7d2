/*
 * Callback for the three outcomes of a permission request: granted, denied or rationale.
 */
package app.sdk;

public interface PermissionCallback {

     void onGranted();

     void onDenied();

     void onRationale();

}
