/*
 * Runs the wine search screen: a search view above a tabbed pager, where each page keeps its own
 * query text in `queries`, indexed by the current page. Typing locks tab and page switching,
 * stores the text and hands it to a 600 ms debouncer. Submitting either opens the explore view on
 * page 0 or forces an immediate debounce, depending on a remote setting. Setup reads settings to
 * pick the suggestion mode and dropdown variant, and may prefetch explore facets into the view
 * model. The presentation-switcher buttons are wired 250 ms after creation; the result-state
 * callbacks animate the switcher and show or dismiss a one-time filter guide popup.
 */
package com.soltator.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.c1_2;
import androidx.lifecycle.ViewModelProvider;

import app.ui.SearchPagerAdapter;
import app.analytics.EventTracker;
import app.viewmodel.jobs.ExploreResultCallback;
import app.cards.PopularCategorySections;
import common.CollapseAnimation;
import app.campaign2.Debouncer;
import app.campaign2.HeightAnimation;
import app.campaign2.PrefsHelper;
import app.campaign2.ViewModelHelper;
import androidx.core.content.res.ResourcesCompat;
import app.dispatch5.TaggedRunnable;
import app.database.DatabaseHelper;
import filters.FilterBuilder;
import app.listeners2.FilterGuideDismissListener;
import app.listeners2.FilterTouchListener;
import app.shopping.SearchAllSoltatorFragment2;
import app.search.ui.SearchResultsAdapter;
import app.search.ui.SuggestionAdapter;
import app.search.ShareController;
import search.suggestions.SearchSuggestionMode;
import app.dispatch4.DispatchRunnable;
import jp.wasabeef.blurry.Blurry;

import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import app.net.interceptors.SessionManager;
import locale.LocaleProvider;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;
import com.soltator.fragments.SearchMyWineFragment;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.viewModels.SearchWineViewModel;
import com.soltator.views.CustomViewPager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Acts as the host for the search pages, the suggestion list and sharing, so fragments reach the
 * search view, the queries, the switcher buttons and the merchant through the getters below.
 */
public class SearchWineActivity extends BaseFragmentActivity implements SuggestionAdapter.SearchHost, SearchAllSoltatorFragment2.SearchHost, SearchMyWineFragment.SearchMyWineCallbacks, ShareController.ShareListener {

    public static final int defaultPosition = 0;
    /**
     * Created when the activity is constructed, so it posts to the main thread's looper;
     * resetLongPressedItems uses it to delay work by 100 ms.
     */
    public final Handler handler = new Handler();
    /**
     * Returned as-is by getLongPressedItems, so callers share and mutate this same list.
     */
    public final ArrayList<View> pagedViews = new ArrayList<>();
    /**
     * One query slot per pager page, so pages 0 to 2 are valid indexes; a slot stays null until
     * text is typed while that page is current.
     */
    public final String[] queries = new String[3];
    public SearchPagerAdapter fragmentAdapter;
    public TabLayout tabLayout;
    public SearchView searchView;
    public SearchView.OnQueryTextListener searchViewListener;
    public Merchant merchant;
    public Facets facets;
    public ViewGroup rootView;
    public SearchWineViewModel viewModel;
    /**
     * Starts true and is cleared the first time showListState offers the filter guide, so the
     * popup is attempted at most once per activity instance.
     */
    public boolean guideShown = true;
    public View presentationSwitcher;
    public ImageView basicSwitcherButton;
    public ImageView collapsedSwitcherButton;
    public ImageView fullSwitcherButton;
    public Debouncer searchDebouncer;
    public PopularCategorySections.CategoryVariant dropdownVariant;
    public String suggestionType;
    /**
     * Basic until onCreate replaces it with the mode read from settings.
     */
    public SearchSuggestionMode suggestionsMode = SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC;

    public CustomViewPager viewPager;
    public View progressBarContainer;
    public PopupWindow filterGuidePopup;

    @Override
    public String getCurrentQuery() {
        // Reads the slot for the visible page, so switching pages returns that page's own text, or
        // null if nothing was typed there.
        return queries[viewPager.getCurrentItem()];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Page 2 is the friends page; any failure here is swallowed, including the page not being
        // cached or being of another type, so a result is simply dropped.
        try {
            FindFriendsFragment findFriendsFragment = (FindFriendsFragment) fragmentAdapter.getCachedFragment(2);
            findFriendsFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the text is cleared even while the activity is
        // finishing.
        searchView.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SearchSuggestionMode searchSuggestionMode;

        super.onCreate(savedInstanceState);
        // When a merchant id is passed but no stored merchant matches it, the screen closes before
        // any layout is set, and the rest of setup is skipped.
        if (getIntent().hasExtra("merchant_id")) {
            long merchantId = getIntent().getLongExtra("merchant_id", 0);
            merchant = DatabaseHelper.getMerchantDao2().load(merchantId);
            if (merchant == null) {
                supportFinishAfterTransition();
                return;
            }
        }

        // The screen is tracked only for the general search, not for a merchant's search.
        if (merchant == null) {
            analyticsTracker.trackScreen("Android - My Wines - Search");
        }

        searchDebouncer = new Debouncer(600L, new com.facebook.appevents.ml.a_2(this, 14));

        setContentView(R.layout.search_wines_layout);
        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(SearchWineViewModel.class);

        rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
        this.viewPager = (CustomViewPager) findViewById(R.id.pager);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.searchView = (SearchView) findViewById(R.id.searchView);
        // Maps the setting to a suggestion mode case-insensitively, by lowercasing with the US
        // locale. An empty or null value, "off" or any unknown text falls back to basic; for
        // example "SEARCH_SUGGESTIONS_PARTIAL_EXACT" becomes "search_suggestions_partial_exact"
        // and selects PARTIAL_EXACT.
        String suggestionType = this.settingsManager.getString("text_search_explorer_suggestions");
        if (suggestionType != null) {
            if (!(suggestionType.length() > 0)) {
                suggestionType = null;
            }
            if (suggestionType != null) {
                Locale locale = Locale.US;
                String toLowerCase = suggestionType.toLowerCase(locale);
                if (!toLowerCase.equals("off")) {
                    SearchSuggestionMode searchSuggestionMode2 = SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL;
                    if (toLowerCase.equals("search_suggestions_partial")) {
                        searchSuggestionMode = searchSuggestionMode2;
                    } else {
                        searchSuggestionMode = SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT;
                        if (!toLowerCase.equals("search_suggestions_partial_exact")) {
                            searchSuggestionMode = SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC;
                        }
                    }
                } else {
                    searchSuggestionMode = SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC;
                }
            } else {
                searchSuggestionMode = SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC;
            }
        } else {
            searchSuggestionMode = SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC;
        }
        this.suggestionsMode = searchSuggestionMode;
        PrefsHelper settingsManager = this.settingsManager;
        // An exact "popular_categories_short" selects VARIANT_A and "popular_categories_long"
        // selects VARIANT_B; anything else, including a null setting, leaves the variant null.
        String variant = settingsManager.getString("search_dropdown_entries_explorer");
        PopularCategorySections.CategoryVariant categoryVariant = PopularCategorySections.CategoryVariant.VARIANT_A;
        if (!"popular_categories_short".equals(variant)) {
            PopularCategorySections.CategoryVariant categoryVariant2 = PopularCategorySections.CategoryVariant.VARIANT_B;
            if (!"popular_categories_long".equals(variant)) {
                categoryVariant2 = null;
            }
            categoryVariant = categoryVariant2;
        }
        this.dropdownVariant = categoryVariant;

        // The facet prefetch and the Done key only apply to the non-basic suggestion modes; the
        // facet flag must be exactly "on".
        if (searchSuggestionMode != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
            if ("on".equals(this.settingsManager.getString("use_facets_explore_suggestions"))) {
                // Prefetch explore facets within the default price range for the suggestions
                SearchWineViewModel searchWineViewModel = this.viewModel;
                PriceRange priceRange = FilterBuilder.getPriceRange(false);
                Range defaults;
                Float maximumPrice;
                Float minimumPrice;
                // Uses the default price range as explore bounds when both the range and its
                // defaults exist, for example defaults 10 to 50 give 10.0f and 50.0f; otherwise
                // both bounds are sent as null.
                if (priceRange != null && (defaults = priceRange.defaults) != null) {
                    minimumPrice = (float) defaults.minimum;
                    maximumPrice = (float) priceRange.defaults.maximum;
                } else {
                    minimumPrice = null;
                    maximumPrice = null;
                }
                // The callback stores the response in the view model, and the observer registered
                // just below reacts to it for the life of this activity.
                api.explore(0, 5, null, null, null, null, null, null, null, null, null, null, null,
                        minimumPrice, maximumPrice, null, null, null, null, null, null, null, null, null, null, null,
                        null, SessionManager.getCountryCode(), null, null, null, GrapeFilter.VARIETAL, null, null, null,
                        null, true, null, null, null, true, null, LocaleProvider.get().getLanguageCode())
                        .enqueue(new ExploreResultCallback(searchWineViewModel));
                searchWineViewModel.getResults().observe(this, new com.stripe.android.paymentsheet.d_2(this, 10));
            }
            EditText editText = (EditText) this.searchView.findViewById(R.id.editText_input);
            if (editText != null) {
                // The value 6 is EditorInfo's Done action, so the keyboard shows Done instead of a
                // search or enter key.
                editText.setImeOptions(6);
            }
        }

        this.searchView.setShadow(false);
        this.searchView.setVoice(false);
        this.searchView.setVersion(1000);
        ImageView searchImage = (ImageView) this.searchView.findViewById(R.id.imageView_arrow_back);
        searchImage.setImageResource(R.drawable.icon_search);
        searchImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView clearBtn = (ImageView) this.searchView.findViewById(R.id.imageView_clear);

        progressBarContainer = findViewById(R.id.progressBarContainer);
        // Runs initSearchView 250 ms later, so the switcher view and its three buttons stay null
        // until then, and getters such as getBasicImage return null before that.
        searchView.postDelayed(this::initSearchView, 250);

        searchViewListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                Objects.toString(viewPager.getAdapter());
                // Switching tabs or pages is blocked while typing; the text is stored in the slot
                // of whatever page is current at that moment.
                tabLayout.setEnabled(false);
                viewPager.setPagingEnabled(false);
                queries[viewPager.getCurrentItem()] = query;
                // Hidden first and shown again only for non-empty text, so the clear button is
                // visible only when there is something to clear.
                clearBtn.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(query)) {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Passing false leaves the query to the debouncer's delay; the submit path may
                // pass true instead.
                searchDebouncer.debounce(query, false);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.f();
                analyticsTracker.trackEvent(EventTracker.EventName.SEARCH_QUERY_ACTION, "query", query);
                // In the non-basic suggestion modes the submit is consumed after tracking, with no
                // focus change or result loading here.
                if (suggestionsMode != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                    return true;
                }
                // Moving focus to the parent layout takes it away from the search field.
                findViewById(R.id.parent_layout).requestFocus();
                // When this setting is "on", in any case, the submit opens explore on page 0
                // instead of searching; page 0 is skipped when the adapter or that page is null.
                if ("on".equalsIgnoreCase(SearchWineActivity.this.settingsManager.getString("text_search_explorer_results"))) {
                    SearchPagerAdapter pagerAdapter = fragmentAdapter;
                    // Page 0 may be destroyed (e.g. on the last tab) while later pages are cached.
                    SearchAllSoltatorFragment2 searchFragment = pagerAdapter != null ? (SearchAllSoltatorFragment2) pagerAdapter.fragments.get(0) : null;
                    if (searchFragment != null) {
                        searchFragment.openExplore();
                    }
                } else {
                    searchDebouncer.debounce(query, true);
                }
                return true;
            }
        };
        this.searchView.setOnQueryTextListener(searchViewListener);
        // The search pages and their tabs are set up once the views are laid out.
        this.viewPager.post(new androidx.activity.b_2(this, 20));

        this.searchView.post(new c1_2(this, 21));
    }

    @Override
    public SearchView getSearchView() {
        return this.searchView;
    }

    @Override
    public ImageView getBasicImage() {
        return basicSwitcherButton;
    }

    @Override
    public ImageView getPartialImage() {
        return fullSwitcherButton;
    }

    @Override
    public void showFriendsResults(JSONObject friendsResults, boolean isFirstQuery) {
        try {
            FindFriendsFragment findFriendsFragment = (FindFriendsFragment) fragmentAdapter.getCachedFragment(2);
            findFriendsFragment.loadFacebookFriends(friendsResults, isFirstQuery);
        } catch (Exception ignored) {

        }
    }

    @Override
    public View getSearchLayout() {
        return progressBarContainer;
    }

    /**
     * Applies the inactive color to a switcher button; setSearchImageVisible uses it to reset all
     * three before highlighting one.
     */
    public final void tintSwitcherButton(ImageView imageView) {
        imageView.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.smoke_backdrop, getTheme()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Persists the chosen type under "presentation_type" before highlighting; passing true also
     * pushes the type to the page 0 results list.
     */
    public final void changePresentationType(ImageView clickedImage, SearchResultsAdapter.ItemType type) {
        analyticsTracker.trackEvent(EventTracker.EventName.SEARCH_BUTTON_CHANGE_VIEW, "Current view", type);
        preferences.edit().putString("presentation_type", type.toString()).apply();
        setSearchImageVisible(clickedImage, true);
    }

    @Override
    public void clearQuery() {
        // Guards calls made before onCreate has bound the search view.
        if (searchView != null) {
            searchView.setQuery("");
        }
    }

    public void animateBackAllListViewItems(View exclude) {
        resetLongPressedItems(exclude);
    }

    @Override
    public void trackEvent(String query, String suggestionType) {
        // Stores the type so the next setResultCount event reports which suggestion produced the
        // query; setting the query text then drives the normal query listener.
        this.suggestionType = suggestionType;
        searchView.setQuery("" + query);
    }

    @Override
    public ImageView getExactImage() {
        return collapsedSwitcherButton;
    }

    @Override
    public Facets getFacets() {
        return facets;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes any blur overlay left on the root view when the screen comes back to the front.
        if (rootView != null) {
            Blurry.delete(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ArrayList getLongPressedItems() {
        return pagedViews;
    }

    @Override
    public void resetLongPressedItems(View exclude) {
        // The reset is delayed by 100 ms on the main handler, so it runs after the current event
        // finishes.
        handler.postDelayed(new DispatchRunnable(12, this, exclude), 100);
    }

    @Override
    public void showListState() {
        View searchPresentationSwitcher = presentationSwitcher;

        // Measures the switcher first, so its full height is known before it is shrunk for the
        // animation.
        searchPresentationSwitcher.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = searchPresentationSwitcher.getMeasuredHeight();

        // Starting at a height of 1 pixel and then making the view visible lets the animation grow
        // it from almost nothing up to the measured height.
        searchPresentationSwitcher.getLayoutParams().height = 1;
        searchPresentationSwitcher.setVisibility(View.VISIBLE);
        Animation a = new HeightAnimation(searchPresentationSwitcher, targetHeight);
        // The duration is one millisecond per density-independent pixel; for example, 96 px at
        // density 2 gives 48 ms.
        a.setDuration((int) (targetHeight / searchPresentationSwitcher.getContext().getResources().getDisplayMetrics().density));
        searchPresentationSwitcher.startAnimation(a);

        // The guide appears only if it was never dismissed for good, a preference set by the
        // switcher buttons, and was not already offered in this activity instance.
        if (!preferences.getBoolean("filter_guide_dismissed", false) && guideShown) {
            View guideLayout = getLayoutInflater().inflate(R.layout.search_guide_layout, null);
            Drawable background = guideLayout.findViewById(R.id.search_filter_guide).getBackground();
            background.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.grapevine_bright, getTheme()), PorterDuff.Mode.SRC_ATOP);

            // The popup is built once and reused; touches outside it are allowed, and the
            // transparent background lets it respond to them.
            if (filterGuidePopup == null) {
                filterGuidePopup = new PopupWindow(guideLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                filterGuidePopup.setOutsideTouchable(true);
                filterGuidePopup.setTouchable(true);
                filterGuidePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                filterGuidePopup.setOnDismissListener(new FilterGuideDismissListener(this));

                filterGuidePopup.setTouchInterceptor(new FilterTouchListener(this, 0));
            }

            if (basicSwitcherButton != null) {
                // The popup is shown 500 ms later, below the basic button and aligned to its end;
                // nothing is shown if initSearchView has not yet set the button.
                basicSwitcherButton.postDelayed(() -> {
                    filterGuidePopup.showAsDropDown(basicSwitcherButton, 0, 0, Gravity.END);
                }, 500);
            }
            guideShown = false;
        }
    }

    @Override
    public Merchant getMerchant() {
        return merchant;
    }

    @Override
    public String getDefaultQuery() {
        return null;
    }

    @Override
    public void setSearchImageVisible(ImageView imageView, boolean skipAnimation) {
        // Resets all three buttons to the inactive tint, then gives only the chosen one the active
        // color, so exactly one button looks selected.
        tintSwitcherButton(basicSwitcherButton);
        tintSwitcherButton(collapsedSwitcherButton);
        tintSwitcherButton(fullSwitcherButton);

        imageView.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.smoke, getTheme()), PorterDuff.Mode.SRC_ATOP);
        if (skipAnimation) {
            // Page 0 is looked up only when the adapter holds at least one fragment; the item type
            // comes from the tag that initSearchView put on the button.
            SearchAllSoltatorFragment2 searchFragment = fragmentAdapter.fragments.size() > 0 ? (SearchAllSoltatorFragment) fragmentAdapter.fragments.get(0) : null;
            if (searchFragment != null) {
                SearchResultsAdapter.ItemType itemType = (SearchResultsAdapter.ItemType) imageView.getTag();
                searchFragment.recyclerView.post(new TaggedRunnable(21, searchFragment, itemType));
            }
        }
    }

    @Override
    public void setResultCount(Integer resultCount, Integer wordCount) {
        // Bumps the stored count for the search event, then reports it together with the result
        // count, the word count and the last suggestion type.
        Integer eventOccurrences = analyticsTracker.incrementOccurrences(EventTracker.EventName.SEARCH_BUTTON_SEARCH);
        analyticsTracker.trackEvent(EventTracker.EventName.MY_WINES_BUTTON_SEARCH, "range", "Cellarly", "results_shown", resultCount, "words_in_search_string", wordCount, "Event occurences", eventOccurrences, "Suggestion Type", suggestionType);
    }

    @Override
    public void initSearchView() {
        presentationSwitcher = findViewById(R.id.searchPresentationSwitcher);
        basicSwitcherButton = presentationSwitcher.findViewById(R.id.searchPresentationSwitcherBasic);
        collapsedSwitcherButton = presentationSwitcher.findViewById(R.id.searchPresentationSwitcherCollapsed);
        fullSwitcherButton = presentationSwitcher.findViewById(R.id.searchPresentationSwitcherFull);

        // The tags let setSearchImageVisible read back which item type a button stands for.
        basicSwitcherButton.setTag(SearchResultsAdapter.ItemType.BASIC);
        collapsedSwitcherButton.setTag(SearchResultsAdapter.ItemType.COLLAPSED);
        fullSwitcherButton.setTag(SearchResultsAdapter.ItemType.FULL);

        // Each button changes the presentation, and a click while the guide is showing also closes
        // it and records the dismissal, so the guide is not offered again.
        basicSwitcherButton.setOnClickListener(v -> {
            changePresentationType(basicSwitcherButton, SearchResultsAdapter.ItemType.BASIC);
            if (filterGuidePopup != null && filterGuidePopup.isShowing()) {
                filterGuidePopup.dismiss();
                preferences.edit().putBoolean("filter_guide_dismissed", true).apply();
            }
        });
        collapsedSwitcherButton.setOnClickListener(v -> {
            changePresentationType(collapsedSwitcherButton, SearchResultsAdapter.ItemType.COLLAPSED);
            if (filterGuidePopup != null && filterGuidePopup.isShowing()) {
                filterGuidePopup.dismiss();
                preferences.edit().putBoolean("filter_guide_dismissed", true).apply();
            }
        });
        fullSwitcherButton.setOnClickListener(v -> {
            changePresentationType(fullSwitcherButton, SearchResultsAdapter.ItemType.FULL);
            if (filterGuidePopup != null && filterGuidePopup.isShowing()) {
                filterGuidePopup.dismiss();
                preferences.edit().putBoolean("filter_guide_dismissed", true).apply();
            }
        });
    }

    @Override
    public void showNoResultsState() {
        // Dismisses the filter guide if it exists, so it does not stay on screen when there are no
        // results.
        if (filterGuidePopup != null) {
            filterGuidePopup.dismiss();
        }
    }

    @Override
    public void showResultsState() {
        final View v = presentationSwitcher;

        // Collapses from the last measured height, with the same one-millisecond-per-dp duration
        // as the expand animation in showListState.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new CollapseAnimation(v, initialHeight);
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

}
