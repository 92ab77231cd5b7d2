/*
 * Stand-in for the camera barcode scanner plugin, which is not available here (there is no
 * camera). It only counts the scans asked of it.
 */
package com.phonegap.plugins.barcodescanner;

import org.apache.cordova.CordovaPlugin;

public class BarcodeScanner extends CordovaPlugin {

    public int scanRequests;

    public void scan() {
        scanRequests++;
    }
}
