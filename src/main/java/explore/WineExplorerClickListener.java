package explore;

import androidx.fragment.app.FragmentActivity;

/**
 * The wine explorer's search entry; a tap opens the wine search screen from the given activity
 * (app.market.bands.BandClickListener, default kind).
 */
public final class WineExplorerClickListener {
    public final FragmentActivity activity;

    public WineExplorerClickListener(FragmentActivity activity) {
        this.activity = activity;
    }
}
