package app.campaign2;

/**
 * The app's one census (user survey) manager, created when the first census event arrives; the
 * survey itself is shown by CensusDialogFragment.
 */
public final class CensusManager {
    public static CensusManager instance;
}
