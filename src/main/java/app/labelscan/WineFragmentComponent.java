package app.labelscan;

import com.soltator.winedetails.WineActionsFragment;

/**
 * Injection entry point for WineActionsFragment; implemented by the fragment component.
 */
public interface WineFragmentComponent {
    void inject(WineActionsFragment wineActionsFragment);
}
