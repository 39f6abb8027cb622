package com.soltator.elbevik.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.BubblesTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.campaign2.ExploreHelper;
import app.database.DatabaseHelper;
import app.elbevik.WineStyleModels;
import app.listeners2.AppBarOffsetListener;
import app.listeners2.MultiActionClickListener2;
import app.market.ExploreResultCallback;
import app.regions.RegionListSection;
import app.regions.SubRegionListAdapter;

/**
 * Common page of a grape, a wine style and a region: a collapsing header (image or bubbles, title,
 * subtitle, flag) over a column of sections the subclass fills in loadContent(). The object comes
 * as "object_id", or from a link whose path matches getUrlPattern() (its group is the SEO name).
 */
public abstract class PageDetailBaseActivity extends BaseActivity {

    public static final int STATIC_MARKER = 0;

    public long objectId;
    /** The user's own rating of this grape, style or region, or null. */
    public WineStyleModels.WineStyleEntry userRating;

    public Toolbar toolbar;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView flagView;
    public ImageView backgroundImageView;
    public View placeholderView;
    public BubblesTextureView bubblesView;
    public LinearLayout sectionsLayout;

    public ThemedSection themedSection;
    public DescriptionSection descriptionSection;
    public RegionSection originSection;
    public GrapesSection originatingGrapesSection;
    public GrapesSection aliasesSection;
    public GrapesSection grapesSection;
    public CountriesSection countriesSection;
    public TypesSection topTypesSection;
    public FoodSection foodSection;
    public RelatedStylesSection relatedStylesSection;
    public VintagesSection vintagesSection;
    public StatisticsSection statisticsSection;
    public ItemsSection itemsSection;

    /** Regular expression on the link's path; group 1 is the SEO name. */
    public abstract String getUrlPattern();

    /** Loads the object for objectId and fills the header and sections. */
    public abstract void loadContent();

    public abstract ObjectTypeId getObjectType();

    /** Sets objectId from the object with this SEO name, when there is one. */
    public abstract void resolveIdFromSeoName(String seoName);

    /** Opens the browser of this kind of object (used when the object is unknown here). */
    public abstract void openBrowser();

    /** Title of the top rated wines of this grape, style or region. */
    public abstract String getPageTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        flagView = findViewById(R.id.flag);
        backgroundImageView = findViewById(R.id.background_image);
        placeholderView = findViewById(R.id.placeholder);
        bubblesView = findViewById(R.id.bubbles);
        sectionsLayout = findViewById(R.id.sections);
        // Any mode other than 0 to 2 is this page's: the toolbar title fades in as it collapses.
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarOffsetListener(this, 3));

        themedSection = new ThemedSection();
        descriptionSection = new DescriptionSection();
        originSection = new RegionSection();
        originatingGrapesSection = new GrapesSection();
        aliasesSection = new GrapesSection();
        grapesSection = new GrapesSection();
        countriesSection = new CountriesSection();
        topTypesSection = new TypesSection();
        foodSection = new FoodSection();
        relatedStylesSection = new RelatedStylesSection();
        vintagesSection = new VintagesSection();
        statisticsSection = new StatisticsSection();
        itemsSection = new ItemsSection();

        objectId = getIntent().getLongExtra("object_id", 0L);
        Uri data = getIntent().getData();
        if (objectId == 0L && data != null && data.getPath() != null) {
            Matcher matcher = Pattern.compile(getUrlPattern()).matcher(data.getPath());
            if (matcher.find()) {
                resolveIdFromSeoName(matcher.group(1));
            }
        }
        loadContent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        supportFinishAfterTransition();
        return true;
    }

    /** Title and subtitle in the header and the toolbar; the flag only when given. */
    public final void setHeader(String title, String subtitle, Drawable flag) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        setTitle(title); // the toolbar's, kept over the activity's label that onPostCreate sets
        toolbar.setSubtitle(subtitle);
        flagView.setImageDrawable(flag);
        flagView.setVisibility(flag == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks the server's explore for the best wines of the page's object (filter as
     * "grape_ids%5B%5D=12", encoded as a URL's query); ExploreResultCallback hands them to the
     * vintages section.
     */
    public final void loadVintages(String filter) {
        apiService.explore(ExploreHelper.buildExploreUrl(filter)).enqueue(new ExploreResultCallback(this));
    }

    /** Body (1 to 5) on the scale of white, sparkling and dessert wines. */
    public static int whiteBodyLevel(int body) {
        return Math.max(1, Math.min(5, body));
    }

    /** Body (1 to 5) on the scale of red, rosé and fortified wines. */
    public static int redBodyLevel(int body) {
        return Math.max(1, Math.min(5, body));
    }

    /** The name shown for an item of a section. */
    public static String nameOf(Object item) {
        if (item instanceof Grape) {
            return ((Grape) item).getName();
        } else if (item instanceof Region) {
            return ((Region) item).getName();
        } else if (item instanceof Country) {
            return ((Country) item).getName();
        } else if (item instanceof Food) {
            return ((Food) item).getName();
        } else if (item instanceof WineStyle) {
            return ((WineStyle) item).getName();
        } else if (item instanceof Vintage) {
            return ((Vintage) item).getName();
        } else if (item instanceof TopList) {
            return ((TopList) item).getName();
        } else if (item instanceof WineStyleFacts) {
            return ((WineStyleFacts) item).getFact();
        } else if (item instanceof WineStyleRelated) {
            WineStyle style = DatabaseHelper.getWineStyleDao2().load(((WineStyleRelated) item).getRelated_id());
            return style == null ? null : style.getName();
        }
        return item == null ? null : String.valueOf(item);
    }

    /** Colours of the page, set from the grape's colour. */
    public final class ThemedSection {
        public BubblesTextureView.Scheme scheme;
        public int color;
    }

    /** A titled block in the page's column; refresh() shows its lines again. */
    public class Section {
        public Context context;
        public int titleRes;
        public final LinearLayout block;

        public Section() {
            block = new LinearLayout(PageDetailBaseActivity.this);
            block.setOrientation(LinearLayout.VERTICAL);
            block.setVisibility(View.GONE);
            sectionsLayout.addView(block);
        }

        public final void show(List<?> items) {
            block.removeAllViews();
            if (titleRes != 0) {
                TextView title = new TextView(PageDetailBaseActivity.this);
                title.setText(titleRes);
                if (themedSection.color != 0) {
                    title.setTextColor(themedSection.color);
                }
                block.addView(title);
            }
            if (items != null) {
                for (Object item : items) {
                    String name = nameOf(item);
                    if (name != null) {
                        TextView line = new TextView(PageDetailBaseActivity.this);
                        line.setText(name);
                        block.addView(line);
                    }
                }
            }
            block.setVisibility(View.VISIBLE);
        }
    }

    /** The description, body and acidity, with the user's own rating; tapping opens the details. */
    public final class DescriptionSection extends Section {
        public List<WineStyleFacts> facts;
        public WineStyleModels.WineStyleEntry userEntry;
        public String description;
        public Integer acidity;
        public Integer bodyLevel;
        public String bodyDescription;
        /** 2 for the white wines' body scale, 1 for the red wines'. */
        public int bodyScale;

        public void bind(WineStyleModels.WineStyleEntry userEntry, String description, Integer acidity, Integer bodyLevel,
                         String bodyDescription, int bodyScale, SingleClickListener listener) {
            this.userEntry = userEntry;
            this.description = description;
            this.acidity = acidity;
            this.bodyLevel = bodyLevel;
            this.bodyDescription = bodyDescription;
            this.bodyScale = bodyScale;
            List<Object> lines = new ArrayList<>();
            if (userEntry != null) {
                lines.add(userEntry.name + " " + userEntry.rating);
            }
            if (description != null && !description.isEmpty()) {
                lines.add(description);
            }
            if (bodyDescription != null && !bodyDescription.isEmpty()) {
                lines.add(bodyDescription);
            }
            if (facts != null) {
                lines.addAll(facts);
            }
            show(lines);
            block.setOnClickListener(listener);
        }
    }

    /** The kind of object the page shows (region, grape, style), as its sections are tracked. */
    public ObjectTypeId getPageType() {
        return getObjectType();
    }

    /** The best wines of the page's object, from an explore query. */
    public final class VintagesSection extends Section {
        public PageDetailBaseActivity activity = PageDetailBaseActivity.this;
        public ObjectTypeId pageType;
        public app.ui.VintageListAdapter vintageAdapter;

        public void refresh() {
            List<Object> lines = new ArrayList<>();
            lines.add(getPageTitle());
            if (vintageAdapter != null) {
                lines.addAll(vintageAdapter.getItems());
            }
            show(lines);
        }
    }

    /** How many wineries and wines the page's object has. */
    public final class StatisticsSection extends Section {
        public int wineriesCount;
        public int winesCount;

        public void refresh() {
            List<Object> lines = new ArrayList<>();
            lines.add(getString(R.string.region_wineries_count, wineriesCount));
            lines.add(getString(R.string.region_wines_count, winesCount));
            show(lines);
        }
    }

    /** A list of things of the page's object (its top lists, ...). */
    public final class ItemsSection extends Section {
        public List items;

        public void refresh() {
            show(items);
        }
    }

    /**
     * A region by name; a region from the server with parent or sub-regions lists them below it,
     * the parent first, each row opening that region's page.
     */
    public final class RegionSection extends Section {
        public Region region;

        public void refresh() {
            List<Object> lines = new ArrayList<>();
            lines.add(region);
            show(lines);
            RegionBackend backend = region instanceof RegionBackend ? (RegionBackend) region : null;
            if (backend != null && (backend.parentRegions != null || backend.subRegions != null)) {
                RegionListSection section = new RegionListSection();
                section.regionBackend = backend;
                ProgressBar progressBar = new ProgressBar(PageDetailBaseActivity.this);
                RecyclerView list = new RecyclerView(PageDetailBaseActivity.this);
                list.setLayoutManager(new LinearLayoutManager(PageDetailBaseActivity.this));
                SubRegionListAdapter adapter = new SubRegionListAdapter();
                if (backend.parentRegions != null) {
                    adapter.items = new ArrayList<>(backend.parentRegions);
                }
                list.setAdapter(adapter);
                block.addView(progressBar);
                block.addView(list);
                new MultiActionClickListener2(5, section, new RegionListSection.SubRegionViewHolder(list, progressBar), adapter).onClick(list);
            }
        }
    }

    public final class GrapesSection extends Section {
        public List grapes;

        public void refresh() {
            show(grapes);
        }
    }

    public final class CountriesSection extends Section {
        public List countries;

        public void refresh() {
            show(countries);
        }
    }

    public final class TypesSection extends Section {
        public List types;

        public void refresh() {
            show(types);
        }
    }

    public final class FoodSection extends Section {
        public List<Food> foods;

        public void refresh() {
            show(foods);
        }
    }

    public final class RelatedStylesSection extends Section {
        public List<WineStyleRelated> list;

        public void refresh() {
            show(list);
        }
    }
}
