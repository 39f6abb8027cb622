/*
 * Builds the similar-wines row by hand. newViewHolder creates a horizontally scrolling
 * LinearLayout. Each bind empties that layout and adds one vertical card per vintage in the
 * vintages list, with a bottle image loaded by Picasso and a name. Each card gets a
 * SimilarWinesClickListener with the holder, the name, the vintage and a Recommendation wrapping
 * the bottle view. The list is filled by callers, and the section has one row or none depending on
 * whether it is empty.
 */
package app.solbenor;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.base.AdapterListener;
import app.campaign2.VintageImageUtils;
import binders.BaseDataBinder;

/**
 * The "similar wines" row of a wine page: one card per recommended vintage, with its bottle and
 * name; a tap opens it (SimilarWinesClickListener). No row shows without recommendations.
 */
public final class RecommendationBinder extends BaseDataBinder<RecommendationBinder.RecommendationHolder> {
    public final FragmentActivity activity;
    /**
     * Filled from outside; the binder reads it in list order at each bind.
     */
    public final ArrayList<Vintage> vintages = new ArrayList<>();

    public RecommendationBinder(AdapterListener adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // All vintages live in one scrolling row, so the count is 1 however many there are, e.g.
        // five vintages still give 1.
        return vintages.isEmpty() ? 0 : 1;
    }

    @Override
    public RecommendationHolder newViewHolder(ViewGroup parent) {
        HorizontalScrollView scrollView = new HorizontalScrollView(parent.getContext());
        scrollView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes a single child, so the cards go into this inner row, not
        // into the scroll view.
        scrollView.addView(row);
        return new RecommendationHolder(scrollView, row, this);
    }

    @Override
    public void bindViewHolder(RecommendationHolder holder, int position) {
        // Cards are rebuilt at each bind; clearing first stops a recycled holder from keeping the
        // cards of an earlier bind next to the new ones.
        holder.row.removeAllViews();
        for (Vintage vintage : vintages) {
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            ImageView bottle = new ImageView(activity);
            Uri uri = VintageImageUtils.getImageUri(vintage);
            // A vintage with no image URI keeps an empty ImageView, so its card still shows the
            // name.
            if (uri != null) {
                Picasso.get().load(uri).into(bottle);
            }
            TextView name = new TextView(activity);
            Wine wine = vintage.getLocal_wine();
            // The attached wine's name is preferred; the vintage's own name is used when no wine
            // is attached.
            String wineName = wine != null ? wine.getName() : vintage.getName();
            name.setText(wineName);
            card.addView(bottle);
            card.addView(name);
            // The bottle view is wrapped so the click listener can hand it on as the view shared
            // with the opened page.
            RecommendationHolder.Recommendation recommendation = new RecommendationHolder.Recommendation(bottle);
            card.setOnClickListener(new SimilarWinesClickListener(holder, wineName, vintage, recommendation));
            holder.row.addView(card);
        }
    }

    public static final class RecommendationHolder extends RecyclerView.ViewHolder {
        public final LinearLayout row;
        public final RecommendationBinder owner;

        public RecommendationHolder(android.view.View itemView, LinearLayout row, RecommendationBinder owner) {
            super(itemView);
            this.row = row;
            this.owner = owner;
        }

        /** One recommended vintage's card; its bottle is shared with the opened page. */
        public static final class Recommendation {
            public final android.view.View sharedView;

            public Recommendation(android.view.View sharedView) {
                this.sharedView = sharedView;
            }
        }
    }
}
