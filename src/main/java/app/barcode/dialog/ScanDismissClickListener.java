/*
 * Dialog button handler that closes the dialog on click and does nothing more, whichever button
 * index is passed.
 */
package app.barcode.dialog;

import android.content.DialogInterface;

import com.phonegap.plugins.barcodescanner.BarcodeScanner;

public class ScanDismissClickListener implements DialogInterface.OnClickListener {
  public ScanDismissClickListener(final BarcodeScanner scanner) {
    // empty constructor
  }
  @Override
  public void onClick(final DialogInterface dialogInterface, final int i) {
    dialogInterface.dismiss();
  }
}
