/*
 * Shows a searchable list of merchants from the local database while paging merchants in from the
 * backend and saving them locally. onCreate attaches the adapter, reads the stored country, shows
 * what is already stored through refreshMerchants, then starts loadMerchants at the first offset.
 * Each non-empty page is written in one transaction, the list is queried again, and the next page
 * is requested. Paging ends on an empty page, a null body, a failure, or once onDestroy has set
 * the destroyed flag. Typing in the search view queries the database again with a name filter. The
 * adapter reads the shared merchants field by position and bolds the matched text.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.h2_2;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.ViewUtils;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.campaign2.MerchantUtils;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;
import java.util.regex.Pattern;

import viewholders.MerchantViewHolder;

public class AllMerchantsActivity extends BaseActivity {
    /**
     * The offset of the first backend page that onCreate passes to loadMerchants.
     */
    public static final int PAGE_START = 0;

    public RecyclerView recyclerView;
    public View emptyView;
    public String country;
    /**
     * Set in onDestroy and checked at the start of loadMerchants, so a chain of page requests
     * stops asking for further pages once the screen is gone.
     */
    public boolean destroyed;
    /**
     * The current query result, read directly by MerchantAdapter. It is replaced on each refresh
     * and is closed before being replaced or destroyed, because a lazy list keeps its database
     * cursor open.
     */
    public LazyList<Merchant> merchants;
    /**
     * Stays null until the options menu is built; refreshMerchants treats a null view as an empty
     * query.
     */
    public SearchView searchView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_merchants_activity);
        tracker.trackEvent(EventTracker.EventName.ALL_MERCHANTS_SCREEN_SHOW);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewUtils.setActionBarTypeface(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(android.R.id.empty);

        recyclerView.setAdapter(new MerchantAdapter(this));
        // A null country means no country filter on the local query; the same value is also sent
        // with each backend page request.
        country = preferences.getString("pref_key_country", null);

        // Runs before any network call so rows already stored locally appear at once.
        refreshMerchants();
        // Offsets advance by the page size of 50, so requests go out for offsets 0, 50, 100 and
        // so on until a page comes back empty.
        loadMerchants(PAGE_START);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_merchants_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);

        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_merchants));

        SearchView.SearchAutoComplete queryTextView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        queryTextView.setTextColor(ContextCompat.getColor(this, R.color.glass_bright_247));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself, because
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke queries the database again. refreshMerchants reads the text from
                // searchView itself rather than from newText.
                refreshMerchants();
                return false;
            }
        });
        return true;
    }

    /**
     * All filters are combined with AND: rows whose Status equals 3, ordered by Created ascending,
     * optionally limited to the stored country, and optionally to names containing the query. For
     * example, the query "port" adds Name LIKE "%port%". The previous lazy list is closed first so
     * its cursor is not left open.
     */
    public final void refreshMerchants() {
        if (merchants != null && !merchants.isClosed()) {
            merchants.close();
        }
        // The menu may not be built yet when this runs from onCreate, hence the null check.
        CharSequence query = searchView != null ? searchView.getQuery() : null;
        QueryBuilder<Merchant> queryBuilder = DatabaseHelper.getMerchantDao2().queryBuilder();
        queryBuilder.orderAsc(MerchantDao.Properties.Created);
        queryBuilder.where(MerchantDao.Properties.Status.eq(3));
        if (country != null) {
            queryBuilder.where(MerchantDao.Properties.Country.eq(country));
        }
        if (!TextUtils.isEmpty(query)) {
            // The query is placed into the LIKE pattern unchanged, so % or _ typed by the user
            // keep their wildcard meaning.
            queryBuilder.where(MerchantDao.Properties.Name.like("%" + query + "%"));
        }
        // The lazy list loads each entity only when it is first read, which keeps large merchant
        // tables cheap to display.
        merchants = queryBuilder.listLazy();
        MerchantAdapter adapter = (MerchantAdapter) recyclerView.getAdapter();
        // onBindViewHolder highlights this text inside each merchant name.
        adapter.searchQuery = query + "";
        adapter.notifyDataSetChanged();
        // The empty view is shown only when the filtered query returns zero rows.
        emptyView.setVisibility(merchants.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests one page of up to 50 merchants starting at pageStart, for the stored country and
     * the state code derived from the stored state preference. The callback calls this method
     * again with the next offset, so the whole backend list is fetched one page at a time.
     */
    public final void loadMerchants(final int pageStart) {
        if (destroyed) {
            return;
        }
        android.support.v4.media.c_2.e()
                .getMerchants(null, pageStart, 50, country, Address.getStateCode(preferences.getString("pref_key_state", null), getResources()))
                .enqueue(new Callback<List<MerchantBackend>>() {
                    @Override
                    public void onResponse(Call<List<MerchantBackend>> call, Response<List<MerchantBackend>> response) {
                        List<MerchantBackend> list = response.body();
                        // Retrofit returns a null body for unsuccessful responses, so an HTTP
                        // error ends the chain just as an empty page does.
                        if (list != null  && !list.isEmpty()) {
                            // The whole page is saved inside one transaction. endTransaction sits
                            // in finally so the transaction is closed even if a save throws, and
                            // it is marked successful only after every merchant in the page has
                            // been saved.
                            DatabaseHelper.beginNonExclusiveTransaction();
                            try {
                                for (MerchantBackend merchant : list) {
                                    MerchantUtils.saveMerchant(merchant);
                                }
                                DatabaseHelper.setTransactionSuccessful();
                            } finally {
                                DatabaseHelper.endTransaction();
                            }
                            // The query runs again after the commit so newly saved rows appear.
                            // Then the next page is requested; for example, a page at offset 100
                            // leads to a request at offset 150, and the chain ends only when a
                            // page is empty.
                            refreshMerchants();
                            loadMerchants(pageStart + 50);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MerchantBackend>> call, Throwable t) {
                    }
                });
    }

    @Override
    public final void onDestroy() {
        // Set before the list is closed, so a response arriving later cannot start another page
        // request.
        destroyed = true;
        if (merchants != null && !merchants.isClosed()) {
            merchants.close();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no data of its own. It binds rows from the outer merchants field, so it must be
     * notified each time refreshMerchants swaps that list.
     */
    public final class MerchantAdapter extends RecyclerView.Adapter {

        public final AppCompatActivity activity;
        public String searchQuery;

        public MerchantAdapter(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.merchant_item, parent, false);
            return new MerchantViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final MerchantViewHolder viewHolder = (MerchantViewHolder) holder;
            // Reading by position makes the lazy list load this entity from its open cursor.
            final Merchant merchant = merchants.get(position);
            // Rows whose merchant has a medium square image load it through Picasso, scaled to
            // fill and cropped centrally. Otherwise the placeholder is set explicitly so a
            // recycled holder does not keep the previous row's image.
            if (merchant.getWineImage() != null && merchant.getWineImage().getVariation_medium_square() != null) {
                RequestCreator request = Picasso.get()
                        .load(merchant.getWineImage().getVariation_medium_square());
                request.fit();
                request.centerCrop();
                request.into(viewHolder.image, null);
            } else {
                viewHolder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
            }

            String name = merchant.getName();
            try {
                if (TextUtils.isEmpty(searchQuery)) {
                    viewHolder.nameView.setText(name);
                } else {
                    // Pattern.quote makes the query match literally and (?i) ignores case; $0
                    // wraps each whole match. For example, the name "Bay Wines" with the query
                    // "wine" becomes "Bay <b>Wine</b>s".
                    String regexQuery = "(?i)" + Pattern.quote(searchQuery);
                    name = name.replaceAll(regexQuery, "<b>$0</b>");
                    viewHolder.nameView.setText(Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY));
                }
            } catch (Exception ex) {
                //just in case regex throws exception, then use the original string without modification
                viewHolder.nameView.setText(name);
            }
            // All three optional views are reset first, because holders are reused and would
            // otherwise keep the values of an earlier row.
            viewHolder.flagView.setVisibility(View.GONE);
            viewHolder.stateView.setText(null);
            viewHolder.descriptionView.setText(null);

            // US merchants that have a state show the flag and set stateView from h2_2.B with the
            // lowercased state. All other merchants show their description, if they have one.
            if ("us".equals(merchant.getCountry()) && !TextUtils.isEmpty(merchant.getState())) {
                viewHolder.flagView.setVisibility(View.VISIBLE);
                viewHolder.stateView.setText(h2_2.B(getResources(), merchant.getState().toLowerCase()));
            } else if (!TextUtils.isEmpty(merchant.getDescription())) {
                viewHolder.descriptionView.setText(merchant.getDescription());
            }

            viewHolder.itemView.setOnClickListener(new MerchantClickListener(this, merchant, viewHolder));
        }

        @Override
        public int getItemCount() {
            // Zero when no query has run yet, so the list can be attached before merchants is
            // assigned.
            return merchants != null ? merchants.size() : 0;
        }
    }
}
