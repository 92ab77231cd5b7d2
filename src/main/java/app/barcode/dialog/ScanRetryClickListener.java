/*
 * Dialog button handler that closes the dialog and then starts a new scan on the scanner given at
 * construction, whichever button was pressed.
 */
package app.barcode.dialog;

import android.content.DialogInterface;

import com.phonegap.plugins.barcodescanner.BarcodeScanner;

public class ScanRetryClickListener implements DialogInterface.OnClickListener {

  public final BarcodeScanner scanner;

  public ScanRetryClickListener(final BarcodeScanner scanner) {
    this.scanner = scanner;
  }
  @Override
  public void onClick(final DialogInterface dialogInterface, final int i) {
    dialogInterface.dismiss();
    scanner.scan();
  }
}
