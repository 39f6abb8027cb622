/*
 * Positions are computed from showDeleteRow and showExtraRows rather than stored, so getItemCount,
 * getItemViewType and positionOf must agree whenever those flags change. Place, price and
 * recommendations arrive through public fields and are read at bind time. Social switch states
 * live in checkedStates, and setNetworkChecked updates one entry and refreshes only that row.
 */
package app.ui;

import android.support.v4.media.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.views.databinding.ItemDeleteReviewBinding;
import com.soltator.views.databinding.ItemPlacePriceBinding;
import com.soltator.views.databinding.ItemSocialMediaBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.database.DatabaseHelper;
import app.listeners2.MultiActionClickListener;
import app.shopping.ReviewDetailsPresenter;

import soltator.web.app.R;

/**
 * Adapter for the review details list: place and price rows, an optional delete row and the social sharing rows.
 */
public final class ReviewDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final public ReviewDetailsPresenter presenter;
    /**
     * A missing key counts as unchecked, both in setNetworkChecked and when a social row is bound.
     */
    final public HashMap<SocialNetwork2, Boolean> checkedStates = new HashMap<>();
    final public Listener listener;
    public Price price;
    public Place place;
    /**
     * Turning this on inserts a row at position 2 and shifts each social row down by one.
     */
    public boolean showDeleteRow;
    /**
     * When false, only the place and price rows remain, plus the delete row if it is shown.
     */
    public boolean showExtraRows = true;
    /**
     * Applies to the Facebook switch only.
     */
    public boolean socialEnabled = true;
    /**
     * Read only when no place is set. The first one or two ids are loaded from the place DAO for
     * the suggestion buttons.
     */
    public List<Long> recommendedPlaceIds = Collections.emptyList();

    /**
     * True from the start of a social-row bind until after its switch has been set by code.
     */
    public boolean bindingSocial;


    public ReviewDetailsAdapter(ReviewDetailsPresenter presenter, Listener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, extra rows with the delete row gives 5 + 1 = 6; no extra rows and no delete
        // row gives 2.
        return (showExtraRows ? 5 : 2) + (showDeleteRow ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the place or price row, type 1 the delete row, and type 2 a social row. With
        // showDeleteRow false, position 2 is already a social row.
        if (position <= 1) {
            return 0;
        }
        return showDeleteRow && position == 2 ? 1 : 2;
    }

    /**
     * Reverse of positionOf. A position that holds no social row, such as 0 or 1, gives null.
     */
    public SocialNetwork2 findNetworkAt(int position) {
        if (positionOf(SocialNetwork2.FACEBOOK) == position) {
            return SocialNetwork2.FACEBOOK;
        } else if (positionOf(SocialNetwork2.TWITTER) == position) {
            return SocialNetwork2.TWITTER;
        } else if (positionOf(SocialNetwork2.INSTAGRAM) == position) {
            return SocialNetwork2.INSTAGRAM;
        }
        return null;
    }

    public int positionOf(SocialNetwork2 network) {
        // For example, with the delete row shown, Instagram sits at 4 + 1 = 5.
        final int offset = (showDeleteRow ? 1 : 0);
        switch (network) {
            case FACEBOOK: return 2 + offset;
            case TWITTER: return 3 + offset;
            case INSTAGRAM: return 4 + offset;
            default: return -1;
        }
    }

    public void setNetworkChecked(SocialNetwork2 network, boolean state) {
        // Without a change there is no refresh. A network with no entry counts as false, so
        // setting false on it does nothing.
        final boolean needsUpdate = (checkedStates.containsKey(network) ? checkedStates.get(network) : false) != state;
        if (!needsUpdate) {
            return;
        }

        checkedStates.put(network, state);
        // fixed row per network, without the delete row offset
        final int position;
        switch (network) {
            case TWITTER:
                position = 3;
                break;
            case INSTAGRAM:
                position = 4;
                break;
            default:
                position = 2;
                break;
        }
        // The offset is added here. For example, Twitter with the delete row shown refreshes
        // position 4.
        notifyItemChanged(position + (showDeleteRow ? 1 : 0));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // The delete row (type 1) has nothing to bind.
        if (viewType == 0) {
            onBindPlacePriceViewHolder((PlacePriceViewHolder) holder, position);
        } else if (viewType == 2) {
            bindingSocial = true;
            onBindSocialMediaViewHolder((SocialMediaViewHolder) holder, position);
        }
    }

    private void onBindPlacePriceViewHolder(PlacePriceViewHolder holder, int position) {
        switch (position) {
            case 0:
                // Without a place, the row invites adding one and may show up to two suggestions.
                // The second suggestion is INVISIBLE rather than GONE when only one id exists.
                if (place == null) {
                    holder.binding.icon.setImageResource(R.drawable.ic_location_24dp);
                    holder.binding.information.setText(R.string.review_add_place);
                    holder.binding.remove.setVisibility(View.GONE);

                    if (recommendedPlaceIds.isEmpty()) {
                        holder.binding.recommendationsScrollview.setVisibility(View.GONE);
                    } else {
                        holder.binding.recommendationsScrollview.setVisibility(View.VISIBLE);
                        // getName is called directly on the loaded place, so each recommended id
                        // must be present in the DAO.
                        holder.binding.recommendation1.setText(DatabaseHelper.getPlaceDao().load(recommendedPlaceIds.get(0)).getName());
                        holder.binding.recommendation1.setVisibility(View.VISIBLE);
                        if (recommendedPlaceIds.size() > 1) {
                            holder.binding.recommendation2.setText(DatabaseHelper.getPlaceDao().load(recommendedPlaceIds.get(1)).getName());
                            holder.binding.recommendation2.setVisibility(View.VISIBLE);
                        } else {
                            holder.binding.recommendation2.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // A chosen place shows its name and the remove control, and hides both
                    // suggestion buttons.
                    holder.binding.icon.setImageResource(R.drawable.ic_location_fill_24);
                    holder.binding.information.setText(place.getName());
                    holder.binding.remove.setVisibility(View.VISIBLE);

                    holder.binding.recommendation1.setVisibility(View.GONE);
                    holder.binding.recommendation2.setVisibility(View.GONE);
                }
                break;

            case 1:
                // The price row shares its layout with the place row, so the suggestion area is
                // hidden explicitly.
                holder.binding.recommendationsScrollview.setVisibility(View.GONE);
                if (price == null) {
                    holder.binding.icon.setImageResource(R.drawable.ic_payment_24);
                    holder.binding.information.setText(R.string.review_add_price);
                    holder.binding.remove.setVisibility(View.GONE);
                } else {
                    holder.binding.icon.setImageResource(R.drawable.ic_payment_fill_24);
                    // The text combines the formatted price, the bottle quantity and the bottle
                    // type name from the volume DAO, plus the local location's name when one is
                    // set.
                    String priceString = f_2.i(price.getAmount(), price.getCurrency());
                    String bottleTypeString = DatabaseHelper.getVolumeDao2().load(price.getBottle_type_id()).getName();
                    if (price.getLocal_location() != null) {
                        holder.binding.information.setText(holder.binding.information.getContext().getString(R.string.decimal_review_place_with_location, priceString, price.getBottle_quantity(), bottleTypeString, price.getLocal_location().getName()));
                    } else {
                        holder.binding.information.setText(holder.binding.information.getContext().getString(R.string.decimal_review_place, priceString, price.getBottle_quantity(), bottleTypeString));
                    }
                    holder.binding.remove.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void onBindSocialMediaViewHolder(SocialMediaViewHolder holder, int position) {
        SocialNetwork2 network = findNetworkAt(position);
        // A position outside the three social rows leaves the holder untouched.
        if (network == null) {
            return;
        }
        if (network == SocialNetwork2.FACEBOOK) {
            // Only the Facebook switch's enabled state is set, from socialEnabled.
            holder.binding.postSwitch.setEnabled(socialEnabled);
        }
        holder.binding.socialMediaImage.setImageResource(network.iconRes);
        holder.binding.sharOnSocialMedia.setText(network.labelRes);
        holder.binding.postSwitch.setChecked(checkedStates.containsKey(network) ? checkedStates.get(network) : false);
        bindingSocial = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Listeners are attached once per holder here, not on each bind.
        if (viewType == 0) {
            PlacePriceViewHolder holder = new PlacePriceViewHolder(ItemPlacePriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            viewHolder = holder;
            viewHolder.itemView.setOnClickListener(new com.stripe.android.view.g_2(6, this, viewHolder));
            holder.binding.remove.setOnClickListener(new MultiActionClickListener(1, this, parent, viewHolder));
            holder.binding.recommendation1.setOnClickListener(new com.google.android.material.textfield.c_2(this, 23));
            holder.binding.recommendation2.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 21));
        } else if (viewType == 1) {
            DeleteReviewViewHolder holder = new DeleteReviewViewHolder(ItemDeleteReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            viewHolder = holder;
            holder.itemView.setOnClickListener(new com.facebook.internal.j_2(this, 25));
        } else {
            SocialMediaViewHolder holder = new SocialMediaViewHolder(ItemSocialMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            viewHolder = holder;
            // Tapping anywhere on a social row toggles its switch, which then fires the switch's
            // checked-change listener.
            holder.binding.getRoot().setOnClickListener((v) -> holder.binding.postSwitch.toggle());
            holder.binding.postSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0, viewHolder, this));
        }
        return viewHolder;
    }

    /**
     * Asks the host whether sharing to a given network is allowed.
     */
    public interface Listener {
        boolean isSharingEnabled(SocialNetwork2 network);
    }

    public static final class PlacePriceViewHolder extends RecyclerView.ViewHolder {
        public final ItemPlacePriceBinding binding;

        public PlacePriceViewHolder(ItemPlacePriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class SocialMediaViewHolder extends RecyclerView.ViewHolder {
        public final ItemSocialMediaBinding binding;

        public SocialMediaViewHolder(ItemSocialMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The binding only supplies the root view; the row has no fields to update.
     */
    public static final class DeleteReviewViewHolder extends RecyclerView.ViewHolder {
        public DeleteReviewViewHolder(ItemDeleteReviewBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Row order comes from positionOf, not from declaration order. label holds plain English text
     * alongside the localized string resource.
     */
    public enum SocialNetwork2 {
        FACEBOOK("Share on Facebook", R.string.share_on_facebook, R.drawable.ic_facebook_24),
        TWITTER("Share on Twitter", R.string.share_on_twitter, R.drawable.ic_twitter_selected_24dp),
        INSTAGRAM("Share on Instagram", R.string.share_on_instagram, R.drawable.ic_instagram_selected_24dp);

        public final int labelRes;
        public final int iconRes;
        public String label;

        SocialNetwork2(String label, int labelRes, int iconRes) {
            this.labelRes = labelRes;
            this.iconRes = iconRes;
            this.label = label;
        }
    }
}
