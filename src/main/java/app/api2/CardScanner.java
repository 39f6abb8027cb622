package app.api2;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import checkout.SearchParams;
import kotlin.jvm.functions.Function1;

/**
 * Scans a payment card for the billing form. A result comes back as SearchParams: query holds the
 * card number, page the expiry month and limit the expiry year.
 */
public interface CardScanner {

    /** Prepares the scanner for the activity; onResult receives each scanned card. */
    void initialize(Activity activity, Function1 onResult);

    /** Starts a scan; its result returns through the launcher. */
    void startScan(Activity activity, ActivityResultLauncher<Intent> launcher);

    /** The card read from a scan result, or null when the data holds none. */
    SearchParams parseResult(Intent data);
}
