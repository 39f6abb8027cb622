/*
 * ViewPager2 adapter that builds one fragment per FAQ entry in the given list. The entry at
 * ordinal 1 gets a taste-profile fragment that also receives the club id, and every other entry
 * gets a detail fragment. Both receive the FAQ enum value as a Serializable argument under the
 * same key.
 */
package app.market2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ixdatix.IxdaTixFaq;

import com.soltator.elbevik.fragments.IxdaTixFAQDetailFragment;
import com.soltator.elbevik.fragments.IxdaTixFAQTasteProfileFragment;

import elbevik.ui.IxdaTixConstants;

import java.util.List;

public final class IxdaTixFaqPagerAdapter extends FragmentStateAdapter {
    public final long clubId;

    /**
     * Read at bind time and not copied here, so changes to the list need the adapter to be
     * notified.
     */
    public final List<IxdaTixFaq> faqs;

    public IxdaTixFaqPagerAdapter(long clubId, FragmentActivity fragmentActivity, List<IxdaTixFaq> list) {
        super(fragmentActivity);
        this.clubId = clubId;
        this.faqs = list;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        IxdaTixFaq ixdaTixFaq = this.faqs.get(position);
        // Branches on enum ordinal, so reordering IxdaTixFaq changes which entry opens the taste
        // profile.
        if (ixdaTixFaq.ordinal() != 1) {
            int defaultFlag = IxdaTixFAQDetailFragment.DEFAULT_FLAG;
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", ixdaTixFaq);
            IxdaTixFAQDetailFragment ixdaTixFAQDetailFragment = new IxdaTixFAQDetailFragment();
            ixdaTixFAQDetailFragment.setArguments(bundle);
            return ixdaTixFAQDetailFragment;
        }
        // Only this branch passes the club id, under "wine_club_id".
        long ixdaTixId = this.clubId;
        int tasteProfileIndex = IxdaTixConstants.TASTE_PROFILE_INDEX;
        Bundle bundle2 = new Bundle();
        bundle2.putLong("wine_club_id", ixdaTixId);
        bundle2.putSerializable("SELECTED_WINE_CLUB_FAQ", ixdaTixFaq);
        IxdaTixFAQTasteProfileFragment ixdaTixFAQTasteProfileFragment = new IxdaTixFAQTasteProfileFragment();
        ixdaTixFAQTasteProfileFragment.setArguments(bundle2);
        return ixdaTixFAQTasteProfileFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One page per list entry; an empty list gives no pages.
        return this.faqs.size();
    }
}
