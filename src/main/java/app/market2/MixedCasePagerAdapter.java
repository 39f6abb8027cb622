/*
 * Pages through the contents of one mixed case with one MixedCaseFragment per entry, handing each
 * fragment the whole case, its page index, the source and the tracking data as arguments. It also
 * keeps a map from position to the attached fragment, filled in instantiateItem and cleared in
 * destroyItem, so the map only ever holds live pages.
 */
package app.market2;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.analytics.EventTracker.EventName;

import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class MixedCasePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps each position to the fragment currently instantiated there; entries are added and
     * removed by the pager's instantiate and destroy calls.
     */
    public final SparseArray<Fragment> mPageReferenceMap;

    public final EventName trackingAction;
    public final ArrayList<Serializable> trackingArgs;
    public final String source;
    public final MixedCase mixedCase;

    public MixedCasePagerAdapter(FragmentManager manager, MixedCase mixedCase, String source, EventName trackingAction, ArrayList<Serializable> trackingArgs) {
        super(manager);
        this.mPageReferenceMap = new SparseArray();
        this.mixedCase = mixedCase;
        this.source = source;
        this.trackingAction = trackingAction;
        this.trackingArgs = trackingArgs;
    }

    @Override
    public final Fragment getItem(int position) {
        MixedCase mixedCase = this.mixedCase;
        String str = this.source;
        EventName eventName = this.trackingAction;
        ArrayList arrayList = this.trackingArgs;
        SimpleDateFormat simpleDateFormat = MixedCaseFragment.dateFormat;
        // Each fragment gets the whole case together with its position rather than a single entry,
        // and a new fragment is built on every call.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mixed_case", mixedCase);
        bundle.putInt("position", position);
        bundle.putString("source", str);
        bundle.putSerializable("TRACKING_EVENT_ACTION", eventName);
        bundle.putSerializable("EXTRA_TRACKING_ARGS", arrayList);
        MixedCaseFragment mixedCaseFragment = new MixedCaseFragment();
        mixedCaseFragment.setArguments(bundle);
        return mixedCaseFragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass tears the page down, so the map never refers to a
        // destroyed page.
        this.mPageReferenceMap.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        // The page count equals the number of entries, so an empty contents list gives no pages
        // and a null list would throw.
        return mixedCase.contents.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment instead of calling getItem, so the map is
        // filled here, where both cases pass through.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.mPageReferenceMap.put(position, fragment);
        return fragment;
    }
}
