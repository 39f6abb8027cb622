/*
 * Shows a search for one topic as a header row followed by the wine rows, so the list is always
 * one item longer than the wines. The header's title falls back from grape to wine style to
 * country to the raw query. Its description shows only when a deep-dive text exists, and both
 * header buttons get listeners built with this adapter. Tapping a wine row starts
 * FetchVintageInfoActivity for that vintage.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.ClickDispatcher;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.FetchVintageInfoActivity;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import elbevik.ui.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of a search for one grape, wine style or country: a header row with its name, the grape's
 * deep-dive text, "learn more" (the grape or style page) and "explore" (explore with it as the
 * filter), then one row per wine. A wine row opens the wine's page.
 */
public final class SearchResultsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_WINE = 1;

    public final AppCompatActivity activity;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final List<Vintage> wines;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;
    public final Merchant merchant;
    public final GrapeDeepdive deepdive;
    public final String query;

    public SearchResultsAdapter2(AppCompatActivity activity, FragmentManager fragmentManager, List wines, Grape grape, WineStyle wineStyle, Country country, Merchant merchant, GrapeDeepdive deepdive, String query) {
        this.activity = activity;
        this.context = activity;
        this.fragmentManager = fragmentManager;
        // A null list becomes empty, so the header row still shows. The raw list is cast
        // unchecked, and its elements are read as Vintage when bound.
        this.wines = wines != null ? (List<Vintage>) wines : new ArrayList<Vintage>();
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
        this.merchant = merchant;
        this.deepdive = deepdive;
        this.query = query;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header: three wines give four items, and an empty list still
        // gives one.
        return wines.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_WINE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.search_deepdive_header, parent, false));
        }
        return new SearchResultViewHolder(inflater.inflate(R.layout.search_wine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // For example, with no grape or style but a country, the title is the country name;
            // with none of the three it is the query string.
            String title = grape != null ? grape.getName() : wineStyle != null ? wineStyle.getName() : country != null ? country.getName() : query;
            header.title.setText(title);
            boolean hasDescription = deepdive != null && deepdive.description != null;
            // Visibility is set on every bind, so a holder rebound without a description does not
            // keep showing an earlier one.
            header.description.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            if (hasDescription) {
                header.description.setText(deepdive.description);
            }
            // Only a grape or a style has a page to learn more on.
            header.learnMore.setVisibility(grape != null || wineStyle != null ? View.VISIBLE : View.GONE);
            // Each listener is built with this adapter and a fixed code. Explore stays clickable
            // even when learn more is hidden.
            header.learnMore.setOnClickListener(new ActionClickListener(this, 1));
            header.explore.setOnClickListener(new ClickDispatcher(this, 15));
            return;
        }
        // Wine rows are offset by one for the header, so position 1 shows the first wine.
        final Vintage vintage = wines.get(position - 1);
        SearchResultViewHolder row = (SearchResultViewHolder) holder;
        row.wineName.setText(vintage.getName());
        // The winery name is set only when the row has that view and the vintage carries both a
        // local wine and its local winery.
        if (row.wineryName != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null) {
            row.wineryName.setText(vintage.getLocal_wine().getLocal_winery().getName());
        }
        // The click handler captures this vintage, so each rebind installs a new listener for the
        // row's current wine.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FetchVintageInfoActivity.class);
                intent.putExtra("VINTAGE_ID", vintage.getId());
                context.startActivity(intent);
            }
        });
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final View learnMore;
        public final View explore;

        public HeaderViewHolder(View view) {
            super(view);
            // Title and description are cast to TextView, while learn more and explore are used
            // only as clickable views.
            this.title = (TextView) view.findViewById(R.id.title);
            this.description = (TextView) view.findViewById(R.id.description);
            this.learnMore = view.findViewById(R.id.learn_more);
            this.explore = view.findViewById(R.id.explore);
        }
    }
}
