package tweaks;

import app.campaign2.TweaksOverrideStore;

/**
 * Entry point to the store of overridden tweaks.
 */
public interface TweaksComponent {
    TweaksOverrideStore overrideStore();

    TweaksOverrideStore tweaksOverrideStore();

    TweaksOverrideStore storeHandler();
}
