/*
 * Shows a card of recommended vintages as a grid nested inside the outer list. The outer delegate
 * creates the card, picks a two- or three-column grid from the size of vintages, and wires a "show
 * all" button. The inner adapter draws one cell per vintage and adds a show-all cell when only one
 * vintage exists. Both levels read the shared vintages list, so it must be filled before the card
 * is created and bound. Binding the outer card only tells the inner adapter to redraw from that
 * list.
 */
package app.solbenor;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;
import app.ui.StableIdAdapter;
import app.ui.VintageListAdapter;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.databasemanager.othermodels.WineHighlightType;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import locale.LocaleProvider;

import soltator.web.app.R;

public final class RecommendedVintagesDelegate extends OptionalHeaderAdapter {

    public final BaseActivity activity;
    /**
     * Used in two places: as the comparison screen's current vintage, and as the key for loading
     * the bottle image that every cell shows.
     */
    public final Long currentVintageId;
    /**
     * Every count, view type and cell reads this list, so it must be non-null and must already be
     * filled when the card is created.
     */
    public List<WineHighlightBackend> vintages;

    public RecommendedVintagesDelegate(StableIdAdapter adapter, BaseActivity activity, Long currentVintageId) {
        super(adapter);
        this.activity = activity;
        this.currentVintageId = currentVintageId;
    }

    /**
     * Null views are skipped, so it can be called with lookups that may find nothing.
     */
    public static void setVisibilityIfPresent(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Despite its name, nothing is loaded here. It configures a VintageDetailsLauncher with the
     * vintage id, the image view to share and the source band, then calls launch.
     */
    public static void loadVintageImage(FragmentActivity activity, long j, ImageView imageView, BandSource bandSource) {
        VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(activity);
        vintageDetailsLauncher.setVintageId(j);
        vintageDetailsLauncher.sharedView = imageView;
        vintageDetailsLauncher.fromScreen = bandSource;
        vintageDetailsLauncher.launch();
    }

    /**
     * The first element must exist, because the call throws on an empty list. Its metadata
     * supplies the wine id. When that metadata is null, the click does nothing.
     */
    public final void openVintageComparison(View view) {
        WineHighlightBackend metadata = vintages.get(0);
        if (metadata.metadata != null) {
            Intent intent = new Intent(view.getContext(), VintageComparisonActivity.class);
            intent.putExtra("ARG_CURRENT_VINTAGE_ID", currentVintageId);
            intent.putExtra("ARG_WINE_ID", metadata.metadata.wine_id);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Nothing is copied into the card here. The nested adapter redraws every cell from the current
     * vintages list.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RecommendedVintagesViewHolder) viewHolder).recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Defined as an inner class so that it reads the outer vintages, activity and currentVintageId
     * directly. The delegate field only exposes that outer instance.
     */
    public final class RecommendedVintagesAdapter extends RecyclerView.Adapter {
        public final RecommendedVintagesDelegate delegate = RecommendedVintagesDelegate.this;

        public RecommendedVintagesAdapter() {
        }

        @Override
        public final int getItemCount() {
            int size = vintages.size();
            // A single vintage is followed by a "show all" cell.
            if (size == 1) {
                return 2;
            }
            return size;
        }

        @Override
        public final int getItemViewType(int i) {
            // The view type is a layout resource id, and onCreateViewHolder hands it straight to
            // the layout lookup. Position 1 of a one-item list is the show-all cell; every other
            // position is a vintage cell.
            if (vintages.size() == 1 && i == 1) {
                return R.layout.recommended_vintage_show_all;
            }
            return R.layout.recommended_vintage_item;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds for both cell kinds because onCreateViewHolder always builds a
            // VintageItemViewHolder, whatever the layout.
            VintageItemViewHolder vintageItemViewHolder = (VintageItemViewHolder) viewHolder;
            if (vintages.size() == 1 && i == 1) {
                // The show-all cell gets only a click listener. It has no vintage to read, and the
                // outer delegate already hides the separate button in this case.
                vintageItemViewHolder.itemView.setOnClickListener(new MultiClickListener(6, this, vintageItemViewHolder));
                return;
            }
            vintageItemViewHolder.progressBar.setVisibility(8);
            WineHighlightBackend metadata = vintages.get(i);
            // Each field is reset before it is filled, because holders are recycled. Without the
            // reset, a cell with no highlight, metadata or price would show the previous vintage's
            // values.
            vintageItemViewHolder.titleText.setText(null);
            vintageItemViewHolder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.smoke_light));
            vintageItemViewHolder.highlightTypeImage.setImageDrawable(null);
            WineHighlightType wineHighlightType = metadata.highlight_type;
            if (wineHighlightType != null) {
                vintageItemViewHolder.titleText.setText(wineHighlightType.getText());
                vintageItemViewHolder.titleText.setTextColor(ContextCompat.getColor(activity, metadata.highlight_type.getTextColor()));
                vintageItemViewHolder.highlightTypeImage.setImageResource(metadata.highlight_type.getDrawableId());
            }
            vintageItemViewHolder.yearText.setText(null);
            vintageItemViewHolder.nonVcPriceText.setVisibility(8);
            vintageItemViewHolder.vcPriceView.setVisibility(8);
            // INVISIBLE (4) hides the rating row but keeps its space in the layout. The price
            // views use GONE (8) and give up their space.
            vintageItemViewHolder.ratingText.setVisibility(4);
            vintageItemViewHolder.ratingBar.setVisibility(4);
            vintageItemViewHolder.reviewsText.setVisibility(4);
            WineHighlightBackend.Metadata metadata2 = metadata.metadata;
            if (metadata2 != null) {
                vintageItemViewHolder.yearText.setText(metadata2.vintage_year);
                // The rating row only appears for a positive average. For example, 3.8 shows the
                // text "3.8" and a matching bar, while 0.0 leaves the row invisible.
                if (metadata.metadata.ratings_average > 0.0F) {
                    vintageItemViewHolder.ratingText.setVisibility(0);
                    vintageItemViewHolder.ratingBar.setVisibility(0);
                    vintageItemViewHolder.reviewsText.setVisibility(0);
                    vintageItemViewHolder.ratingText.setText(Float.toString(metadata.metadata.ratings_average));
                    vintageItemViewHolder.ratingBar.setRating(metadata.metadata.ratings_average);
                    TextView textView = vintageItemViewHolder.reviewsText;
                    Resources resources = activity.getResources();
                    WineHighlightBackend.Metadata metadata3 = metadata.metadata;
                    // The count is cast to int to choose the plural form and passed as a Long for
                    // the formatted number.
                    textView.setText(resources.getQuantityString(R.plurals.ratings_plural, (int) metadata3.ratings_count, Long.valueOf(metadata3.ratings_count)));
                }
                PriceAvailabilityResponse.Price price = metadata.metadata.price;
                if (price != null) {
                    java.util.Currency str = price.currency;
                    // A price with no currency shows nothing, so both price views stay hidden.
                    if (str != null) {
                        // Types in priceAvailabilityTypes get the tappable FancyPriceView. Any
                        // other type gets plain text, formatted by avgPriceFormatter in the
                        // current locale.
                        if (ResultsParser.priceAvailabilityTypes.contains(price.type)) {
                            vintageItemViewHolder.vcPriceView.setVisibility(0);
                            vintageItemViewHolder.vcPriceView.setPrice(price.amount, price.currency);
                            vintageItemViewHolder.vcPriceView.setOnClickListener(new com.stripe.android.view.a_2(14, this, metadata));
                        } else {
                            vintageItemViewHolder.nonVcPriceText.setVisibility(0);
                            vintageItemViewHolder.nonVcPriceText.setText(TextUtils.avgPriceFormatter(price.amount, str, LocaleProvider.getInstance().getLocale()));
                        }
                    }
                }
            }
            // The bottle comes from the vintage stored under currentVintageId. With an image URI,
            // Picasso loads it and shows the type-based bottle drawable as placeholder. Without a
            // URI, that drawable is shown directly. If no stored vintage is found, a generic
            // placeholder drawable is used.
            Vintage load = DatabaseHelper.getVintageDao().load(currentVintageId);
            if (load != null) {
                WineType type_id = load.getLocal_wine() != null ? load.getLocal_wine().getType_id() : null;
                Uri uri = VintageImageUtils.getBottleImageUri(load);
                int bottleDrawableRes = VintageListAdapter.getBottleDrawableRes(type_id);
                if (uri != null) {
                    RequestCreator request = Picasso.get().load(uri);
                    request.fit();
                    request.centerInside();
                    request.placeholder(bottleDrawableRes);
                    request.into(vintageItemViewHolder.bottleImage, null);
                } else {
                    vintageItemViewHolder.bottleImage.setImageResource(bottleDrawableRes);
                }
            } else {
                ImageView imageView = vintageItemViewHolder.bottleImage;
                imageView.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(imageView.getContext()));
            }
            // The listener is set last, after every field has been bound.
            vintageItemViewHolder.itemView.setOnClickListener(new RecommendedVintageClickListener(this, vintageItemViewHolder, metadata));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type received here is the layout id returned by getItemViewType.
            return new VintageItemViewHolder(android.support.v4.media.d_2.h(viewGroup, i, viewGroup, false));
        }

        public final class VintageItemViewHolder extends RecyclerView.ViewHolder {
            public final ImageView bottleImage;
            public final ImageView highlightTypeImage;
            public final TextView nonVcPriceText;
            public final View progressBar;
            public final IndicatorRatingBar ratingBar;
            public final TextView ratingText;
            public final TextView reviewsText;
            public final TextView titleText;
            public final FancyPriceView vcPriceView;
            public final TextView yearText;

            public VintageItemViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progress_bar_start_vintage);
                titleText = view.findViewById(com.facebook.R.id.title);
                yearText = view.findViewById(R.id.year);
                ratingText = view.findViewById(R.id.rating);
                vcPriceView = view.findViewById(R.id.vc_price);
                nonVcPriceText = view.findViewById(R.id.non_vc_price);
                reviewsText = view.findViewById(R.id.reviews);
                ratingBar = view.findViewById(R.id.indicator_rating_bar);
                bottleImage = view.findViewById(R.id.bottle);
                highlightTypeImage = view.findViewById(R.id.highlight_type_image);
            }
        }
    }

    public static final class RecommendedVintagesViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View showAllButton;
        public final View extraSpace;

        public RecommendedVintagesViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view);
            showAllButton = view.findViewById(R.id.show_all_vintages);
            extraSpace = view.findViewById(R.id.extra_space);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The column count and the visibility of the show-all button depend on vintages.size() at
        // creation time. A card created before the list changes keeps its old layout.
        RecommendedVintagesViewHolder recommendedVintagesViewHolder = new RecommendedVintagesViewHolder(android.support.v4.media.d_2.h(viewGroup, R.layout.recommended_vintages, viewGroup, false));
        int size = vintages.size();
        recommendedVintagesViewHolder.recyclerView.setNestedScrollingEnabled(false);
        // For example, 1 or 2 vintages give a two-column grid, and 5 vintages give three columns
        // across two rows.
        if (size < 3) {
            recommendedVintagesViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        } else {
            recommendedVintagesViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        }
        recommendedVintagesViewHolder.recyclerView.setAdapter(new RecommendedVintagesAdapter());
        recommendedVintagesViewHolder.showAllButton.setOnClickListener(new ClickDispatcher(5, this, recommendedVintagesViewHolder));
        // Extra space stays hidden unless there is exactly one vintage.
        recommendedVintagesViewHolder.extraSpace.setVisibility(8);
        // With one vintage the grid already holds a show-all cell, so the button is hidden and the
        // extra space takes its place.
        if (size == 1) {
            recommendedVintagesViewHolder.showAllButton.setVisibility(8);
            recommendedVintagesViewHolder.extraSpace.setVisibility(0);
        }
        return recommendedVintagesViewHolder;
    }
}
