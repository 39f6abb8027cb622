/*
 * Page-change listener for the search screen. When a tab is selected, it sets that tab's search
 * hint, chooses between the suggestion list and results views, and restores the tab's own query
 * text. Queries are held per page in the activity's queries array, indexed by page position.
 */
package app.listeners2;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.lapism.searchview.SearchView;
import com.soltator.activities.SearchWineActivity;
import com.soltator.fragments.SearchAllSoltatorFragment;

import search.suggestions.SearchSuggestionMode;

import soltator.web.app.R;

public final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final SearchWineActivity activity;

    public SearchPageChangeListener(SearchWineActivity searchWineActivity) {
        this.activity = searchWineActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Page 0 searches wines, within the merchant when one is set; page 1 searches the user's
        // wines; any later page searches for people.
        if (i == 0) {
            if (this.activity.merchant != null) {
                this.activity.searchView.setHint(this.activity.getString(R.string.search_merchant_for_wine));
            } else {
                this.activity.searchView.setHint(this.activity.getString(R.string.search_for_wine));
            }
        } else if (i == 1) {
            this.activity.searchView.setHint(this.activity.getString(R.string.search_my_wines));
        } else {
            this.activity.searchView.setHint(this.activity.getString(R.string.search_for_someone));
        }
        // The list state shows only for the all-search fragment in basic suggestion mode; every
        // other combination shows results.
        if (this.activity.fragmentAdapter.fragments.get(i) instanceof SearchAllSoltatorFragment
                && this.activity.suggestionsMode == SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
            this.activity.showListState();
        } else {
            this.activity.showResultsState();
        }
        // Restore the page's query without notifying the query listener
        this.activity.searchView.setOnQueryTextListener(null);
        // Clearing first makes the append below replace the previous tab's text; a null or empty
        // saved query leaves the field blank.
        this.activity.searchView.setText("");
        if (!TextUtils.isEmpty(this.activity.queries[i])) {
            SearchView searchView = this.activity.searchView;
            String query = this.activity.queries[i];
            searchView.editText.append(query);
        }
        this.activity.searchView.setOnQueryTextListener(this.activity.searchViewListener);
    }
}
