/*
 * Contract through which a scanning fragment instance is handed to an implementer.
 */
package app.shopping;

import com.soltator.fragments.ScanningFragment;

public interface ScanningFragmentListener {
    void onScanningFragment(ScanningFragment fragment);
}
