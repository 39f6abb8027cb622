/*
 * Presents a tabbed editor for the criteria of a wine search. Each page of a wrapping view pager
 * shows one filter category, and the activity serves those pages their chip lists, text-search
 * results, facet children and selection counts through the FilterController methods. onCreate
 * builds the WineExplorerSearch from the intent extras, either a serialized search or one key per
 * criterion. It then computes the user's average review rating per style, region, country and
 * grape from the local database, and wires up the tabs, badges and enter transitions. The search
 * object, the per-category facets in facetsByType and the lazily cached entity lists are shared
 * state read by every item builder. EventBus delivers facet data, result counts and filter changes
 * between onResume and onPause; facet and filter-change events refresh the tab badges, while
 * result-count events only update the stored count.
 */
package com.soltator.activities;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.TasteFragment;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.views.FilterTabLayout;
import com.soltator.views.ViewUtils;

import filters.FilterBuilder;
import comparators.FacetIndexComparator;
import app.listeners2.ListIndexComparator;
import app.database.DatabaseHelper;
import app.events.ResultCountEvent;
import app.events.FacetsEvent;
import app.campaign2.ExploreHelper;
import errors.ErrorParser;
import filters.FilterCategory;
import filters.MainFilter;
import app.shopping.FilterController;
import ordering.OrderComparator;
import pager.BaseFragmentPagerAdapter;
import app.search.ui.SearchFilters;
import app.labelscan.WineTypeUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import xyz.santeri.wvp.WrappingViewPager;

/**
 * Activity that lets the user define the filter criteria for a wine search
 */
public class FilterSelectActivity extends BaseActivity implements FilterController, FilterTabLayout.IHelper
{
  /**
   * Describes one row of a filter list. The view type picks the layout, type and value say which
   * category and entity the row stands for (for some show-all rows, which list of child items),
   * and label is the text shown. The icon fields and countryCode are filled in by the builders
   * only where a row needs them.
   */
  public static final class FilterItem
  {
    /**
     * View type codes accepted by the constructor; each maps to one layout resource below.
     */
    public static final int SEARCH_ITEM = 1;
    public static final int HEADER_ITEM = 2;
    public static final int CHIP_ITEM = 3;
    public static final int SHOW_ALL_ITEM = 4;
    public static final int NO_RESULTS_ITEM = 5;

    /**
     * Only the five codes above pick a layout; any other non-zero code leaves layoutRes at 0.
     */
    public FilterItem(int viewType, FilterCategory categories, Object itemObj, String itemLabel)
    {
      // A zero view type is rejected with an exception before any field is set.
      if (viewType == 0)
      {
        throw new NullPointerException();
      }
      switch (viewType)
      {
        case SEARCH_ITEM:
          this.layoutRes = R.layout.filter_search_item;
          break;
        case HEADER_ITEM:
          this.layoutRes = R.layout.filter_header_item;
          break;
        case CHIP_ITEM:
          this.layoutRes = R.layout.filter_chip_item;
          break;
        case SHOW_ALL_ITEM:
          this.layoutRes = R.layout.filter_show_all_item;
          break;
        case NO_RESULTS_ITEM:
          this.layoutRes = R.layout.filter_no_wines_made_the_cut_item;
          break;
      }
      this.type = categories;
      this.value = itemObj;
      this.label = itemLabel;
    }

    /**
     * Header icon set by addGrapeItems for the popular and all-grapes headers; it stays null on
     * every other row.
     */
    public Drawable icon;

    /**
     * Drawn from the shared static Random when the item is created, so rebuilding a list gives new
     * ids even for the same entity.
     */
    public final long uid = random.nextLong();
    public int layoutRes;

    /**
     * Value is a Country, Region, WineStyle, Grape, Volume, Food, WineType or Integer year for
     * chips, and a List of FilterItem for the show-all rows built in buildItems. It is null for
     * search, header and no-results rows and for the show-all rows added elsewhere.
     */
    public FilterCategory type;
    public Object value;
    public String label;
    /**
     * Drawable resource ids for wine type and food chips, one for the normal variant and one for
     * the white variant, taken from ViewUtils.
     */
    public Integer vectorIcon;
    public Integer whiteIcon;
    /**
     * Set on country chips and on region and style headers, so a row can be tied back to its
     * country code.
     */
    public String countryCode;

  }

  /**
   * Single generator shared by every FilterItem for its uid.
   */
  public static final Random random = new Random();

  /**
   * Category the screen was opened for, from the main_filter extra; null when that extra is
   * absent. It decides which tabs FilterBuilder creates, which selection the clear button ignores,
   * and whether red or white type picks steer the default grapes.
   */
  public MainFilter mainFilter;
  /**
   * The search being edited. The count and item builders dereference it directly, so it must be
   * non-null once onCreate has passed the bundle check.
   */
  public WineExplorerSearch wineSearch;
  /**
   * Lazily loaded entity lists. Each is filled on first use by its getter or by buildItems and
   * kept for the life of the activity, so later database changes are not reflected.
   */
  public List<Country> allCountries;
  public List<Region> regions;
  public List<WineStyle> wineStyles;
  public List<Grape> popularGrapes;
  public List<Grape> allGrapes;
  public List<Country> popularCountries;
  public List<Volume> volumes;
  /**
   * Years from the current one down to 1790, built once by getYears.
   */
  public ArrayList<Integer> years;

  /**
   * Food groups for the pairing tab, loaded together the first time buildItems runs for PAIRING
   * while all four are still null.
   */
  public List<Food> meatPairings;
  public List<Food> cheesePairings;
  public List<Food> seafoodPairings;
  public List<Food> otherPairings;

  public WrappingViewPager viewPager;

  public View clearAllButton;

  public View doneButton;

  public View footerView;

  /**
   * Tab layout that contains all the filter options
   */
  public TabLayout filterTabs;

  /**
   * Holds the filter types and fragments for each filters tab
   */
  public FilterPagerAdapter pagerAdapter;

  /**
   * The list that holds the filter type. Eg. type, region ...
   */
  public final ArrayList<FilterCategory> filterTypes = new ArrayList<FilterCategory>();

  /**
   * current position of the view pager
   */
  public int currentPosition = -1;

  /**
   * Set in onCreate and cleared by the first canClearFilters call, so only that first call returns
   * true.
   */
  public boolean pendingDismiss;

  /**
   * True after searchItems and false after buildItems or getSelectedFacets; hasPendingChanges,
   * isFilterColorEnabled and shouldScrollToSelection all read it.
   */
  public boolean searchActive;

  /**
   * Copied from the loaded flag of the latest FacetsEvent and exposed through hasFilterData.
   */
  public boolean hasFilterData;

  /**
   * Maps country code to Country, in the name order of getAllCountries. It is shared by the region
   * and style builders and built by whichever of them runs first.
   */
  public LinkedHashMap<String, Country> countriesByCode;

  /**
   * Styles grouped by their country code; groups keep their order of first appearance in
   * getWineStyles, which is sorted by country.
   */
  public LinkedHashMap<String, ArrayList<WineStyle>> wineStylesByCountry;

  /**
   * Regions grouped by country in the same way, from getRegions.
   */
  public LinkedHashMap<String, ArrayList<Region>> regionsByCountry;

  /**
   * Accent-stripped words of the last non-empty search query; null until searchItems first runs
   * with text.
   */
  public String[] searchTerms;

  /**
   * Set in onCreate only when the main filter is TYPE. When both flags are set, red wins over
   * white in getSelectedFacets.
   */
  public boolean redSelected;
  public boolean whiteSelected;
  /**
   * Zero when no merchant_id extra was passed. A non-zero value asks FilterBuilder for the
   * merchant tab set and is passed on to the taste page.
   */
  public long merchantId;

  /**
   * Containing the model of last explore search request model
   */
  public SearchFilters exploreRequestModel;
  /**
   * Starts from ARG_RESULT_COUNT, is replaced by each ResultCountEvent, and is returned by
   * getFilterCount.
   */
  public int resultCount = 0;
  /**
   * Read from the intent and forwarded to facet lookups and to the arguments of each page.
   */
  public boolean newDefaultSorting;
  /**
   * Holds the last fragment created by onClick.
   */
  public FilterTypeFragment typeFragment;

  /**
   * Average of the user's non-zero review ratings, keyed by wine style id, region id, country code
   * and grape id respectively. The maps are filled once in onCreate and left empty when a query
   * fails. Keys are Long except in ratingsByCountry, where they are String codes.
   */
  public HashMap ratingsByWineStyle = new HashMap<Long, Float>();
  public HashMap ratingsByRegion = new HashMap<Long, Float>();
  public HashMap ratingsByCountry = new HashMap<String, Float>();
  public HashMap ratingsByGrape = new HashMap<Long, Float>();

  /**
   * Full facet response from the latest FacetsEvent; selectFacet sets it back to null.
   */
  public Facets facet;

  /**
   * One facet per category. It is filled from FacetsEvent for categories without a selection and
   * overwritten by updateFacet, and findFacet prefers these entries.
   */
  public HashMap<FilterCategory, Facet> facetsByType = new HashMap<>();

  /**
   * Finishes at once when there are no extras. Otherwise it reads the search and options from the
   * extras, computes the four rating maps, builds one tab per filter category and installs the
   * enter transitions. The rating queries run synchronously on the calling thread before the tabs
   * are set up.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter_select);

    //set the status bar color to white
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    getWindow().setStatusBarColor(Color.WHITE);

    // Extract all filters from the arguments
    Bundle bundle = getIntent().getExtras();
    // Without extras there is no search to edit, so the activity closes; every later step assumes
    // the bundle exists.
    if (bundle == null)
    {
      supportFinishAfterTransition();
      return;
    }

    // A serialized search takes precedence and is used as is; none of the per-key defaults below
    // are applied to it.
    if (bundle.containsKey("we_search"))
    {
      wineSearch = (WineExplorerSearch) bundle.getSerializable("we_search");
    }
    else
    {
      // Each list criterion is read from its own key and replaced by an empty list when missing,
      // so in this path every list in the search is non-null.
      WineExplorerSearch wineExplorerSearch = FilterBuilder.createSearch();
      if (bundle.containsKey("types"))
        wineExplorerSearch.setWine_types((ArrayList<WineType>) bundle.getSerializable("types"));
      if (wineExplorerSearch.getWine_types() == null)
        wineExplorerSearch.setWine_types(new ArrayList<>());
      if (bundle.containsKey("styles"))
        wineExplorerSearch.setWine_style_ids((ArrayList<Long>) bundle.getSerializable("styles"));
      if (wineExplorerSearch.getWine_style_ids() == null)
        wineExplorerSearch.setWine_style_ids(new ArrayList<>());
      if (bundle.containsKey("regions"))
        wineExplorerSearch.setRegion_ids((ArrayList<Long>) bundle.getSerializable("regions"));
      if (wineExplorerSearch.getRegion_ids() == null)
        wineExplorerSearch.setRegion_ids(new ArrayList<>());
      if (bundle.containsKey("countries"))
        wineExplorerSearch.setCountry_codes((ArrayList<String>) bundle.getSerializable("countries"));
      if (wineExplorerSearch.getCountry_codes() == null)
        wineExplorerSearch.setCountry_codes(new ArrayList<>());
      if (bundle.containsKey("grapes"))
        wineExplorerSearch.setGrape_ids((ArrayList<Long>) bundle.getSerializable("grapes"));
      if (wineExplorerSearch.getGrape_ids() == null)
        wineExplorerSearch.setGrape_ids(new ArrayList<>());
      if (bundle.containsKey("foods"))
        wineExplorerSearch.setFood_pairing_ids((ArrayList<Long>) bundle.getSerializable("foods"));
      if (wineExplorerSearch.getFood_pairing_ids() == null)
        wineExplorerSearch.setFood_pairing_ids(new ArrayList<>());
      if (bundle.containsKey("wine_years"))
        wineExplorerSearch.setWine_years((ArrayList<Integer>) bundle.getSerializable("wine_years"));
      if (wineExplorerSearch.getWine_years() == null)
        wineExplorerSearch.setWine_years(new ArrayList<>());
      // Boolean and year flags stay null when their key is absent; the clear button and the
      // SPECIAL count treat null the same as false.
      if (bundle.containsKey("wsa"))
        wineExplorerSearch.setWsa((Boolean) bundle.getSerializable("wsa"));
      else
        wineExplorerSearch.setWsa(null);
      if (bundle.containsKey("wsa_year"))
        wineExplorerSearch.setWsa_year((Integer) bundle.getSerializable("wsa_year"));
      else
        wineExplorerSearch.setWsa_year(null);
      if (bundle.containsKey("natural"))
        wineExplorerSearch.setNatural((Boolean) bundle.getSerializable("natural"));
      else
        wineExplorerSearch.setNatural(null);
      if (bundle.containsKey("bottle_size_ids"))
        wineExplorerSearch.setBottle_size_ids((ArrayList<Long>) bundle.getSerializable("bottle_size_ids"));
      if (wineExplorerSearch.getBottle_size_ids() == null)
        wineExplorerSearch.setBottle_size_ids(new ArrayList<>());
      // The rating and price bounds are also null when their key is absent. With the key present,
      // the getFloat default only applies if the stored value cannot be read as a float.
      if (bundle.containsKey("min_rating"))
        wineExplorerSearch.setAverage_rating(bundle.getFloat("min_rating", 0F));
      else
        wineExplorerSearch.setAverage_rating(null);
      if (bundle.containsKey("price_min"))
        wineExplorerSearch.setPrice_range_minimum(bundle.getFloat("price_min", 0f));
      else
        wineExplorerSearch.setPrice_range_minimum(null);
      if (bundle.containsKey("price_max"))
        wineExplorerSearch.setPrice_range_maximum(bundle.getFloat("price_max", Float.MAX_VALUE));
      else
        wineExplorerSearch.setPrice_range_maximum(null);
      wineSearch = wineExplorerSearch;
    }
    if (bundle.containsKey("main_filter"))
    {
      mainFilter = (MainFilter) bundle.getSerializable("main_filter");
      // With TYPE as the main filter, the chosen wine types are scanned once so red or white picks
      // can steer the default grape suggestions. For example, types [WHITE, RED] set both flags,
      // and getSelectedFacets then uses the red list.
      if (MainFilter.TYPE.equals(mainFilter) && wineSearch != null && wineSearch.getWine_types() != null)
        for (WineType type : wineSearch.getWine_types())
        {
          if (WineType.RED.equals(type))
            redSelected = true;
          else if (WineType.WHITE.equals(type))
            whiteSelected = true;
        }
    }
    if (bundle.containsKey("ARG_EXPLORE_REQUEST_MODEL"))
    {
      this.exploreRequestModel = (SearchFilters) bundle.getSerializable("ARG_EXPLORE_REQUEST_MODEL");
    }
    if (bundle.containsKey("merchant_id"))
    {
      this.merchantId = bundle.getLong("merchant_id");
    }
    if (bundle.containsKey("ARG_RESULT_COUNT"))
    {
      this.resultCount = bundle.getInt("ARG_RESULT_COUNT");
    }
    // A missing key yields false.
    this.newDefaultSorting = bundle.getBoolean("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", false);

    clearAllButton = findViewById(R.id.clear_all);
    doneButton = findViewById(R.id.done);
    footerView = findViewById(R.id.footer);
    clearAllButton.setOnClickListener(new com.google.android.material.textfield.j_2(this, 10));
    // Called as soon as the clear-all view is found, because it only toggles that view; the search
    // and main filter it reads are already set at this point.
    updateClearButtonVisibility();
    doneButton.setOnClickListener(new com.facebook.d_2(this, 11));
    // Arms the one-shot flag that canClearFilters consumes.
    pendingDismiss = true;
    findViewById(R.id.clickable_view).setOnClickListener(new com.google.android.material.textfield.c_2(this, 12));
    findViewById(R.id.clickable_view_2).setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 12));

    //region Ratings populator
    StringBuilder query = new StringBuilder()
        .append(" from USER_VINTAGE UV  JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(" JOIN VINTAGE b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName)
        .append(" JOIN WINE c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName)
        .append(" JOIN WINE_STYLE d ON c." + WineDao.Properties.Style_id.columnName + " = d." + WineStyleDao.Properties.Id.columnName)
        .append(" WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId());

    // Average rating per wine style over the current user's vintages, joined from user vintage to
    // review, vintage, wine and style. Vintages without a review, or whose review rating is 0.0,
    // are excluded, so an unrated style gets no map entry at all rather than 0.
    StringBuilder query2 = new StringBuilder();
    query2.append("select d." + WineStyleDao.Properties.Id.columnName + ", AVG(RATING) ")
        .append(query.toString())
        .append(" AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND ")
        .append(UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT ")
        .append(ReviewDao.Properties.Local_id.columnName + " FROM REVIEW WHERE ")
        .append(ReviewDao.Properties.Rating.columnName + " = 0.0 ) GROUP BY d." + WineStyleDao.Properties.Id.columnName);

    // All four rating queries are wrapped the same way: any exception leaves that map partly or
    // wholly empty, and getFilterScore then returns null for the missing keys.
    Cursor cursor = null;
    try
    {
      cursor = DatabaseHelper.getDaoMaster().getDatabase().rawQuery(query2.toString(), null);

      if (cursor != null)
      {
        while (cursor.moveToNext())
        {
          // Column 0 is the grouped id and column 1 the average, matching the select list.
          long wineStyleId = cursor.getLong(0);
          float rating = cursor.getFloat(1);
          ratingsByWineStyle.put(wineStyleId, rating);
        }
        cursor.close();
      }
    }
    catch (Exception e)
    {
      // do nothing here ... it is ok to fail.
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }

    // Same join chain as for styles, but ending at the wine's region instead of its style.
    query = new StringBuilder()
        .append(" from USER_VINTAGE UV  JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(" JOIN VINTAGE b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName)
        .append(" JOIN WINE c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName)
        .append(" JOIN REGION d ON c." + WineDao.Properties.Region_id.columnName + " = d." + RegionDao.Properties.Id.columnName)
        .append(" WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId());

    StringBuilder query3 = new StringBuilder();
    // Average rating per region id, with the same missing-review and zero-rating exclusions.
    query3.append("select d." + RegionDao.Properties.Id.columnName + ", AVG(RATING) ")
        .append(query.toString())
        .append(" AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND ")
        .append(UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT ")
        .append(ReviewDao.Properties.Local_id.columnName + " FROM REVIEW WHERE ")
        .append(ReviewDao.Properties.Rating.columnName + " = 0.0 ) GROUP BY d." + RegionDao.Properties.Id.columnName);
    cursor = null;
    try
    {
      cursor = DatabaseHelper.getDaoMaster().getDatabase().rawQuery(query3.toString(), null);

      if (cursor != null)
      {
        while (cursor.moveToNext())
        {
          long regionId = cursor.getLong(0);
          float rating = cursor.getFloat(1);
          ratingsByRegion.put(regionId, rating);
        }
        cursor.close();
      }
    }
    catch (Exception e)
    {
      // do nothing here ... it is ok to fail.
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }

    // Derived table of (user vintage, country, review, rating) rows from three sources joined by
    // UNION. The first uses a non-empty corrected country, or else the country of the wine's
    // region. The second uses the country of the winery's region for wines whose region id is
    // empty. The third uses the country of a light winery row whose id equals the vintage's wine
    // id. UNION drops rows that are identical across the branches.
    StringBuilder query4 = new StringBuilder()
        .append(" ( SELECT UV." + UserVintageDao.Properties.Local_id.columnName)
        .append(", IFNULL( C." + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName + ") AS COUNTRY")
        .append(" , UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(", RV." + ReviewDao.Properties.Rating.columnName)
        .append(" FROM USER_VINTAGE UV  JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(" JOIN VINTAGE V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName)
        .append(" JOIN WINE W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName)
        .append(" LEFT JOIN REGION R  ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName)
        .append(" LEFT JOIN CORRECTIONS C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName + " AND C." + CorrectionsDao.Properties.Country.columnName + " != '' ")
        .append(" WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId())
        .append(" UNION  SELECT UV." + UserVintageDao.Properties.Local_id.columnName)
        .append(", R." + RegionDao.Properties.Country.columnName)
        .append(", UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(", RV." + ReviewDao.Properties.Rating.columnName)
        .append(" FROM USER_VINTAGE UV  JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(" JOIN VINTAGE V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName)
        .append(" JOIN WINE W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName)
        .append(" JOIN WINERY WR  ON WR." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName)
        .append(" LEFT JOIN REGION R  ON R." + RegionDao.Properties.Id.columnName + " = WR." + WineryDao.Properties.Region_id.columnName)
        .append(" WHERE W." + WineDao.Properties.Region_id.columnName + " == '' ")
        .append(" AND WR." + WineryDao.Properties.Region_id.columnName + " != '' ")
        .append(" AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId())
        .append(" UNION  SELECT UV." + UserVintageDao.Properties.Local_id.columnName)
        .append(", LW." + LightWineryDao.Properties.Country.columnName)
        .append(", UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(", RV." + ReviewDao.Properties.Rating.columnName)
        .append(" FROM USER_VINTAGE UV  JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName)
        .append(" JOIN VINTAGE V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName)
        .append(" JOIN LIGHT_WINERY LW  ON LW." + LightWineryDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName)
        .append(" WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " ) ");
    // Averages the derived rows per country, skipping null or empty countries, vintages without a
    // review and reviews rated 0.0. A vintage reached through two branches with different
    // countries counts toward both.
    StringBuilder countryQuery = new StringBuilder()
        .append("SELECT COUNTRY, AVG(RATING) FROM ")
        .append(query4.toString())
        .append(" WHERE COUNTRY IS NOT NULL AND COUNTRY <> ''  AND ")
        .append(UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND ")
        .append(UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT ")
        .append(ReviewDao.Properties.Local_id.columnName + " FROM REVIEW WHERE ")
        .append(ReviewDao.Properties.Rating.columnName + " = 0.0 ) GROUP BY COUNTRY ");
    cursor = null;
    try
    {
      cursor = DatabaseHelper.getDaoMaster().getDatabase().rawQuery(countryQuery.toString(), null);

      if (cursor != null)
      {
        while (cursor.moveToNext())
        {
          // Country keys are strings, unlike the numeric ids in the other three maps.
          String countryId = cursor.getString(0);
          float rating = cursor.getFloat(1);
          ratingsByCountry.put(countryId, rating);
        }
        cursor.close();
      }
    }
    catch (Exception e)
    {
      // do nothing here ... it is ok to fail.
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }

    // One row per user vintage and grape. The grape comes from the vintage's grape corrections
    // when one exists, and from the wine's own grapes otherwise. Reviews rated 0.0 are dropped in
    // the join, and rows with no grape id are removed by the outer filter.
    StringBuilder query5 = new StringBuilder()
        .append("(SELECT UV." + UserVintageDao.Properties.Local_id.columnName)
        .append(", CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL THEN GC." + GrapeDao.Properties.Name.columnName + " ELSE G." + GrapeDao.Properties.Name.columnName + " END AS NAME")
        .append(", CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL THEN GC." + GrapeDao.Properties.Id.columnName + " ELSE G." + GrapeDao.Properties.Id.columnName + " END AS ID")
        .append(", REV." + ReviewDao.Properties.Rating.columnName)
        .append(" FROM USER_VINTAGE UV JOIN VINTAGE V ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName)
        .append(" JOIN REVIEW REV ON UV." + UserVintageDao.Properties.Review_id.columnName + " = REV." + ReviewDao.Properties.Local_id.columnName + " AND REV." + ReviewDao.Properties.Rating.columnName + " != 0.0")
        .append(" JOIN WINE W ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName)
        .append(" LEFT JOIN GRAPE_TO_WINE GTW ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName)
        .append(" LEFT JOIN GRAPE G ON G." + GrapeDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName)
        .append(" LEFT JOIN GRAPE_TO_CORRECTIONS GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName)
        .append(" LEFT JOIN GRAPE GC ON GC." + GrapeDao.Properties.Id.columnName + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName)
        .append(" WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId())
        .append(" ) WHERE " + GrapeDao.Properties.Id.columnName + " IS NOT NULL");
    // Averages those rows per grape id into ratingsByGrape.
    StringBuilder query6 = new StringBuilder();
    query6.append("SELECT " + GrapeDao.Properties.Id.columnName + ", AVG(RATING) FROM ")
        .append(query5.toString())
        .append(" GROUP BY " + GrapeDao.Properties.Id.columnName);
    cursor = null;
    try
    {
      cursor = DatabaseHelper.getDaoMaster().getDatabase().rawQuery(query6.toString(), null);

      if (cursor != null)
      {
        while (cursor.moveToNext())
        {
          long grapeId = cursor.getLong(0);
          float rating = cursor.getFloat(1);
          ratingsByGrape.put(grapeId, rating);
        }
        cursor.close();
      }
    }
    catch (Exception e)
    {
      // do nothing here ... it is ok to fail.
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
    //endregion

    // Set up the filter types
    filterTypes.addAll(FilterBuilder.getFilterTypes(mainFilter, merchantId != 0L));

    // setupWithViewPager below creates one tab per adapter page, and the page count is the size of
    // filterTypes, so the type list must be complete before the adapter is attached.
    filterTabs = findViewById(R.id.filter_buttons);
    viewPager = findViewById(R.id.wrapping_view_pager);
    viewPager.setAnimationDuration(250L);
    // The adapter builds a page fragment for each entry of filterTypes and reads the activity's
    // merchant id, sorting flag and explore request model when doing so.
    pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager(), this);
    viewPager.setAdapter(pagerAdapter);
    filterTabs.setupWithViewPager(viewPager);

    // Refresh tabs
    for (int position = 0; position < filterTabs.getTabCount(); position++)
    {
      TabLayout.Tab tab = filterTabs.getTabAt(position);
      // The custom view must be set before updateTabBadge, which looks up the badge inside it and
      // toggles its enabled, alpha and activated states.
      tab.setCustomView(R.layout.filter_tab_item2);
      updateTabBadge(getSelectedNumberOfItems(pagerAdapter.getFilterType(position)), tab, hasFacetData(position));
      // Categories outside the switch keep -1 as the icon id.
      int drawable = -1;
      switch (pagerAdapter.getFilterType(position))
      {
        case TYPE:
          drawable = com.soltator.views.R.drawable.filter_type;
          break;
        case COUNTRY:
          drawable = com.soltator.views.R.drawable.filter_country;
          break;
        case REGION:
          drawable = com.soltator.views.R.drawable.filter_region;
          break;
        case STYLE:
          drawable = com.soltator.views.R.drawable.filter_style;
          break;
        case GRAPE:
          drawable = com.soltator.views.R.drawable.filter_grape;
          break;
        case VINTAGE:
          drawable = com.soltator.views.R.drawable.filter_vintage;
          break;
        case TASTE:
          drawable = com.soltator.views.R.drawable.filter_taste;
          break;
        case BOTTLE_SIZE:
          drawable = com.soltator.views.R.drawable.filter_bottle_size;
          break;
        case PAIRING:
          drawable = com.soltator.views.R.drawable.filter_pairing;
          break;
        case SPECIAL:
          drawable = com.soltator.views.R.drawable.filter_special;
          break;
        case MERCHANT:
          drawable = com.soltator.views.R.drawable.filter_merchant;
          break;
      }
      tab.setIcon(drawable);
    }

    // Set the initial selected filter
    FilterCategory initialSelectedFilter = (FilterCategory) getIntent().getSerializableExtra("ARG_SELECTED_FILTER_TYPE");
    // Selects the tab of the category passed as ARG_SELECTED_FILTER_TYPE; without that extra the
    // first tab stays selected.
    if (initialSelectedFilter != null)
    {
      filterTabs.getTabAt(filterTypes.indexOf(initialSelectedFilter)).select();
    }

    // Hide the keyboard while paging and refresh the tab badges once paging settles
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      // Called many times during a drag, so the keyboard is hidden as soon as the user starts
      // paging.
      @Override
      public void onPageScrolled(int i, float v, int i1)
      {
        resetFilters();
      }

      @Override
      public void onPageSelected(int position)
      {
        resetFilters();
      }

      @Override
      public void onPageScrollStateChanged(int state)
      {
        // Badges are recomputed once the pager starts settling or becomes idle, because the page
        // just left may have changed the search.
        if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE)
        {
          refreshTabBadges(filterTabs);
        }
      }
    });

    // The pager slides down from the top for 250 ms after a 250 ms delay, then the footer fades in
    // for 250 ms.
    Slide slideViewPagerTransition = new Slide(Gravity.TOP);
    slideViewPagerTransition.addTarget(viewPager).setInterpolator(new AccelerateInterpolator()).setDuration(250L).setStartDelay(250L);

    Transition footerTransition = new Fade(Fade.IN);
    footerTransition.addTarget(footerView).setInterpolator(new AccelerateInterpolator()).setDuration(250L);
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(slideViewPagerTransition).addTransition(footerTransition);
    // Sequential ordering makes the footer fade start only after the pager's slide has finished.
    transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
    getWindow().setEnterTransition(transitionSet);
    Transition sharedElementTransition = getWindow().getSharedElementEnterTransition();
    // The shared-element enter transition gets a TransitionDelayListener that is also handed the
    // slide transition.
    sharedElementTransition.addListener(new TransitionDelayListener(sharedElementTransition, slideViewPagerTransition));
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // Registering here means the sticky FacetsEvent is delivered again on every resume, and events
    // posted while paused are not received. onPause must unregister to keep the pair balanced,
    // since EventBus rejects a second registration of the same subscriber.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onPause()
  {
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  /**
   * Shows the clear-all button when the search holds any criterion beyond the category the screen
   * was opened for. For example, opened with main filter TYPE and only RED selected, the type
   * clause is skipped and the button stays hidden; adding one region makes it visible.
   */
  public final void updateClearButtonVisibility()
  {
    final FilterCategory TYPE_SELECTED = FilterCategory.TYPE;
    final FilterCategory STYLE_SELECTED = FilterCategory.STYLE;
    final FilterCategory PAIRING_SELECTED = FilterCategory.PAIRING;
    clearAllButton.setVisibility(View.GONE);

    FilterCategory currentTypeSelected = null;
    // FOOD, STYLE and TYPE map to the category whose selection is ignored; any other main filter,
    // or null, ignores nothing.
    if (mainFilter != null)
    {
      switch (mainFilter)
      {
        case FOOD:
          currentTypeSelected = PAIRING_SELECTED;
          break;
        case STYLE:
          currentTypeSelected = STYLE_SELECTED;
          break;
        case TYPE:
          currentTypeSelected = TYPE_SELECTED;
          break;
      }
    }

    if (wineSearch != null)
    {
      // WSA and natural count only when explicitly TRUE; the remaining criteria are delegated to
      // ExploreHelper.hasAdvancedFilters.
      if ((!TYPE_SELECTED.equals(currentTypeSelected)
          && wineSearch.getWine_types() != null && !wineSearch.getWine_types().isEmpty())
          || (!STYLE_SELECTED.equals(currentTypeSelected)
          && wineSearch.getWine_style_ids() != null && !wineSearch.getWine_style_ids().isEmpty())
          || (!PAIRING_SELECTED.equals(currentTypeSelected)
          && wineSearch.getFood_pairing_ids() != null && !wineSearch.getFood_pairing_ids().isEmpty())
          || (wineSearch.getRegion_ids() != null && !wineSearch.getRegion_ids().isEmpty())
          || (wineSearch.getWine_years() != null && !wineSearch.getWine_years().isEmpty())
          || (wineSearch.getGrape_ids() != null && !wineSearch.getGrape_ids().isEmpty())
          || (wineSearch.getCountry_codes() != null && !wineSearch.getCountry_codes().isEmpty())
          || (Boolean.TRUE.equals(wineSearch.getWsa()))
          || (Boolean.TRUE.equals(wineSearch.getNatural()))
          || (ExploreHelper.hasAdvancedFilters(wineSearch))
          || (wineSearch.getBottle_size_ids() != null && !wineSearch.getBottle_size_ids().isEmpty())
          )
      {
        clearAllButton.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Recomputes every tab's badge count and enabled state from the current search and stored
   * facets.
   */
  public final void refreshTabBadges(final TabLayout tabs)
  {
    for (int position = 0; position < tabs.getTabCount(); position++)
    {
      TabLayout.Tab tab = tabs.getTabAt(position);
      updateTabBadge(getSelectedNumberOfItems(pagerAdapter.getFilterType(position)), tab, hasFacetData(position));
    }
  }

  /**
   * A tab is disabled when its filter supports facets but no facet values are available
   */
  public final boolean hasFacetData(int position)
  {
    // Looks the facet up with isChildRequest false, so a category with no stored facet falls back
    // to one derived from the full facet response. Categories whose facets ErrorParser does not
    // support always count as having data.
    FilterCategory type = filterTypes.get(position);
    if (ErrorParser.supportsFacets(type))
    {
      Facet facet = findFacet(type, false);
      if (facet == null || facet.ids == null || facet.ids.isEmpty())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * A disabled tab is drawn at half opacity. A positive count marks the tab activated and shows
   * the number, while zero or less hides the badge; for example, two selected grapes give a badge
   * reading 2.
   */
  public static void updateTabBadge(final int count, final TabLayout.Tab tab, boolean enabled)
  {
    tab.getCustomView().setEnabled(enabled);
    tab.getCustomView().setAlpha(enabled ? 1 : 0.5f);

    TextView badge = (TextView) tab.getCustomView().findViewById(R.id.badge);
    if (count > 0)
    {
      tab.getCustomView().setActivated(true);
      badge.setVisibility(View.VISIBLE);
      badge.setText(String.valueOf(count));
    }
    else
    {
      tab.getCustomView().setActivated(false);
      badge.setVisibility(View.GONE);
    }
  }

  @Override
  public WineExplorerSearch getWineExplorerSearch()
  {
    return wineSearch;
  }

  @Override
  public boolean hasFilterData()
  {
    return hasFilterData;
  }

  /**
   * Reports whether the last list request was a text search.
   */
  @Override
  public boolean hasPendingChanges()
  {
    return searchActive;
  }

  /**
   * Builds the full chip list for one category from local data, optionally starting with a search
   * row; categories not handled here yield an empty list. It resets searchActive, so a call from
   * searchItems with an empty query ends with the flag false.
   */
  public final ArrayList<FilterItem> buildItems(FilterCategory filterCategory, boolean addHeader)
  {
    searchActive = false;
    ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
    switch (filterCategory)
    {
      case REGION:
        if (addHeader)
        {
          filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_regions)));
        }

        // The country and region maps are built only on first use and then reused by later REGION
        // or STYLE builds.
        if (countriesByCode == null && getAllCountries() != null)
        {
          countriesByCode = new LinkedHashMap<>();
          for (Country country : getAllCountries())
          {
            countriesByCode.put(country.getCode(), country);
          }
        }

        if (regionsByCountry == null && getRegions() != null)
        {
          regionsByCountry = new LinkedHashMap<>();
          for (Region region : getRegions())
          {
            // containsKey keeps one list per country even if a country's regions are not
            // contiguous; key order is the order of first appearance.
            if (!regionsByCountry.containsKey(region.getCountry()))
            {
              regionsByCountry.put(region.getCountry(), new ArrayList<>());
            }
            regionsByCountry.get(region.getCountry()).add(region);
          }
        }

        if (countriesByCode != null && regionsByCountry != null)
        {
          for (Map.Entry<String, ArrayList<Region>> entry : regionsByCountry.entrySet())
          {
            // A country gets a header only if its code is among all known countries and it has at
            // least one region; regions with unknown codes produce no rows.
            if (countriesByCode.get(entry.getKey()) != null && entry.getValue().size() != 0)
            {
              FilterItem header = new FilterItem(FilterItem.HEADER_ITEM, filterCategory, null, getString(R.string.regions_in_country, countriesByCode.get(entry.getKey()).getName()));
              header.countryCode = entry.getKey();
              filterItems.add(header);

              Facet facet = facetsByType.get(FilterCategory.REGION);
              if (facet != null)
              {
                // Sorts the cached group in place, so the facet order persists into later builds
                // until another facet sort.
                Collections.sort(entry.getValue(), new FacetIndexComparator(facet, 0));
              }

              List<FilterItem> subRegions = new ArrayList<>();
              for (Region region : entry.getValue())
              {
                FilterItem subRegion = new FilterItem(FilterItem.CHIP_ITEM, filterCategory, region, region.getName());
                // Top-level regions (no parent id) become chips directly; child regions are
                // collected behind one show-all row per country, whose value is the list of their
                // items.
                if (region.getParent_id() == null)
                {
                  filterItems.add(subRegion);
                }
                else
                {
                  subRegions.add(subRegion);
                }
              }
              if (!subRegions.isEmpty())
              {
                // For example, a country with region A (no parent) and regions B and C (with
                // parents) yields a header, chip A, then one show-all row holding B and C.
                filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, subRegions, null));
              }
            }
          }
        }
        break;
      case COUNTRY:
        if (addHeader)
        {
          filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_countries)));
        }
        // The popular and all-country sections are built independently, so a country can appear in
        // both.
        if (getPopularCountries() != null)
        {
          filterItems.add(new FilterItem(FilterItem.HEADER_ITEM, filterCategory, null, getString(R.string.filter_popular_countries)));
          for (Country c : getPopularCountries())
          {
            filterItems.add(createCountryItem(c, filterCategory));
          }
        }
        if (getAllCountries() != null)
        {
          filterItems.add(new FilterItem(FilterItem.HEADER_ITEM, filterCategory, null, getString(R.string.filter_all_countries)));
          for (Country c : getAllCountries())
          {
            filterItems.add(createCountryItem(c, filterCategory));
          }
        }
        break;
      case GRAPE:
      {
        if (addHeader)
        {
          filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_grapes)));
        }

        // Popular grapes are the 40 with the highest wine counts, and all grapes are sorted by
        // name; both lists are cached after the first load.
        if (popularGrapes == null)
        {
          QueryBuilder<Grape> query = DatabaseHelper.getGrapeDao().queryBuilder();
          query.orderDesc(GrapeDao.Properties.Wines_count);
          query.limit(40);
          popularGrapes = query.list();
        }
        addGrapeItems(filterItems, filterCategory, popularGrapes, getString(R.string.popular_grapes), VectorDrawableCompat.create(getResources(),
                R.drawable.ic_popular_16, null));

        if (allGrapes == null)
        {
          QueryBuilder<Grape> query = DatabaseHelper.getGrapeDao().queryBuilder();
          query.orderAsc(GrapeDao.Properties.Name);
          allGrapes = query.list();
        }
        addGrapeItems(filterItems, filterCategory, allGrapes, getString(R.string.all_grapes), VectorDrawableCompat.create(getResources(),
                R.drawable.ic_trynewstyle_16, null));
      }
      break;
      case STYLE:
        if (addHeader)
        {
          filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_regional_styles)));
        }

        if (countriesByCode == null && getAllCountries() != null)
        {
          countriesByCode = new LinkedHashMap<>();
          for (Country country : getAllCountries())
          {
            countriesByCode.put(country.getCode(), country);
          }
        }

        if (wineStylesByCountry == null && getWineStyles() != null)
        {
          wineStylesByCountry = new LinkedHashMap<>();
          for (WineStyle wineStyle : getWineStyles())
          {
            if (!wineStylesByCountry.containsKey(wineStyle.getCountry()))
            {
              wineStylesByCountry.put(wineStyle.getCountry(), new ArrayList<>());
            }
            wineStylesByCountry.get(wineStyle.getCountry()).add(wineStyle);
          }
        }

        if (countriesByCode != null && wineStylesByCountry != null)
        {
          for (Map.Entry<String, ArrayList<WineStyle>> entry : wineStylesByCountry.entrySet())
          {
            if (countriesByCode.get(entry.getKey()) != null && entry.getValue().size() != 0)
            {
              FilterItem header = new FilterItem(FilterItem.HEADER_ITEM, filterCategory, null, getString(R.string.styles_from_country, countriesByCode.get(entry.getKey()).getName()));
              header.countryCode = entry.getKey();
              filterItems.add(header);

              Facet facet = facetsByType.get(FilterCategory.STYLE);
              if (facet != null)
              {
                Collections.sort(entry.getValue(), new FacetIndexComparator(facet, 1));
              }

              // Three styles or fewer are all shown as chips. Beyond that, the first three are
              // chips and the rest go into a show-all row; for example, five styles give three
              // chips and a show-all row holding two.
              if (entry.getValue().size() <= 3)
              {
                for (WineStyle wineStyle : entry.getValue())
                {
                  filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, wineStyle, wineStyle.getName()));
                }
              }
              else
              {
                List<FilterItem> subItemsWineStyle = new ArrayList<>();
                int idx = 0;
                for (WineStyle wineStyle : entry.getValue())
                {
                  FilterItem subItem = new FilterItem(FilterItem.CHIP_ITEM, filterCategory, wineStyle, wineStyle.getName());
                  if (idx < 3)
                  {
                    filterItems.add(subItem);
                  }
                  else
                  {
                    subItemsWineStyle.add(subItem);
                  }
                  idx++;
                }
                filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, subItemsWineStyle, null));
              }
            }
          }
        }

        break;
      case TYPE:
        // Every wine type except UNKNOWN becomes a chip, with no search row.
        addWineTypeItems(filterItems, new ArrayList<WineType>(Arrays.asList(WineType.values())));
        break;
      case BOTTLE_SIZE:
      {
        // Loaded once and reused. The facet sort below reorders this cached list itself, because
        // itemVolumes is the same list object.
        if (volumes == null)
        {
          QueryBuilder<Volume> query = DatabaseHelper.getVolumeDao().queryBuilder();
          // Cached volumes are limited to the ids from ExploreHelper.getDefaultFilterIds.
          query.where(VolumeDao.Properties.Id.in(ExploreHelper.getDefaultFilterIds().toArray()), new WhereCondition[0]);
          volumes = query.list();
        }

        List<Volume> itemVolumes = volumes;
        Facet facet = facetsByType.get(FilterCategory.BOTTLE_SIZE);
        if (facet != null)
        {
          Collections.sort(itemVolumes, new FacetIndexComparator(facet));
        }
        addVolumeItems(filterItems, FilterCategory.BOTTLE_SIZE, itemVolumes);
      }
      break;
      case PAIRING:

        // All four groups are loaded together on the first build. The fourth group is every food
        // whose id is in none of the three fixed lists.
        if (meatPairings == null && cheesePairings == null && seafoodPairings == null && otherPairings == null)
        {
          List<Long> meatIds = new ArrayList<>(Arrays.asList(4L, 41L, 11L, 8L, 10L, 20L, 9L));
          QueryBuilder<Food> query = DatabaseHelper.getFoodDao().queryBuilder();
          query.where(FoodDao.Properties.Id.in(meatIds.toArray()), new WhereCondition[0]);
          meatPairings = query.list();

          List<Long> cheeseIds = new ArrayList<>(Arrays.asList(38L, 39L, 17L, 35L));
          query = DatabaseHelper.getFoodDao().queryBuilder();
          query.where(FoodDao.Properties.Id.in(cheeseIds.toArray()), new WhereCondition[0]);
          cheesePairings = query.list();

          List<Long> seafoodIds = new ArrayList<>(Arrays.asList(12L, 13L, 28L));
          query = DatabaseHelper.getFoodDao().queryBuilder();
          query.where(FoodDao.Properties.Id.in(seafoodIds.toArray()), new WhereCondition[0]);
          seafoodPairings = query.list();

          List<Long> foodIds = new ArrayList<>();
          foodIds.addAll(meatIds);
          foodIds.addAll(cheeseIds);
          foodIds.addAll(seafoodIds);

          query = DatabaseHelper.getFoodDao().queryBuilder();
          // The exclusion is written as a raw property condition. SqlUtils.appendPlaceholders adds
          // one placeholder per id, so the 7 + 4 + 3 = 14 ids produce a NOT IN clause with 14
          // question marks bound to excludedIds.
          Object[] excludedIds = foodIds.toArray();
          StringBuilder notIn = new StringBuilder(" NOT IN (");
          SqlUtils.appendPlaceholders(notIn, excludedIds.length);
          notIn.append(')');
          query.where(new WhereCondition.PropertyCondition(FoodDao.Properties.Id, notIn.toString(), excludedIds), new WhereCondition[0]);
          otherPairings = query.list();
        }
        // Each group gets its own header; a null group adds nothing.
        addFoodItems(filterItems, FilterCategory.PAIRING, meatPairings, getString(R.string.meat_pairings));
        addFoodItems(filterItems, FilterCategory.PAIRING, cheesePairings, getString(R.string.cheese_pairings));
        addFoodItems(filterItems, FilterCategory.PAIRING, seafoodPairings, getString(R.string.seafood_pairings));
        addFoodItems(filterItems, FilterCategory.PAIRING, otherPairings, getString(R.string.other_pairings));

        break;
      case VINTAGE:
        if (addHeader)
        {
          filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_vintages)));
        }
        // Every year from getYears becomes a chip, newest first.
        if (getYears() != null)
        {
          for (Integer year : getYears())
          {
            filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, year, Integer.toString(year)));
          }
        }
        break;
    }
    return filterItems;
  }

  /**
   * Facet item lists are the full local lists, each starting with a search row.
   */
  @Override
  public ArrayList<FilterItem> getFacetItems(FilterCategory filterCategory)
  {
    return buildItems(filterCategory, true);
  }

  /**
   * Turns a facet into chips. It walks the ids and result counts in step, keeps at most seven ids,
   * loads the matching entities and re-sorts them. It then wraps them with an optional search row
   * and a show-all row. A missing or empty facet yields an empty list.
   */
  @Override
  public ArrayList<FilterItem> getFacetChildren(FilterCategory parentType, Facet parentFacet)
  {
    ArrayList<FilterItem> items = new ArrayList<>();
    if (parentFacet == null || parentFacet.ids == null || parentFacet.ids.isEmpty() || parentFacet.results == null || parentFacet.results.isEmpty())
    {
      return items;
    }

    final List<String> ids = new ArrayList<>();
    Iterator<String> idIter = parentFacet.ids.iterator();
    Iterator<Integer> resultIter = (Iterator) parentFacet.results.iterator();

    // The walk ends at the first null or non-positive count or null id, at the end of either list,
    // or once seven ids are kept. For example, counts [12, 5, 0, 9] keep only the first two ids.
    // Vintage ids that are not all digits are skipped without ending the walk.
    while (idIter.hasNext() && resultIter.hasNext() && ids.size() < 7)
    {
      String id = idIter.next();
      Integer result = resultIter.next();
      if (result != null && result > 0 && id != null)
      {
        // Skip vintage ids that are not plain years
        if (!(FilterCategory.VINTAGE == parentType && !TextUtils.isDigitsOnly(id)))
        {
          ids.add(id);
        }
      }
      else
      {
        break;
      }
    }

    // When no id survives the walk, no database query runs and no rows are added.
    if (ids.isEmpty())
    {
      return items;
    }

    // Each category loads its entities with an IN query on the kept ids; ids with no matching row
    // simply produce no chip.
    switch (parentType)
    {
      case COUNTRY:
        QueryBuilder<Country> countryQuery = DatabaseHelper.getCountryDao().queryBuilder();
        countryQuery.where(CountryDao.Properties.Code.in(ids.toArray()), new WhereCondition[0]);
        List<Country> countries = countryQuery.list();
        addCountryItems(items, parentType, countries);
        break;
      case REGION:
        QueryBuilder<Region> query = DatabaseHelper.getRegionDao().queryBuilder();
        query.where(RegionDao.Properties.Id.in(ids.toArray()), new WhereCondition[0]);
        List<Region> childRegions = query.list();
        addRegionItems(items, parentType, childRegions);
        break;
      case STYLE:
        QueryBuilder<WineStyle> styleQuery = DatabaseHelper.getWineStyleDao().queryBuilder();
        styleQuery.where(WineStyleDao.Properties.Id.in(ids.toArray()), new WhereCondition[0]);
        List<WineStyle> childStyles = styleQuery.list();
        addStyleItems(items, parentType, childStyles);
        break;
      case GRAPE:
        QueryBuilder<Grape> grapeQuery = DatabaseHelper.getGrapeDao().queryBuilder();
        grapeQuery.where(GrapeDao.Properties.Id.in(ids.toArray()), new WhereCondition[0]);
        List<Grape> grapes = grapeQuery.list();
        addGrapeItems(items, parentType, grapes, null, null);
        break;
      case BOTTLE_SIZE:
        QueryBuilder<Volume> volumeQuery = DatabaseHelper.getVolumeDao().queryBuilder();
        volumeQuery.where(VolumeDao.Properties.Id.in(ids.toArray()), new WhereCondition[0]);
        List<Volume> volumes = volumeQuery.list();
        addVolumeItems(items, parentType, volumes);
        break;
      case PAIRING:
        QueryBuilder<Food> foodQuery = DatabaseHelper.getFoodDao().queryBuilder();
        foodQuery.where(FoodDao.Properties.Id.in(ids.toArray()), new WhereCondition[0]);
        List<Food> foods = foodQuery.list();
        addFoodItems(items, parentType, foods, null);
        break;
      case VINTAGE:
        for (String vintage : ids)
        {
          try
          {
            // Vintage chips carry the parsed year as an Integer; a parse failure is logged and
            // that id is skipped.
            items.add(new FilterItem(FilterItem.CHIP_ITEM, parentType, Integer.parseInt(vintage), vintage));
          }
          catch (Exception e)
          {
            Log.e("FilterSelectActivity", "Exception", e);
          }
        }
        break;
    }

    // The chips are re-sorted with a comparator built from the category and the kept id list.
    Collections.sort(items, new ListIndexComparator(parentType, (ArrayList<String>) ids));

    if (!items.isEmpty())
    {
      // Country, region, style, grape and vintage lists get a search row prepended; bottle size
      // and pairing lists only get the trailing show-all row.
      if (FilterCategory.STYLE == parentType || FilterCategory.REGION == parentType || FilterCategory.COUNTRY == parentType || FilterCategory.GRAPE == parentType || FilterCategory.VINTAGE == parentType)
      {
        String title = null;

        switch (parentType)
        {
          case COUNTRY:
            title = getString(R.string.search_countries);
            break;
          case REGION:
            title = getString(R.string.search_regions);
            break;
          case STYLE:
            title = getString(R.string.search_regional_styles);
            break;
          case GRAPE:
            title = getString(R.string.search_grapes);
            break;
          case VINTAGE:
            title = getString(R.string.search_vintages);
            break;
        }

        if (!TextUtils.isEmpty(title))
        {
          FilterItem header = new FilterItem(FilterItem.SEARCH_ITEM, parentType, null, title);
          items.add(0, header);
        }
      }
      items.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, parentType, null, null));
    }
    return items;
  }

  /**
   * A stored facet always wins. Otherwise a child request gets null, and any other request derives
   * a facet from the full response.
   */
  @Override
  public Facet findFacet(FilterCategory type, boolean isChildRequest)
  {
    if (facetsByType.containsKey(type))
      return facetsByType.get(type);

    return isChildRequest ? null : ErrorParser.getFacet(type, facet, newDefaultSorting);
  }

  /**
   * Builds the short list a tab shows before it is expanded. This is either the items selected in
   * the search, mostly ordered by name, or a fixed default set when nothing is selected. Like
   * buildItems, it resets searchActive.
   */
  @Override
  public ArrayList<FilterItem> getSelectedFacets(FilterCategory filterCategory)
  {
    searchActive = false;
    ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
    switch (filterCategory)
    {
      case COUNTRY:
      {
        filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_countries)));
        List<Country> countries;
        if (wineSearch.getCountry_codes() != null && !wineSearch.getCountry_codes().isEmpty())
        {
          QueryBuilder<Country> query = DatabaseHelper.getCountryDao().queryBuilder();
          query.where(CountryDao.Properties.Code.in(wineSearch.getCountry_codes()), new WhereCondition[0]);
          query.orderAsc(CountryDao.Properties.Name);
          countries = query.list();
        }
        else
        {
          QueryBuilder<Country> query = DatabaseHelper.getCountryDao().queryBuilder();
          // The default countries are the seven listed codes; the limit of 40 cannot cut that set.
          query.where(CountryDao.Properties.Code.in("us", "za", "es", "pt", "it", "fr", "de"), new WhereCondition[0]);
          query.limit(40);
          countries = query.list();
        }
        addCountryItems(filterItems, FilterCategory.COUNTRY, countries);

        filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        break;
      }
      case GRAPE:
      {
        filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_grapes)));

        List<Grape> grapes;
        if (wineSearch.getGrape_ids() != null && !wineSearch.getGrape_ids().isEmpty())
        {
          QueryBuilder<Grape> query = DatabaseHelper.getGrapeDao().queryBuilder();
          query.where(GrapeDao.Properties.Id.in(wineSearch.getGrape_ids()), new WhereCondition[0]);
          query.orderAsc(GrapeDao.Properties.Name);
          grapes = query.list();
        }
        else
        {
          // With no selected grapes, the defaults depend on the flags set in onCreate: red picks
          // the first id list, white the second, and neither the mixed one.
          WineType wineTypeFilter = null;
          if (redSelected)
          {
            wineTypeFilter = WineType.RED;
          }
          else if (whiteSelected)
          {
            wineTypeFilter = WineType.WHITE;
          }

          List<Long> ids;
          if (WineType.RED.equals(wineTypeFilter))
          {
            ids = new ArrayList<>(Arrays.asList(2L, 10L, 14L, 1L));
          }
          else if (WineType.WHITE.equals(wineTypeFilter))
          {
            ids = new ArrayList<>(Arrays.asList(5L, 17L, 15L, 34L));
          }
          else
          {
            ids = new ArrayList<>(Arrays.asList(2L, 10L, 5L, 14L, 17L));
          }

          // Ids are loaded one by one in list order, and ids missing from the database are
          // skipped, so the defaults keep their listed order.
          grapes = new ArrayList<>(ids.size());
          for (long i : ids)
          {
            Grape grape = DatabaseHelper.getGrapeDao().load(i);
            if (grape != null)
            {
              grapes.add(grape);
            }
          }
        }
        addGrapeItems(filterItems, filterCategory, grapes, null, null);

        filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        break;
      }
      case TYPE:
        if (wineSearch.getWine_types() != null && !wineSearch.getWine_types().isEmpty())
        {
          // Sorts the search's own type list in place; a show-all row follows only when something
          // is selected.
          Collections.sort(wineSearch.getWine_types(), new OrderComparator(3));
          addWineTypeItems(filterItems, wineSearch.getWine_types());
          filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        }
        else
        {
          addWineTypeItems(filterItems, new ArrayList<WineType>(Arrays.asList(WineType.values())));
        }
        break;
      case PAIRING:
      {
        List<Food> foods;
        if (wineSearch.getFood_pairing_ids() != null && !wineSearch.getFood_pairing_ids().isEmpty())
        {
          QueryBuilder<Food> query = DatabaseHelper.getFoodDao().queryBuilder();
          query.where(FoodDao.Properties.Id.in(wineSearch.getFood_pairing_ids()), new WhereCondition[0]);
          query.orderAsc(FoodDao.Properties.Name);
          foods = query.list();
        }
        else
        {
          List<Long> ids = new ArrayList<Long>(Arrays.asList(4L, 12L, 8L, 19L, 20L, 5L, 10L));
          foods = new ArrayList<Food>(ids.size());
          for (long i : ids)
          {
            Food item = DatabaseHelper.getFoodDao().load(i);
            if (item != null)
            {
              foods.add(item);
            }
          }
        }
        addFoodItems(filterItems, filterCategory, foods, null);
        filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        break;
      }
      case REGION:
      {
        filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_regions)));

        List<Region> regions;
        if (wineSearch.getRegion_ids() != null && !wineSearch.getRegion_ids().isEmpty())
        {
          QueryBuilder<Region> query = DatabaseHelper.getRegionDao().queryBuilder();
          query.where(RegionDao.Properties.Id.in(wineSearch.getRegion_ids()), new WhereCondition[0]);
          query.orderAsc(RegionDao.Properties.Name);
          regions = query.list();
        }
        else
        {
          List<Long> ids = new ArrayList<Long>();
          regions = new ArrayList<Region>(ids.size());
          for (long i : ids)
          {
            Region region = DatabaseHelper.getRegionDao().load(i);
            if (region != null)
            {
              regions.add(region);
            }
          }
        }
        addRegionItems(filterItems, FilterCategory.REGION, regions);
        filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        break;
      }
      case STYLE:
      {
        filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_regional_styles)));

        List<WineStyle> styles;
        if (wineSearch.getWine_style_ids() != null && !wineSearch.getWine_style_ids().isEmpty())
        {
          QueryBuilder<WineStyle> query = DatabaseHelper.getWineStyleDao().queryBuilder();
          query.where(WineStyleDao.Properties.Id.in(wineSearch.getWine_style_ids()), new WhereCondition[0]);
          query.orderAsc(WineStyleDao.Properties.Name);
          styles = query.list();
        }
        else
        {
          // The default styles are loaded one by one from ExploreHelper.getCountryFilterIds,
          // skipping ids not found in the database.
          List<Long> ids = ExploreHelper.getCountryFilterIds();
          styles = new ArrayList<WineStyle>(ids.size());
          for (long i : ids)
          {
            WineStyle style = DatabaseHelper.getWineStyleDao().load(i);
            if (style != null)
            {
              styles.add(style);
            }
          }
        }
        addStyleItems(filterItems, FilterCategory.STYLE, styles);
        filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        break;
      }
      case BOTTLE_SIZE:
      {
        // A show-all row follows only when bottle sizes are selected; the default set from
        // ExploreHelper.getDefaultFilterIds gets none.
        if (wineSearch.getBottle_size_ids() != null && !wineSearch.getBottle_size_ids().isEmpty())
        {
          QueryBuilder<Volume> query = DatabaseHelper.getVolumeDao().queryBuilder();
          query.where(VolumeDao.Properties.Id.in(wineSearch.getBottle_size_ids()), new WhereCondition[0]);
          addVolumeItems(filterItems, FilterCategory.BOTTLE_SIZE, query.list());
          filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        }
        else
        {
          List<Long> ids = ExploreHelper.getDefaultFilterIds();
          List<Volume> volumes = new ArrayList<Volume>(ids.size());
          for (long i : ids)
          {
            Volume volume = DatabaseHelper.getVolumeDao().load(i);
            if (volume != null)
            {
              volumes.add(volume);
            }
          }
          addVolumeItems(filterItems, FilterCategory.BOTTLE_SIZE, volumes);
        }
        break;
      }
      case VINTAGE:
      {
        filterItems.add(new FilterItem(FilterItem.SEARCH_ITEM, filterCategory, null, getString(R.string.search_vintages)));
        if (wineSearch.getWine_years() != null && !wineSearch.getWine_years().isEmpty())
        {
          // Sorts the search's own year list in place before listing the selected years.
          Collections.sort(wineSearch.getWine_years(), new c3.d_2(2));
          for (Integer year : wineSearch.getWine_years())
          {
            filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, year, Integer.toString(year)));
          }
        }
        else
        {
          // With no selected years, chips run from the current year down to 2000 inclusive. The
          // do-while adds the current year even if it were below 2000. For example, a current year
          // Y yields Y - 1999 chips.
          Calendar calendar = Calendar.getInstance();
          int year = calendar.get(Calendar.YEAR);
          do
          {
            filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, year, Integer.toString(year)));
            year--;
          }
          while (year >= 2000);
        }
        filterItems.add(new FilterItem(FilterItem.SHOW_ALL_ITEM, filterCategory, null, null));
        break;
      }
    }
    return filterItems;
  }

  /**
   * Hides the soft keyboard
   */
  @Override
  public void resetFilters()
  {
    // Any failure, including having no focused view, is swallowed, so paging never fails because
    // of it.
    try
    {
      InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    catch (Exception e)
    {
      // Ignored, e.g. when no view has the focus
    }
  }

  /**
   * One-shot: returns true on the first call after onCreate and false afterwards.
   */
  @Override
  public boolean canClearFilters()
  {
    if (pendingDismiss)
    {
      pendingDismiss = false;
      return true;
    }
    return false;
  }

  /**
   * Jumps the pager back to its first page.
   */
  @Override
  public void applyFilters()
  {
    if (viewPager != null)
    {
      viewPager.setCurrentItem(0);
    }
  }

  /**
   * Stores the facet for its category, replacing any earlier one, then schedules a task on the UI
   * thread.
   */
  @Override
  public void updateFacet(FilterCategory type, Facet facet)
  {
    facetsByType.put(type, facet);
    runOnUiThread(new androidx.activity.b_2(this, 17));
  }

  /**
   * Keeps only the facet of the given category and drops both the other stored facets and the full
   * response. After this, findFacet for any other category passes a null response to
   * ErrorParser.getFacet, or returns null for child requests.
   */
  @Override
  public void selectFacet(FilterCategory type)
  {
    Facet _facet = facetsByType.get(type);
    facetsByType.clear();
    facetsByType.put(type, _facet);
    facet = null;
  }

  /**
   * True when the fragment is the pager's current primary page.
   */
  @Override
  public boolean isFilterSelected(FilterTypeFragment fragment)
  {
    return fragment == pagerAdapter.primaryFragment;
  }

  /**
   * Counts the chosen values per category for the tab badges. A null category, MERCHANT and any
   * unlisted category count 0. For example, SPECIAL with WSA true and natural null counts 1.
   */
  @Override
  public int getSelectedNumberOfItems(FilterCategory selectedType)
  {
    if (selectedType == null)
    {
      return 0;
    }
    switch (selectedType)
    {
      case STYLE:
        return wineSearch.getWine_style_ids() != null ? wineSearch.getWine_style_ids().size() : 0;
      case BOTTLE_SIZE:
        return wineSearch.getBottle_size_ids() != null ? wineSearch.getBottle_size_ids().size() : 0;
      case TYPE:
        return wineSearch.getWine_types() != null ? wineSearch.getWine_types().size() : 0;
      case COUNTRY:
        return wineSearch.getCountry_codes() != null ? wineSearch.getCountry_codes().size() : 0;
      case REGION:
        return wineSearch.getRegion_ids() != null ? wineSearch.getRegion_ids().size() : 0;
      case GRAPE:
        return wineSearch.getGrape_ids() != null ? wineSearch.getGrape_ids().size() : 0;
      case VINTAGE:
        return wineSearch.getWine_years() != null ? wineSearch.getWine_years().size() : 0;
      case SPECIAL:
        int specialCount = 0;
        if ((Boolean.TRUE.equals(wineSearch.getWsa()))) specialCount += 1;
        if ((Boolean.TRUE.equals(wineSearch.getNatural()))) specialCount += 1;
        return specialCount;
      case PAIRING:
        return wineSearch.getFood_pairing_ids() != null ? wineSearch.getFood_pairing_ids().size() : 0;
      case MERCHANT:
        break;
      // Each taste bound that is set counts once, so the result ranges from 0 to 5.
      case TASTE:
        int tasteCount = 0;
        if (wineSearch.getTannin() != null) tasteCount++;
        if (wineSearch.getSweetness() != null) tasteCount++;
        if (wineSearch.getAcidity() != null) tasteCount++;
        if (wineSearch.getFizziness() != null) tasteCount++;
        if (wineSearch.getIntensity() != null) tasteCount++;
        return tasteCount;
    }
    return 0;
  }

  /**
   * A filter change anywhere refreshes the badges and the clear-all button on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ExploreHelper.ExploreSearchFilters exploreSearchFulterChanged)
  {
    refreshTabBadges(filterTabs);
    updateClearButtonVisibility();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ResultCountEvent filterResultCountEvent)
  {
    this.resultCount = filterResultCountEvent.count;
  }

  @Override
  public int getFilterCount()
  {
    return resultCount;
  }

  /**
   * Sticky, so the last facet response is delivered again on registration in onResume. When the
   * event is not marked loaded, only the response and flag are stored. Otherwise facets are
   * recomputed for categories without a selection, and the current page redraws only if its own
   * category has no selection.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FacetsEvent event)
  {
    this.facet = event.facets;
    this.hasFilterData = event.loaded;
    if (!this.hasFilterData) return;

    for (FilterCategory key : this.filterTypes)
    {
      if (ErrorParser.supportsFacets(key))
      {
        //Don't override changed facets
        if (!ErrorParser.hasSelection(key, wineSearch))
        {
          this.facetsByType.put(key, ErrorParser.getFacet(key, this.facet, this.newDefaultSorting));
        }
      }

    }

    // A page whose category has a selection keeps its list as it is, so the user's picks are not
    // reordered under them.
    FilterTypeFragment fragment = pagerAdapter.primaryFragment;
    if (fragment != null)
    {
      if (!ErrorParser.hasSelection(fragment.filterType, fragment.search))
      {
        FilterTypeFragment primary = pagerAdapter.primaryFragment;
        if (primary != null)
        {
          primary.updateList();
        }
      }
    }

    refreshTabBadges(filterTabs);
  }

  /**
   * Hides the keyboard and swaps a new FilterTypeFragment, created without arguments, into the
   * fragment container with no transition animation.
   */
  @Override
  public void onClick(View view, FilterCategory filterCategory)
  {
    resetFilters();
    FilterTypeFragment fragment = typeFragment = new FilterTypeFragment();
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.fragment_container, fragment, null);
    ft.setTransition(0);
    ft.commit();
  }

  /**
   * Filter coloring is on exactly while a text search is active.
   */
  @Override
  public boolean isFilterColorEnabled()
  {
    return searchActive;
  }

  @Override
  public boolean shouldScrollToSelection()
  {
    // While searching, the list stays at the top of the matches.
    return !searchActive;
  }

  @Override
  public void onListScrolled()
  {
    // Scrolling the list puts the keyboard of the search row away.
    View focus = getCurrentFocus();
    if (focus != null)
    {
      ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
  }

  /**
   * Persists the facet toggle under pref_key_show_facets and applies it at once to the current
   * page, which then redraws.
   */
  @Override
  public void setAndSendFacetPreference(boolean enabled)
  {
    com.soltator.CoreApplication.instance.getWineListPreferences().edit().putBoolean("pref_key_show_facets", enabled).apply();
    FilterTypeFragment fragment = pagerAdapter.primaryFragment;
    if (fragment != null)
    {
      fragment.showFacets = enabled;
      fragment.updateList();
    }
  }

  /**
   * Returns the words of the last text search, or null before any.
   */
  @Override
  public String[] getFilterLabels()
  {
    return searchTerms;
  }

  /**
   * Adds one chip per wine type in the given order, skipping UNKNOWN; a null list adds nothing.
   */
  public final void addWineTypeItems(ArrayList<FilterItem> filterItems, ArrayList<WineType> types)
  {
    if (types == null) return;

    for (WineType type : types)
    {
      if (WineType.UNKNOWN.equals(type))
        continue;
      FilterItem item = new FilterItem(FilterItem.CHIP_ITEM, FilterCategory.TYPE, type, WineTypeUtils.getDisplayName(type, getResources()));
      item.vectorIcon = ViewUtils.getWineTypeDrawable20(type);
      item.whiteIcon = ViewUtils.getWineTypeDrawableWhite20(type);
      filterItems.add(item);
    }
  }

  /**
   * Adds an optional header, then one chip per food with icons picked by food id; a null list adds
   * nothing, not even the header.
   */
  public static void addFoodItems(ArrayList<FilterItem> filterItems, FilterCategory filterCategory, List<Food> foods, String title)
  {
    if (foods == null)
      return;
    if (!TextUtils.isEmpty(title))
    {
      FilterItem header = new FilterItem(FilterItem.HEADER_ITEM, filterCategory, null, title);
      filterItems.add(header);
    }
    Iterator<Food> i = foods.iterator();
    while (i.hasNext())
    {
      Food food = i.next();
      FilterItem item = new FilterItem(FilterItem.CHIP_ITEM, filterCategory, food, food.getName());
      item.vectorIcon = ViewUtils.getFoodDrawableVector20(food.getId());
      item.whiteIcon = ViewUtils.getFoodDrawableWhite20(food.getId());
      filterItems.add(item);
    }
  }

  /**
   * Adds one country chip, carrying its code, per country; a null list adds nothing.
   */
  public static void addCountryItems(ArrayList<FilterItem> filterItems, FilterCategory filterCategory, List<Country> regionsByCountry)
  {
    if (regionsByCountry == null)
      return;
    Iterator<Country> i = regionsByCountry.iterator();
    while (i.hasNext())
    {
      Country country = i.next();
      filterItems.add(createCountryItem(country, filterCategory));
    }
  }

  /**
   * Adds one chip per volume labelled with its name; a null list adds nothing.
   */
  public static void addVolumeItems(ArrayList<FilterItem> filterItems, FilterCategory filterCategory, List<Volume> volumes)
  {
    if (volumes == null)
      return;
    Iterator<Volume> i = volumes.iterator();
    while (i.hasNext())
    {
      Volume volume = i.next();
      filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, volume, volume.getName()));
    }
  }

  /**
   * Adds an optional header carrying the given icon, then one chip per grape. A null list adds
   * nothing, and an empty title skips the header.
   */
  public static void addGrapeItems(ArrayList<FilterItem> filterItems, FilterCategory filterCategory, List<Grape> grapes, String title, VectorDrawableCompat icon)
  {
    if (grapes == null)
      return;
    if (!TextUtils.isEmpty(title))
    {
      FilterItem header = new FilterItem(FilterItem.HEADER_ITEM, filterCategory, null, title);
      header.icon = icon;
      filterItems.add(header);
    }
    Iterator<Grape> i = grapes.iterator();
    while (i.hasNext())
    {
      Grape grape = i.next();
      filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, grape, grape.getName()));
    }
  }

  /**
   * Adds one chip per style with no header; a null list adds nothing.
   */
  public static void addStyleItems(ArrayList<FilterItem> filterItems, FilterCategory filterCategory, List<WineStyle> styles)
  {
    if (styles == null)
      return;

    Iterator<WineStyle> i = styles.iterator();
    while (i.hasNext())
    {
      WineStyle style = i.next();

      filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, style, style.getName()));
    }
  }

  public static void addRegionItems(ArrayList<FilterItem> filterItems, FilterCategory filterCategory, List<Region> regionsByCountry)
  {
    if (regionsByCountry == null)
      return;

    Iterator<Region> i = regionsByCountry.iterator();
    while (i.hasNext())
    {
      Region region = i.next();
      filterItems.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, region, region.getName()));
    }
  }

  /**
   * Sorted by country, so the style groups in buildItems follow that column's order.
   */
  public final List<WineStyle> getWineStyles()
  {
    if (wineStyles == null)
    {
      QueryBuilder<WineStyle> query = DatabaseHelper.getWineStyleDao().queryBuilder();
      query.orderAsc(WineStyleDao.Properties.Country);
      wineStyles = query.list();
    }
    return wineStyles;
  }

  /**
   * Sorted by country for the same reason, for the region groups.
   */
  public final List<Region> getRegions()
  {
    if (regions == null)
    {
      QueryBuilder<Region> query = DatabaseHelper.getRegionDao().queryBuilder();
      query.orderAsc(RegionDao.Properties.Country);
      regions = query.list();
    }
    return regions;
  }

  /**
   * All countries sorted by name; this order also becomes the key order of countriesByCode.
   */
  public final List<Country> getAllCountries()
  {
    if (allCountries == null)
    {
      QueryBuilder<Country> query = DatabaseHelper.getCountryDao().queryBuilder();
      query.orderAsc(CountryDao.Properties.Name);
      allCountries = query.list();
    }
    return allCountries;
  }

  /**
   * The 40 countries with the highest wine counts.
   */
  public final List<Country> getPopularCountries()
  {
    if (popularCountries == null)
    {
      QueryBuilder<Country> query = DatabaseHelper.getCountryDao().queryBuilder();
      query.orderDesc(CountryDao.Properties.Wines_count);
      query.limit(40);
      popularCountries = query.list();
    }
    return popularCountries;
  }

  /**
   * Country chips also carry the country code.
   */
  public static FilterItem createCountryItem(Country country, FilterCategory filterCategory)
  {
    FilterItem filterItem = new FilterItem(FilterItem.CHIP_ITEM, filterCategory, country, country.getName());
    filterItem.countryCode = country.getCode();
    return filterItem;
  }

  /**
   * Built once, from the current year down to 1790 inclusive, so a current year Y yields Y - 1789
   * entries.
   */
  public final List<Integer> getYears()
  {
    if (years == null)
    {
      years = new ArrayList<Integer>();
      for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 1790; i--)
      {
        years.add(i);
      }
    }
    return years;
  }

  /**
   * Returns the user's average rating for a style, country, region or grape chip. Other
   * categories, a null type and values with no computed average give null. The value is cast to
   * the category's entity class, so only chip items, whose value is that entity, can be passed.
   */
  @Override
  public Float getFilterScore(FilterItem c)
  {
    Float score = null;
    if (c.type != null)
    {
      switch (c.type)
      {
        case STYLE:
          Long wineStyleId = ((WineStyle) c.value).getId();
          if (ratingsByWineStyle.containsKey(wineStyleId))
            score = (Float) ratingsByWineStyle.get(wineStyleId);
          break;
        case COUNTRY:
          String countryCode = ((Country) c.value).getCode();
          if (ratingsByCountry.containsKey(countryCode))
            score = (Float) ratingsByCountry.get(countryCode);
          break;
        case REGION:
          Long regionId = ((Region) c.value).getId();
          if (ratingsByRegion.containsKey(regionId))
            score = (Float) ratingsByRegion.get(regionId);
          break;
        case GRAPE:
          Long grapeId = ((Grape) c.value).getId();
          if (ratingsByGrape.containsKey(grapeId))
            score = (Float) ratingsByGrape.get(grapeId);
          break;
      }
    }
    return score;
  }

  /**
   * Builds a full-text query that joins a table with its virt_ table on rowid. For COUNTRY it
   * yields SELECT * FROM COUNTRY TN JOIN virt_COUNTRY ON virt_COUNTRY.rowid = TN.rowid WHERE
   * virt_COUNTRY MATCH (?). Only fixed table names are passed in this class, and the search text
   * goes in as the bound parameter.
   */
  public static String buildVirtualSearchSql(String table)
  {
    return "SELECT * FROM " + table + " TN JOIN virt_" + table + " ON virt_" + table + ".rowid = TN.rowid WHERE virt_" + table + " MATCH (?)";
  }

  /**
   * Runs a text search for one category. An empty query falls back to the full list without a
   * search row. Otherwise the query is stripped of accents and matched through the full-text
   * tables, or against year strings for VINTAGE. An empty result becomes a single no-results row
   * carrying the query as its label.
   */
  @Override
  public ArrayList<FilterItem> searchItems(final FilterCategory filterCategory, final String query)
  {
    searchActive = true;
    if (TextUtils.isEmpty(query))
    {
      return buildItems(filterCategory, false);
    }

    // NFD splits accented letters into a base letter plus a combining mark, and the regex removes
    // the marks before splitting on spaces. For example, Rhône Val becomes the terms Rhone and Val
    // and the pattern *Rhone*Val*.
    String normalized = Normalizer.normalize(query, Normalizer.Form.NFD);
    String[] parts = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").split(" ");
    searchTerms = parts;
    StringBuilder sb = new StringBuilder(100);
    sb.append("*");
    for (String part : parts)
    {
      sb.append(part).append("*");
    }
    String merged = sb.toString();

    ArrayList<FilterItem> items = new ArrayList<FilterItem>();
    switch (filterCategory)
    {
      case COUNTRY:
        Cursor c1 = DatabaseHelper.rawQuery(buildVirtualSearchSql("COUNTRY"), new String[]{merged});
        if (c1 != null)
        {
          while (c1.moveToNext())
          {
            // SELECT * lists the base table's columns first, so readEntity at offset 0 reads the
            // entity from them.
            Country _country = DatabaseHelper.getCountryDao().readEntity(c1, 0);
            items.add(createCountryItem(_country, filterCategory));
          }
          c1.close();
        }
        break;
      case GRAPE:
        Cursor c2 = DatabaseHelper.rawQuery(buildVirtualSearchSql("GRAPE"), new String[]{merged});
        if (c2 != null)
        {
          while (c2.moveToNext())
          {
            Grape _grape = DatabaseHelper.getGrapeDao().readEntity(c2, 0);
            items.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, _grape, _grape.getName()));
          }
          c2.close();
        }
        break;
      case STYLE:
        Cursor c3 = DatabaseHelper.rawQuery(buildVirtualSearchSql("WINE_STYLE"), new String[]{merged});
        if (c3 != null)
        {
          while (c3.moveToNext())
          {
            WineStyle _wineStyle = DatabaseHelper.getWineStyleDao().readEntity(c3, 0);
            items.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, _wineStyle, _wineStyle.getName()));
          }
          c3.close();
        }
        break;
      case REGION:
        Cursor c4 = DatabaseHelper.rawQuery(buildVirtualSearchSql("REGION"), new String[]{merged});
        if (c4 != null)
        {
          while (c4.moveToNext())
          {
            Region _region = DatabaseHelper.getRegionDao().readEntity(c4, 0);
            items.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, _region, _region.getName()));
          }
          c4.close();
        }
        break;
      // Vintages are matched by substring of the year text, using the raw query rather than the
      // stripped terms. For example, 199 matches 1990 through 1999.
      case VINTAGE:
        if (getYears() != null)
        {
          for (Integer year : getYears())
          {
            String yr = Integer.toString(year);
            boolean isOk;
            if (!TextUtils.isEmpty(yr) && !TextUtils.isEmpty(query))
            {
              final String lc1 = yr.toLowerCase(Locale.getDefault());
              final String lc2 = query.toLowerCase(Locale.getDefault());
              isOk = lc1.contains(lc2);
            }
            else
            {
              isOk = false;
            }
            if (isOk)
            {
              items.add(new FilterItem(FilterItem.CHIP_ITEM, filterCategory, year, yr));
            }
          }
        }
        break;
    }

    // Categories without a search branch, such as BOTTLE_SIZE or PAIRING, also end here with only
    // the no-results row.
    if (items.isEmpty())
    {
      items.add(new FilterItem(FilterItem.NO_RESULTS_ITEM, filterCategory, null, query));
    }

    return items;
  }

  /**
   * Creates one page per filter category, choosing the fragment class by category, and tracks the
   * current primary page so the activity can refresh it.
   */
  public final class FilterPagerAdapter extends BaseFragmentPagerAdapter
  {
    /**
     * Set on every setPrimaryItem call and read by facet events, the preference toggle and
     * isFilterSelected.
     */
    public FilterTypeFragment primaryFragment;
    public final Context context;

    public FilterPagerAdapter(FragmentManager fm, Context context)
    {
      super(fm);
      this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
      return androidx.appcompat.widget.j_2.U(context, ExploreHelper.getFilterTitleRes(getFilterType(position)));
    }

    /**
     * Builds a new fragment for the position only to read back the category stored in its
     * arguments, so each call allocates one. Every branch of createFragment stores filter_type, so
     * the arguments are never null.
     */
    public final FilterCategory getFilterType(int position)
    {
      Bundle args = createFragment(position).getArguments();
      return (FilterCategory) args.getSerializable("filter_type");
    }

    /**
     * TASTE, MERCHANT and SPECIAL pages get their own fragment classes, which are
     * FilterTypeFragment subclasses since they are assigned to that type. All other categories
     * share FilterTypeFragment with the explore request model attached.
     */
    @Override
    public FilterTypeFragment createFragment(int position)
    {
      FilterTypeFragment fragment;

      switch (filterTypes.get(position))
      {
        // The taste page also receives the merchant id and the sorting flag.
        case TASTE:
        {
          FilterCategory filterCategory = filterTypes.get(position);
          long merchantId = FilterSelectActivity.this.merchantId;
          boolean newDefaultSorting = FilterSelectActivity.this.newDefaultSorting;
          Bundle b = new Bundle();
          b.putSerializable("filter_type", filterCategory);
          b.putLong("merchant_id", merchantId);
          b.putSerializable("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", newDefaultSorting);
          fragment = new TasteFragment();
          fragment.setArguments(b);
          break;
        }
        case MERCHANT:
        {
          Bundle b = new Bundle();
          b.putSerializable("filter_type", FilterCategory.MERCHANT);
          fragment = new FilterMerchantFragment();
          fragment.setArguments(b);
          break;
        }
        case SPECIAL:
        {
          FilterCategory filterCategory = filterTypes.get(position);
          Bundle b = new Bundle();
          b.putSerializable("filter_type", filterCategory);
          fragment = new FilterSpecialFragment();
          fragment.setArguments(b);
          break;
        }
        default:
        {
          FilterCategory filterCategory = filterTypes.get(position);
          SearchFilters searchFilters = exploreRequestModel;
          boolean newDefaultSorting = FilterSelectActivity.this.newDefaultSorting;
          Bundle b = new Bundle();
          b.putSerializable("filter_type", filterCategory);
          b.putSerializable("explore request model", searchFilters);
          b.putSerializable("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", newDefaultSorting);
          fragment = new FilterTypeFragment();
          fragment.setArguments(b);
          break;
        }
      }
      return fragment;
    }

    @Override
    public int getCount()
    {
      return filterTypes.size();
    }

    /**
     * Records the primary fragment. On a real position change it turns facets off on that page and
     * redraws its list. The superclass call is posted to the pager's message queue instead of
     * running at once.
     */
    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object)
    {
      this.primaryFragment = (FilterTypeFragment) object;
      // currentPosition starts at -1, so the first call always counts as a change.
      if (currentPosition != position)
      {
        currentPosition = position;
        FilterTypeFragment fragment = pagerAdapter.primaryFragment;
        if (fragment != null)
        {
          fragment.showFacets = false;
          fragment.updateList();
        }
      }
      viewPager.post(new Runnable()
      {
        @Override
        public void run()
        {
          FilterPagerAdapter.super.setPrimaryItem(container, position, object);
        }
      });
    }
  }
}
