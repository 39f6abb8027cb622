package app.market;

import com.soltator.elbevik.activities.RegionPageDetailActivity;

/**
 * Injection entry point for RegionPageDetailActivity; implemented by the activity component.
 */
public interface RegionPageCallback {
    void inject(RegionPageDetailActivity regionPageDetailActivity);
}
