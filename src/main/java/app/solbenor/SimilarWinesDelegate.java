/*
 * Shows a "Similar Wines" card with a horizontal band of vintages, a subheading and a thumbnail of
 * the current wine. The card appears only while vintages is non-empty. All content is set when the
 * holder is created, using the lists and vintage as they are at that moment. Binding changes
 * nothing. The subheading prefers the wine style name, then region plus wine type, then wine type
 * alone.
 */
package app.solbenor;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.labelscan.WineTypeUtils;
import app.listeners2.BandView;
import app.market.bands.AbstractBinder;
import app.ui.StableIdAdapter;
import app.ui.VintageListAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;
import java.util.List;

import reviews.ReviewRepository;

import soltator.web.app.R;

public final class SimilarWinesDelegate extends OptionalHeaderAdapter {

    public final FragmentActivity activity;
    public final UserVintage userVintage;
    public final Vintage vintage;
    /**
     * Only checked for emptiness here. When it is empty, the subheading falls back to the
     * wine-type text even if a region name exists.
     */
    public List<Long> similarWineIds = Collections.emptyList();
    /**
     * Starts as an immutable empty list, so the card stays hidden until a new list is assigned.
     */
    public List<Vintage> vintages = Collections.emptyList();

    public SimilarWinesDelegate(FragmentActivity fragmentActivity, UserVintage userVintage2, Vintage vintage2, StableIdAdapter stableIdAdapter) {
        super(stableIdAdapter);
        this.activity = fragmentActivity;
        this.userVintage = userVintage2;
        this.vintage = vintage2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder is not updated here, so later changes to the lists do not show in an existing
        // card.
        SimilarWinesViewHolder similarWinesViewHolder = (SimilarWinesViewHolder) viewHolder;
    }

    @Override
    public final int getItemCount() {
        // Shows the whole card as one item, or no item when there are no vintages.
        return !this.vintages.isEmpty() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        SimilarWinesViewHolder similarWinesViewHolder = new SimilarWinesViewHolder(android.support.v4.media.d_2.h(viewGroup, R.layout.similar_wines_layout, viewGroup, false));
        FragmentActivity fragmentActivity = this.activity;
        // The band adapter is given the vintages directly, and the same list is also passed to
        // ReviewRepository.bindItems below.
        BandView bandView = new VintageListAdapter(fragmentActivity, EventTracker.EventName.WINE_SIMILAR_WINES_WINE, BandSource.SIMILAR_WINES_WINE_PAGE, fragmentActivity.getSupportFragmentManager(), null);
        bandView.setItems(vintages);
        bandView.title = "Similar Wines";
        similarWinesViewHolder.winesRecycler.setAdapter(bandView);

        final List<Vintage> list = this.vintages;
        int counter = AbstractBinder.DEFAULT_VIEW_TYPE;
        if (list != null) {
            bandView.itemsLoaded = true;
            ReviewRepository.bindItems(bandView, list);
        }

        // With no vintage, no local wine or no style id, the subheading is left as the layout
        // defines it.
        if (this.vintage != null && this.vintage.getLocal_wine() != null) {
            Long style_id = this.vintage.getLocal_wine().getStyle_id();
            if (style_id != null) {
                WineStyle load = DatabaseHelper.getWineStyleDao().load(style_id);
                similarWinesViewHolder.subHeadingText.setText((CharSequence) null);
                // A style with a non-empty name wins. For example, a style named X gives the
                // regional-style text containing X, and region and similar ids are never checked.
                if (load == null || TextUtils.isEmpty(load.getName())) {
                    if (this.vintage.getLocal_wine() != null) {
                        String regionName = VintageImageUtils.getRegionName(this.vintage);
                        // When the region name is empty or there are no similar ids, only the wine
                        // type name is formatted into the text. Otherwise both the region and the
                        // type are used.
                        if (this.similarWineIds.isEmpty() || TextUtils.isEmpty(regionName)) {
                            similarWinesViewHolder.subHeadingText.setText(this.activity.getString(R.string.wine_type_wines_you_might_like, new Object[]{WineTypeUtils.getTypeName(this.vintage.getLocal_wine().getType_id(), this.activity)}));
                        } else {
                            similarWinesViewHolder.subHeadingText.setText(this.activity.getString(R.string.interesting_region_wine_type_wines, new Object[]{regionName, WineTypeUtils.getTypeName(this.vintage.getLocal_wine().getType_id(), this.activity)}));
                        }
                    }
                } else {
                    similarWinesViewHolder.subHeadingText.setText(this.activity.getString(R.string.interesting_regional_style_wines, new Object[]{load.getName()}));
                }
            }
        }
        // The placeholder is set first, so it stays when no image URI exists.
        similarWinesViewHolder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
        Uri uri;
        // A user vintage's image takes priority over the vintage's own image.
        if (this.userVintage != null) {
            uri = UserVintageUtils.getImageUri(this.userVintage);
        } else {
            uri = VintageImageUtils.getImageUri(this.vintage);
        }
        if (uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            request.placeholder(R.drawable.thumbnail_placeholder_square);
            request.fit();
            request.centerCrop();
            request.into(similarWinesViewHolder.image, null);
        }
        return similarWinesViewHolder;
    }

    public static final class SimilarWinesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view) has set itemView, so this lookup sees the
         * inflated view.
         */
        public final ImageView image = itemView.findViewById(com.facebook.R.id.image);
        public final TextView subHeadingText;
        public final RecyclerView winesRecycler;

        public SimilarWinesViewHolder(View view) {
            super(view);
            TextView textView = itemView.findViewById(R.id.heading);
            subHeadingText = itemView.findViewById(R.id.sub_heading);
            winesRecycler = itemView.findViewById(R.id.wines);
            winesRecycler.setNestedScrollingEnabled(false);
        }
    }
}
