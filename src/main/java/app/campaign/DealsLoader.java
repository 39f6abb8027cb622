/*
 * Requests deals for the price ids in positionIdMap that BandView.dealsCache does not yet hold.
 * The request uses the stored country and, for "us" only, the stored state. DealsCallback caches
 * the results and refreshes the adapter.
 */
package app.campaign;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;

import java.util.ArrayList;

import androidx.collection.SparseArrayCompat;

import app.listeners2.BandView;

public final class DealsLoader {
    public static void loadDeals(SparseArrayCompat positionIdMap, RecyclerView.Adapter adapter) {
        String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        ArrayList<Long> arrayList = new ArrayList<>();
        for (int i = 0; i < positionIdMap.size(); i++) {
            if (!BandView.dealsCache.contains((Long) positionIdMap.valueAt(i))) {
                arrayList.add((Long) positionIdMap.valueAt(i));
            }
        }
        // No request is sent when every id is already cached or when no adapter is given.
        if (!arrayList.isEmpty() && adapter != null) {
            String str = "us".equals(string) ? CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null) : null;
            android.support.v4.media.c_2.e().getDeals(string, str, 0, arrayList).enqueue(new DealsCallback(positionIdMap, adapter));
        }
    }
}
