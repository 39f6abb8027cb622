/*
 * Declares one inject method that takes a VintageDetailsActivity.
 */
package app.listeners2;

import com.soltator.activities.VintageDetailsActivity;

public interface VintageDetailsInjector {
   void inject(VintageDetailsActivity activity);
}
