/*
 * Supplies the search screen's tabs: an all-wines search page, a my-wines list and a people page.
 * How many tabs appear depends on a merchant, the search mode and a stored preference. Fragments
 * are cached by position as the pager instantiates them and dropped when it destroys them. This
 * lets getCachedFragment hand callers the live page as a SearchQueryListener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.cards.PopularCategorySections;
import listeners.SearchQueryListener;

import com.soltator.CoreApplication;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;

import search.suggestions.SearchSuggestionMode;
import soltator.web.app.R;

public final class SearchPagerAdapter extends FragmentPagerAdapter {

    /* Member variables */
    public final Context context;
    public final Merchant merchant;
    public final SearchSuggestionMode searchCategory;
    /**
     * Holds only the fragments the pager currently has attached, keyed by position.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    public final PopularCategorySections.CategoryVariant popularCategory;

    /* Public methods */
    public SearchPagerAdapter(FragmentManager fragmentManager,
            SearchWineActivity activity,
            Merchant merchant,
            SearchSuggestionMode searchCategory,
            PopularCategorySections.CategoryVariant popularCategory) {
        // With this behavior the pager signals visibility to its fragments through
        // setUserVisibleHint.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        context = activity;
        this.merchant = merchant;
        this.searchCategory = searchCategory;
        this.popularCategory = popularCategory;
    }

    public
    SearchQueryListener getCachedFragment(int position) {
        // Negative positions give null; SparseArray.get also gives null for a position that is
        // not cached.
        if (position >= 0) {
            return (SearchQueryListener)fragments.get(position);
        }
        return null;
    }

    @Override public
    void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the base destroys the fragment, so the cache never returns a
        // detached page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        // Position 0 and any unlisted index give the search page with the search and popular
        // categories. Index 1 gives the wine list ordered by MyWinesActivity.orderBy, and 2 gives
        // a friends page with empty arguments.
        switch (i) {
            case 1: {
                Bundle bundle = androidx.appcompat.app.o_2.c("order_by", MyWinesActivity.orderBy);
                Fragment fragment = new BaseWineListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 2: {
                Bundle bundle = new Bundle();
                Fragment fragment = new FindFriendsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("keyConfigSearchCategory", searchCategory);
                bundle.putSerializable("keyConfigPopularCategory", popularCategory);
                Fragment fragment = new SearchAllSoltatorFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public int getCount() {
        // A merchant limits the pager to the search page alone. The people tab is added only in
        // basic suggestion mode once the profile_modified preference is true; e.g. basic mode with
        // the flag unset gives 2 tabs.
        if (merchant != null) {
            return 1;
        } else if (searchCategory == SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC &&
                CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false))
        {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles follow the same index scheme as getItem, so position 0 and anything unlisted read
        // as all wines.
        switch (i) {
            case 1:
                return context.getString(R.string.my_wines);
            case 2:
                return context.getString(R.string.people);
            default:
                return context.getString(R.string.all_wines);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base may return a fragment the FragmentManager already holds instead of calling
        // getItem, so the returned instance is the one cached.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
