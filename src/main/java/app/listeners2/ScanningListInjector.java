/*
 * Declares one inject method that takes a ScanningWineListImageActivity.
 */
package app.listeners2;

import com.soltator.activities.ScanningWineListImageActivity;

public interface ScanningListInjector {
   void inject(ScanningWineListImageActivity activity);
}
