/*
 * Declares the injection entry point that RegionPageDetailBaseActivity reaches by casting its
 * generated component to this type.
 */
package app.market;

import com.soltator.elbevik.activities.RegionPageDetailActivity;

public interface RegionPageInjector {
    void inject(RegionPageDetailActivity activity);
}
