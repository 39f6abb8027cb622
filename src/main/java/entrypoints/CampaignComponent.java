package entrypoints;

import app.campaign2.PrefsHelper;

/**
 * Entry point to the analytics helper that starts campaign screens.
 */
public interface CampaignComponent {
    PrefsHelper analyticsHelper();
}
