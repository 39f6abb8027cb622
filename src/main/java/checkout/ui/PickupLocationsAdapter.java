/*
 * Pages through pickup locations with ViewPager2, one PickupLocationFragment per location, and
 * passes the location as a Serializable argument. setLocations gives each new distinct location a
 * lasting numeric id from a counter and keeps it in idsByLocation. getItemId and containsItem use
 * those ids, so FragmentStateAdapter can match existing fragments to locations after the list
 * changes. List access is synchronized on the adapter in every method except createFragment and
 * the constructor.
 */
package checkout.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.checkout.fragments.PickupLocationFragment;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PickupLocationsAdapter extends FragmentStateAdapter {
    /**
     * Keyed by location equality. Entries are never removed, so a location that leaves the list
     * and returns later gets back its old id.
     */
    public final HashMap idsByLocation = new HashMap();
    /**
     * Ids are handed out as 0, 1, 2 and so on, in the order locations are first seen.
     */
    public long nextId = 0;
    public final ArrayList locations = new ArrayList();

    public PickupLocationsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        synchronized (this) {
            return locations.size();
        }
    }

    @Override
    public long getItemId(int position) {
        synchronized (this) {
            try {
                PickupLocation location = (PickupLocation) locations.get(position);
                return ((Long) idsByLocation.get(location)).longValue();
            } catch (Exception exception) {
                // An index out of range, or a location with no id (the null fails to unbox), both
                // give -1.
                return -1L;
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        synchronized (this) {
            // Only locations in the current list are checked. A removed location's id reports
            // false, so FragmentStateAdapter can drop its fragment.
            for (Object location : locations) {
                Long id = (Long) idsByLocation.get(location);
                if (id != null && id.longValue() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public Fragment createFragment(int position) {
        PickupLocation location = (PickupLocation) locations.get(position);
        Bundle bundle = new Bundle();
        // The fragment receives its location under the key pickup_location.
        bundle.putSerializable("pickup_location", location);
        Fragment fragment = new PickupLocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setLocations(List<PickupLocation> list) {
        synchronized (this) {
            // Keep a stable id per location across updates
            for (PickupLocation location : list) {
                // For example, a first call with [A, B] gives A=0 and B=1. A later call with [B,
                // C] keeps B=1 and gives C=2.
                if (!idsByLocation.containsKey(location)) {
                    idsByLocation.put(location, Long.valueOf(nextId++));
                }
            }
            locations.clear();
            locations.addAll(list);
            // The notify call is made while the lock is held, after the list has been fully
            // replaced.
            notifyDataSetChanged();
        }
    }
}
