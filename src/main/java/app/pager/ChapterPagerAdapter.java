/*
 * Gives one page per chapter of the adventure found under adventureId. getCount and getItem look
 * the adventure up in AdventureManager each time they run, so the page count follows what the
 * manager holds at that moment. instantiateItem and destroyItem keep the fragments array in step
 * with the pages the pager currently holds.
 */
package app.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import adventure.AdventureManager;

/**
 * One page per chapter of an adventure. The fragments currently held are kept in fragments, so
 * the screen can bind them again when it resumes.
 */
public final class ChapterPagerAdapter extends FragmentStatePagerAdapter {
    public final long adventureId;
    /**
     * Keyed by position, filled in instantiateItem and cleared in destroyItem, so it holds only
     * the pages that are currently attached.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public ChapterPagerAdapter(FragmentManager fragmentManager, long adventureId) {
        // With this behaviour, only the visible page's fragment is moved to the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.adventureId = adventureId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // There is no null check here, unlike getCount; the pager asks only for positions below
        // getCount, which is 0 when the adventure or its chapter list is missing.
        Adventure adventure = AdventureManager.getInstance().getAdventure(adventureId);
        Chapter chapter = adventure.chapters.get(position);
        // The first argument is position + 1, so page 0 passes 1.
        return WineAdventureChapterFragment.newInstance(position + 1, adventureId, chapter.id, false);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns either a restored fragment or one newly made by getItem, and
        // recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed before the superclass destroys the fragment, so fragments never
        // keeps a page the pager has dropped.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        Adventure adventure = AdventureManager.getInstance().getAdventure(adventureId);
        return adventure != null && adventure.chapters != null ? adventure.chapters.size() : 0;
    }
}
