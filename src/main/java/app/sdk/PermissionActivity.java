/*
 * A Cordova-based activity that checks the two storage permissions and asks for its whole
 * permission list when either one is missing.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.t.SdkUtils;

import org.apache.cordova.OPGBaseActivity;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class PermissionActivity extends OPGBaseActivity{
    // The whole array is requested at once, although only the two storage entries decide what
    // checkPermissions returns.
    public String []permissions = new String[]{
            Constants.PERMISSION_WRITE_STORAGE,
            Constants.PERMISSION_READ_STORAGE,
            Constants.PERMISSION_CAMERA,
            Constants.PERMISSION_RECORD_AUDIO,
            Constants.PERMISSION_COARSE_LOCATION,
            Constants.PERMISSION_FINE_LOCATION,
           SdkUtils.b(""),
           SdkUtils.c("")};
    public PermissionCallback permissionCallback;

    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermission = ContextCompat.checkSelfPermission(this,
                    Constants.PERMISSION_READ_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(this,
                    Constants.PERMISSION_WRITE_STORAGE);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; a single denial gives -1.
            if (readStoragePermission + writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Returns false right after asking; the user's answer arrives later through the
                // activity's permission-result callback with request code 124.
                ActivityCompat.requestPermissions(this, permissions, 124);
            }
        } else {
            // Below API 23, permissions are granted at install time, so there is no runtime check.
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
    }
}
