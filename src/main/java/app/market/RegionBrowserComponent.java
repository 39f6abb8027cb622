/*
 * Declares the single injection method for a RegionBrowserActivity.
 */
package app.market;

import com.soltator.elbevik.activities.RegionBrowserActivity;

public interface RegionBrowserComponent {
    public void inject(RegionBrowserActivity activity);
}
