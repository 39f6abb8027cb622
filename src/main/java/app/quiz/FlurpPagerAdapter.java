/*
 * Builds one FlurpFragment per page from lists that run in parallel and are indexed by position.
 * The page count is the length of the shorter of userAdventures and challenges. flurpTypes may be
 * shorter still, and the pages past its end get a null flurp type.
 */
package app.quiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.fragments.FlurpFragment;
import com.soltator.wine_adventure.models.FlurpType;

import java.util.ArrayList;

/**
 * Pages of the flurp screen: one FlurpFragment per adventure, given its adventure, challenge,
 * flurp type, its index among the pages and their total, and whether the screen shows the fab.
 */
public final class FlurpPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * A raw list; getItem casts its elements to UserAdventure, as it casts those of challenges to
     * Challenge, so elements of any other type fail there.
     */
    public final ArrayList userAdventures;
    public final ArrayList challenges;
    public final ArrayList<FlurpType> flurpTypes;
    public final boolean fab;

    public FlurpPagerAdapter(FragmentManager fragmentManager, ArrayList userAdventures, ArrayList challenges, ArrayList<FlurpType> flurpTypes, boolean fab) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.userAdventures = userAdventures;
        this.challenges = challenges;
        this.flurpTypes = flurpTypes;
        this.fab = fab;
    }

    @Override
    public final int getCount() {
        // For example, 4 adventures and 3 challenges give 3 pages, and the fourth adventure is
        // never shown.
        return Math.min(userAdventures.size(), challenges.size());
    }

    @Override
    public final Fragment getItem(int position) {
        FlurpFragment fragment = new FlurpFragment();
        fragment.userAdventure = (UserAdventure) userAdventures.get(position);
        fragment.challenge = (Challenge) challenges.get(position);
        // A missing flurp type leaves flurp null rather than throwing.
        fragment.flurp = position < flurpTypes.size() ? flurpTypes.get(position) : null;
        fragment.index = position;
        // total is the page count, so the last page has index total - 1.
        fragment.total = getCount();
        fragment.fromFab = fab;
        return fragment;
    }
}
