/*
 * Binds a list of CheckoutItem results into a shared search adapter, one row per item, each
 * inflated from search_wine_item. Binding fills only the name and winery views. The query,
 * openMerchants and merchantId are held on the instance next to the list.
 */
package app.search.ui;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import binders.BaseDataBinder;
import items.CheckoutItem;
import soltator.web.app.R;

/**
 * The search results of one row style (SearchResultsAdapter.ItemType), shown compact: name and
 * winery. BasicSearchAdapter and FullSearchAdapter add to the row.
 */
public class CheckoutBase extends BaseDataBinder<SearchResultViewHolder> {
    public final SearchResultsAdapter adapter;
    public final AppCompatActivity activity;
    public List<CheckoutItem> items;
    public String query;
    public final boolean openMerchants;
    /**
     * The constructor does not set this, so it stays zero until assigned.
     */
    public long merchantId;

    public CheckoutBase(SearchResultsAdapter adapter, AppCompatActivity activity, List<CheckoutItem> items, String queryHint, boolean openMerchants) {
        super(adapter);
        this.adapter = adapter;
        this.activity = activity;
        this.items = items;
        this.query = queryHint;
        this.openMerchants = openMerchants;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CheckoutItem getItem(int position) {
        // Returns null for any position outside the list, and onBindViewHolder treats that as
        // nothing to bind instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchResultViewHolder(android.support.v4.media.d_2.h(parent, R.layout.search_wine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        CheckoutItem item = getItem(position);
        if (item == null) {
            return;
        }
        // The views are null-checked because the holder finds them by id, and a row layout may
        // lack some of them.
        if (holder.wineName != null) {
            holder.wineName.setText(item.getName());
        }
        if (holder.wineryName != null) {
            holder.wineryName.setText(item.getWineryName());
        }
    }
}
