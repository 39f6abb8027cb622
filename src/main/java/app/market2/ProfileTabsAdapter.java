/*
 * Supplies the fragments for a profile tab pager: a list of TabType values decides which tabs
 * exist, and each position maps to an achievements, tried, liked or disliked fragment. The list
 * starts empty, so loadTabs must run before the pager counts items; it rebuilds the list, putting
 * ACHIEVEMENTS first only when StylePreferenceSection.hasStyleRatings() is true. Reads and writes
 * of the list synchronize on the adapter. Subclasses supply each tab's title and subtitle.
 */
package app.market2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.fragments.AchievementsFragment;
import com.soltator.elbevik.fragments.DislikeFragment;
import com.soltator.elbevik.fragments.LikeFragment;
import com.soltator.elbevik.fragments.TriedFragment;

import java.util.ArrayList;
import java.util.List;

import account.DeviceIdProvider;

public abstract class ProfileTabsAdapter extends FragmentStateAdapter {
    /**
     * Passed to the tried, liked and disliked fragments; the achievements tab uses
     * ObjectTypeId.STYLE instead.
     */
    public final ObjectTypeId objectType;
    public final ArrayList<TabType> tabs;

    public ProfileTabsAdapter(FragmentActivity fragmentActivity, ObjectTypeId objectTypeId) {
        super(fragmentActivity);
        // Capacity four matches the most tabs loadTabs can add.
        this.tabs = new ArrayList<>(4);
        this.objectType = objectTypeId;
    }

    @Override
    public final int getItemCount() {
        int size;
        synchronized (this) {
            synchronized (this) {
                size = this.tabs.size();
            }
        }
        return size;
    }

    @Override
    public final Fragment createFragment(int i) {
        TabType tab;
        synchronized (this) {
            synchronized (this) {
                tab = (TabType) this.tabs.get(i);
            }
        }
        switch (tab) {
            case ACHIEVEMENTS: {
                // With no current user the country code is null and is still put into the bundle.
                String countryCode = DeviceIdProvider.getCurrentUser() != null ? DeviceIdProvider.getCurrentUser().getAddress().country : null;
                long userId = CoreApplication.getUserId();
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", ObjectTypeId.STYLE);
                bundle.putSerializable("country_code", countryCode);
                bundle.putLong("arg_user_id", userId);
                Fragment fragment = new AchievementsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case TRIED: {
                long userId = CoreApplication.getUserId();
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", this.objectType);
                bundle.putLong("arg_user_id", userId);
                Fragment fragment = new TriedFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case LIKE: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", this.objectType);
                Fragment fragment = new LikeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object_type_id", this.objectType);
                Fragment fragment = new DislikeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    /**
     * Linear search over the current list; returns -1 for a tab that was not loaded, such as
     * ACHIEVEMENTS when the user has no style ratings.
     */
    public final int indexOfTab(TabType tabType) {
        synchronized (this) {
            for (int i = 0; i < this.tabs.size(); i++) {
                if (tabType.equals(this.tabs.get(i))) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Positions follow the current list, so with ACHIEVEMENTS loaded position 0 is "Achievements"
     * and 1 is "Tried"; without it position 0 is "Tried".
     */
    public final String getTabName(int i) {
        synchronized (this) {
            try {
                switch ((TabType) this.tabs.get(i)) {
                    case ACHIEVEMENTS:
                        return "Achievements";
                    case TRIED:
                        return "Tried";
                    case LIKE:
                        return "Liked";
                    case DISLIKE:
                        return "Disliked";
                }
            } catch (Exception e) {
                // An invalid position yields an empty name
            }
            return "";
        }
    }

    /**
     * Clearing first lets the method run any number of times, always ending with three or four
     * tabs in the same order; it does not notify the pager of the change.
     */
    public final void loadTabs() {
        synchronized (this) {
            synchronized (this) {
                this.tabs.clear();
                if (StylePreferenceSection.hasStyleRatings()) {
                    this.tabs.add(TabType.ACHIEVEMENTS);
                }
                this.tabs.add(TabType.TRIED);
                this.tabs.add(TabType.LIKE);
                this.tabs.add(TabType.DISLIKE);
            }
        }
    }

    /**
     * Implemented by subclasses to give each tab's header text.
     */
    public abstract String getSubtitle(TabType tabType);

    public abstract String getTitle(TabType tabType);

    public enum TabType {
        ACHIEVEMENTS,
        TRIED,
        LIKE,
        DISLIKE
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int i, List list) {
        super.onBindViewHolder(holder, i, list);
        holder.getItemId();
    }
}
