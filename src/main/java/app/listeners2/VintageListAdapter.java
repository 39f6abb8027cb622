/*
 * Subclass of app.ui.VintageListAdapter built from a plain vintage list. Both constructors hand
 * the activity, list, band source, fragment manager and flag to the parent, with the other parent
 * arguments null or false. Price binding is narrowed to the case where no explore data is set.
 */
package app.listeners2;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.campaign2.BandSource;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageListAdapter extends app.ui.VintageListAdapter {
    @Override
    public synchronized void bindVintagePrice(WineViewHolder wineViewHolder, Vintage vintage) {
        if (this.exploreData == null) {
            bindVintage(wineViewHolder, vintage, false, true);
        }
    }

    public VintageListAdapter(FragmentActivity fragmentActivity, List list, BandSource bandSource, FragmentManager fragmentManager) {
        // The shorter constructor defaults the final flag to true.
        this(fragmentActivity, list, bandSource, fragmentManager, true);
    }

    public VintageListAdapter(FragmentActivity fragmentActivity, List list, BandSource bandSource, FragmentManager fragmentManager, boolean z) {
        super(fragmentActivity, null, bandSource, false, fragmentManager, null, null, list, z, null);
    }
}
