package app.market;

import com.soltator.elbevik.activities.FetchVintageInfoActivity;

/**
 * Injection entry point for FetchVintageInfoActivity; implemented by the activity component.
 */
public interface VintageInfoComponent {
    void inject(FetchVintageInfoActivity fetchVintageInfoActivity);
}
