/*
 * Lists a user's taste-profile entries in a RecyclerView, plus one extra empty-state row at the
 * end when the list is non-empty and emptyType is set. The position equal to items.size() is the
 * empty-state row; every lower position maps to an entry. onCreateViewHolder picks each entry
 * row's tap target from selectedType and from whether userId is the current user, so these and
 * activity must be set before rows are created. The empty-state row shows how many entries of
 * emptyType remain unrated and links to the matching browser. Two DiffUtil callbacks compare entry
 * lists by id.
 */
package app.market2;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.media.FormatUtils;
import account.DeviceIdProvider;
import app.campaign2.CountryNames;
import app.campaign.WinePreferenceQueries;
import app.elbevik.WineStyleModels;

public final class TasteProfileAdapter extends RecyclerView.Adapter {
    /**
     * Read under the adapter's lock by itemAt, getItemCount, getItemId and getItemViewType;
     * onBindViewHolder reaches it only through itemAt.
     */
    public final ArrayList<WineStyleModels.WineStyleEntry> items = new ArrayList<>();
    public FragmentActivity activity;
    /**
     * Chooses the not-yet-rated text and the tap target for entry rows. When null, entry rows get
     * no tap handler.
     */
    public ObjectTypeId selectedType;
    /**
     * When non-null, it adds the empty-state row and picks which counts, texts and browser that
     * row uses.
     */
    public ObjectTypeId emptyType;
    public long userId;
    /**
     * showRatings replaces the rating numbers with a non-rating-source label for entries whose
     * source is neither RATINGS nor NOT_APPLICABLE. ratingsMode picks the ratings or the
     * preferences illustration for the empty-state headline.
     */
    public boolean showRatings, ratingsMode;

    public synchronized WineStyleModels.WineStyleEntry itemAt(int i) {
        // Returns null for -1 and for any index at or past the end, which includes the empty-state
        // position.
        if (i >= items.size() || i == -1) return null;

        return items.get(i);
    }

    @Override
    public synchronized int getItemCount() {
        // Example: 3 entries with emptyType set give 4 rows. With no entries the extra row is not
        // added and the count is 0.
        return items.size() + (items.size() > 0 && emptyType != null ? 1 : 0);
    }

    @Override
    public synchronized long getItemId(int position) {
        WineStyleModels.WineStyleEntry item = itemAt(position);
        // The empty-state row has no entry, so its id is Long.MAX_VALUE.
        return item != null ? item.id : Long.MAX_VALUE;
    }

    @Override
    public synchronized int getItemViewType(int position) {
        // Layout ids serve as view types, and only the last position when entries exist gets the
        // empty-state layout.
        return position == items.size() ? R.layout.fragment_taste_profile_empty_state : R.layout.item_style;
    }

    /** Tells a new list of entries from the shown one: same id is the same row, equal name and rating the same content. */
    public static final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
        /**
         * Stored as raw lists; each element is cast to WineStyleEntry when compared.
         */
        public final java.util.List newItems;
        public final java.util.List oldItems;

        public DiffCallback(java.util.List newItems, java.util.List oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return ((WineStyleModels.WineStyleEntry) oldItems.get(oldPosition)).id == ((WineStyleModels.WineStyleEntry) newItems.get(newPosition)).id;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            WineStyleModels.WineStyleEntry oldEntry = (WineStyleModels.WineStyleEntry) oldItems.get(oldPosition);
            WineStyleModels.WineStyleEntry newEntry = (WineStyleModels.WineStyleEntry) newItems.get(newPosition);
            // Objects.equals counts two null names, or two null ratings, as equal.
            return java.util.Objects.equals(oldEntry.name, newEntry.name) && java.util.Objects.equals(oldEntry.rating, newEntry.rating);
        }
    }

    /**
     * Leaves activity, userId and both types unset; they must be assigned before rows are created
     * and bound.
     */
    public TasteProfileAdapter(boolean ratingsMode) {
        this.ratingsMode = ratingsMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The tap target is chosen once per holder at creation, not per bind. A later change to
        // selectedType or userId affects only holders created after it.
        if (viewType == R.layout.item_style) {
            final ItemViewHolder itemViewHolder = new ItemViewHolder(FormatUtils.inflateLayout(parent, R.layout.item_style, parent, false));
            holder = itemViewHolder;
            if (selectedType != null) {
                Intent intent = null;
                // For the current user, each type opens its own detail screen, and REGION also
                // shows the country line. Any type other than REGION or GRAPE, STYLE included,
                // takes the default branch.
                if (DeviceIdProvider.isCurrentUser(userId)) {
                    switch (selectedType) {
                        case REGION:
                            itemViewHolder.notYetRated.setText(R.string.you_have_not_rated_this_region);
                            itemViewHolder.country.setVisibility(View.VISIBLE);
                            intent = new Intent(activity, RegionDetailActivity.class);
                            break;
                        case GRAPE:
                            itemViewHolder.notYetRated.setText(R.string.you_have_not_rated_this_grape);
                            intent = new Intent(activity, GrapeDetailActivity.class);
                            break;
                        default:
                            itemViewHolder.notYetRated.setText(R.string.you_have_not_rated_this_style);
                            intent = new Intent(activity, StyleDetailActivity.class);
                            break;
                    }
                } else {
                    // For another user only STYLE gets a target: that user's vintages of the
                    // style, opened by class name with a userId extra. Regions and grapes stay
                    // without a tap handler.
                    if (ObjectTypeId.STYLE.equals(selectedType)) {
                        intent = new Intent();
                        intent.setClassName(activity, "com.soltator.activities.AllUserWineStyleVintagesActivity");
                        intent.putExtra("userId", userId);
                    }
                }
                if (intent != null) {
                    // Each holder gets its own Intent instance, passed together with the holder to
                    // ObjectDetailClickListener.
                    itemViewHolder.itemView.setOnClickListener(new ObjectDetailClickListener(this, itemViewHolder, intent));
                }
            }

            CoreApplication application = CoreApplication.instance;

        } else {

            holder = new EmptyStateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_taste_profile_empty_state, parent, false));
            // The empty-state row itself takes no taps; only its showAll text is wired, in
            // onBindViewHolder.
            holder.itemView.setOnClickListener(null);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        final BaseViewHolder holder = (BaseViewHolder) holder1;
        if (holder instanceof ItemViewHolder) {
            // Not null here, because only positions below items.size() get the ItemViewHolder
            // type.
            WineStyleModels.WineStyleEntry item = itemAt(i);

            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.name.setText(item.name);
            // All four rating views are hidden first, and then only the branch taken below shows
            // its own views.
            itemViewHolder.ratingsCount.setVisibility(View.GONE);
            itemViewHolder.avgRating.setVisibility(View.GONE);
            itemViewHolder.notYetRated.setVisibility(View.GONE);
            itemViewHolder.nonRatingSource.setVisibility(View.GONE);
            // Example: with showRatings on and an entry from a non-rating source, only the
            // non-rating-source label shows. Otherwise the count and average show when
            // ratingsCount is above 0, and the not-yet-rated text shows when it is not.
            if (showRatings && !Source.RATINGS.equals(item.source) && !Source.NOT_APPLICABLE.equals(item.source)) {
                itemViewHolder.nonRatingSource.setVisibility(View.VISIBLE);
            } else {
                if (item.ratingsCount > 0) {
                    // The underline flag is OR-ed into the current paint flags, so existing flags
                    // are kept.
                    itemViewHolder.ratingsCount.setPaintFlags(itemViewHolder.ratingsCount.getPaintFlags()
                            | Paint.UNDERLINE_TEXT_FLAG);
                    itemViewHolder.ratingsCount.setVisibility(View.VISIBLE);
                    itemViewHolder.avgRating.setVisibility(View.VISIBLE);
                    ReviewViewHelper.setRatingTextAndIcon(itemViewHolder.avgRating, item.rating);
                    // ratingsCount both picks the plural form and fills the number, so a count of
                    // 1 can take the singular wording.
                    itemViewHolder.ratingsCount.setText(itemViewHolder.ratingsCount.getContext().getResources()
                            .getQuantityString(R.plurals.x_ratings, item.ratingsCount, item.ratingsCount));
                } else {
                    itemViewHolder.notYetRated.setVisibility(View.VISIBLE);
                }
            }
            // Shows the enum constant's name unchanged.
            itemViewHolder.typeOf.setText(item.type.name());
            // Without a description, the country text and flag are cleared.
            if (item.description != null) {
                itemViewHolder.country.setText(CountryNames.getCountryName(item.description));
                itemViewHolder.country.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity, item.description), null, null, null);
            } else {
                itemViewHolder.country.setText(null);
                itemViewHolder.country.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        } else if (holder instanceof EmptyStateViewHolder) {
            final EmptyStateViewHolder emptyStateViewHolder = (EmptyStateViewHolder) holder;
            // emptyType is non-null here because getItemCount adds this row only when it is set.
            // Counts are queried on every bind for CoreApplication.getUserId(), not for this
            // adapter's userId.
            switch (emptyType) {
                case STYLE:
                    Pair<Long, Long> wineStyleCounts = WinePreferenceQueries.countRatedWineStyles(CoreApplication.getUserId());
                    // Second minus first, so a pair of 12 and 40 gives 28 styles still to explore.
                    long unreviewedWineStylesCount = wineStyleCounts.second - wineStyleCounts.first;

                    emptyStateViewHolder.showAll.setText(R.string.show_all_styles);
                    emptyStateViewHolder.emptyHeadline.setCompoundDrawablesWithIntrinsicBounds(0, ratingsMode ? R.drawable.styles_ratings : R.drawable.styles_preferences, 0, 0);
                    emptyStateViewHolder.emptyHeadline.setText(R.string.styles_you_have_yet_to_try);
                    emptyStateViewHolder.emptyMessage.setText(activity.getString(R.string.you_have_x_more_styles_to_explore, unreviewedWineStylesCount));
                    emptyStateViewHolder.showAll.setOnClickListener(new StyleBrowserClickListener(this));
                    break;
                case REGION:
                    Pair<Long, Long> regionCount = WinePreferenceQueries.countRatedRegions(CoreApplication.getUserId());
                    long unreviewedRegionCount = regionCount.second - regionCount.first;

                    emptyStateViewHolder.showAll.setText(R.string.show_all_regions);
                    emptyStateViewHolder.emptyHeadline.setCompoundDrawablesWithIntrinsicBounds(0, ratingsMode ? R.drawable.regions_ratings : R.drawable.regions_preferences, 0, 0);
                    emptyStateViewHolder.emptyHeadline.setText(R.string.regions_you_have_yet_to_try);
                    emptyStateViewHolder.emptyMessage.setText(activity.getString(R.string.you_have_x_more_regions_to_explore, unreviewedRegionCount));
                    emptyStateViewHolder.showAll.setOnClickListener(new RegionBrowserClickListener(this));
                    break;
                case GRAPE:
                    Pair<Long, Long> grapeCount = WinePreferenceQueries.countRatedGrapes(CoreApplication.getUserId());
                    long unreviewedGrapeCount = grapeCount.second - grapeCount.first;

                    emptyStateViewHolder.showAll.setText(R.string.show_all_grapes);
                    emptyStateViewHolder.emptyHeadline.setCompoundDrawablesWithIntrinsicBounds(0, ratingsMode ? R.drawable.grapes_ratings : R.drawable.grapes_preferences, 0, 0);
                    emptyStateViewHolder.emptyHeadline.setText(R.string.grapes_you_have_yet_to_try);
                    emptyStateViewHolder.emptyMessage.setText(activity.getString(R.string.you_have_x_more_grapes_to_explore, unreviewedGrapeCount));
                    emptyStateViewHolder.showAll.setOnClickListener(new GrapeBrowserClickListener(this));
                    break;
                default:
                    // Any other emptyType leaves the row as inflated, without texts or a showAll
                    // handler.
                    break;
            }
        }
    }

    /**
     * Adds the given entries into the adapter's own list. ratingsMode and showRatings keep their
     * default of false, and both types stay null until set.
     */
    public TasteProfileAdapter(long userId, FragmentActivity activity, List<WineStyleModels.WineStyleEntry> items) {
        this.activity = activity;
        this.items.addAll(items);
        this.userId = userId;
    }

    /**
     * Shared base, so onBindViewHolder can cast any holder before checking its concrete type.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class ItemViewHolder extends BaseViewHolder {
        public final TextView avgRating, name, ratingsCount, notYetRated, country, typeOf, nonRatingSource;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, not on each bind.
            avgRating = (TextView) itemView.findViewById(R.id.avg_rating);
            name = (TextView) itemView.findViewById(R.id.name);
            ratingsCount = (TextView) itemView.findViewById(R.id.ratings);
            notYetRated = (TextView) itemView.findViewById(R.id.not_yet_rated);
            country = (TextView) itemView.findViewById(R.id.country);
            typeOf = (TextView) itemView.findViewById(R.id.type_of);
            nonRatingSource = (TextView) itemView.findViewById(R.id.non_rating_source);
        }
    }

    public static final class EmptyStateViewHolder extends BaseViewHolder {
        public final TextView showAll, emptyHeadline, emptyMessage;

        public EmptyStateViewHolder(View itemView) {
            super(itemView);

            showAll = (TextView) itemView.findViewById(R.id.show_all);
            emptyHeadline = (TextView) itemView.findViewById(R.id.empty_headline);
            emptyMessage = (TextView) itemView.findViewById(R.id.empty_message);
            TextView discoverSomething = (TextView) itemView.findViewById(R.id.discover_something_new);
        }
    }

    /**
     * Unlike DiffCallback, this counts contents as equal when the name and ratingsCount match. The
     * old entry's name must be non-null, because equals is called on it.
     */
    public static final class TasteDiffCallback extends DiffUtil.Callback {
        public final List<WineStyleModels.WineStyleEntry> oldItems, newItems;

        public TasteDiffCallback(List<WineStyleModels.WineStyleEntry> newItems, List<WineStyleModels.WineStyleEntry> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public final int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public final int getNewListSize() {
            return newItems.size();
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).id == newItems.get(newItemPosition).id;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).name.equals(newItems.get(newItemPosition).name)
                    && oldItems.get(oldItemPosition).ratingsCount == newItems.get(newItemPosition).ratingsCount;
        }

        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returns no payload, so a changed row is rebound in full.
            return null;
        }
    }
}
