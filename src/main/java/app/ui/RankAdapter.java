/*
 * Binds a list of Rank entries to list rows, using the current user's id (given at construction)
 * to style and disable that user's own row. Type 0 entries get a recycled ranking row showing
 * photo, alias, description, formatted rank, a featured badge and a rank-change badge. Every other
 * type gets a freshly inflated "show next" row. ViewHolder caches each ranking row's child views
 * on the row's tag, so recycled rows skip the findViewById lookups.
 */
package app.ui;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.jsonModels.Rank;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import app.campaign2.DateFormatHelper;
import soltator.web.app.R;

public final class RankAdapter extends ArrayAdapter<Rank> {

    public final String logTag = RankAdapter.class.getSimpleName();
    public DecimalFormat numberFormat;
    public long currentUserId;
    public LayoutInflater inflater;

    public RankAdapter(BaseFragmentActivity loginActivity, ArrayList data, long id) {
        super(loginActivity, R.layout.rank_item, data);

        // Groups digits in threes with no fraction part, so 1234567 formats as "1,234,567".
        numberFormat = new DecimalFormat("###,###,###,###");
        // English symbols keep the grouping separator a comma whatever the device locale is.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        numberFormat.setDecimalFormatSymbols(dfs);

        inflater = (LayoutInflater) loginActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentUserId = id;
    }

    @Override
    public final int getItemViewType(int position) {
        // Values 0 and 1 map to themselves and any other value maps to 2, so the result always
        // stays inside the 0..2 range that getViewTypeCount declares.
        switch (((Rank) getItem(position)).item_view_type) {
            case 0:
                return 0;

            case 1:
                return 1;

            default:
                return 2;
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, because ListView
        // recycles views per type index.
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View dynamicLayoutView = convertView;

        View rowView = null;
        if (getItemViewType(position) == 0) {

            RankAdapter.ViewHolder viewHolder;
            // Only ranking rows ever get a tag, so a recycled view without one is inflated anew
            // instead of being reused.
            if (dynamicLayoutView != null && dynamicLayoutView.getTag() != null) {
                viewHolder = (ViewHolder) dynamicLayoutView.getTag();
            } else {
                dynamicLayoutView = inflater.inflate(R.layout.rank_item, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.userPhoto = (ImageView) dynamicLayoutView.findViewById(R.id.imgUserPhoto);
                // Shows the placeholder on a new row until a photo load finishes.
                viewHolder.userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());

                viewHolder.userTypeImage = (ImageView) dynamicLayoutView.findViewById(R.id.userType_ImageView);
                viewHolder.userNameText = (TextView) dynamicLayoutView.findViewById(R.id.txtUserName);
                viewHolder.scansText = (TextView) dynamicLayoutView.findViewById(R.id.txtScans);
                viewHolder.rankText = (TextView) dynamicLayoutView.findViewById(R.id.txtRank);
                viewHolder.rankBadge = (ImageView) dynamicLayoutView.findViewById(R.id.imgForRank_1);

                dynamicLayoutView.setTag(viewHolder);
            }

            Rank rank = getItem(position);
            if (rank != null) {
                if (rank.user.getId() == currentUserId) {
                    // The current user's row gets the plain white background and every other row
                    // the white/red one.
                    dynamicLayoutView.setBackgroundResource(R.drawable.white_background);
                } else {
                    dynamicLayoutView.setBackgroundResource(R.drawable.white_red_background);
                }

                viewHolder.userTypeImage.setVisibility(View.GONE);

                if (rank.user != null && rank.user.image != null && rank.user.image.variations != null) {
                    Uri imageUrl = rank.user.image.variations.small_square;

                    // Picasso scales the small square image to the ImageView's bounds with fit()
                    // and applies the profile transformation. A new into() call on the same
                    // ImageView replaces any earlier pending load for it.
                    RequestCreator request = Picasso.get().load(imageUrl);
                    request.fit();
                    androidx.appcompat.app.o_2.k(request);
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.into(viewHolder.userPhoto, null);
                } else {
                    // Resets a recycled row's photo so it does not keep the previous user's image.
                    viewHolder.userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                }
                viewHolder.userNameText.setText(rank.user.getAlias());
                viewHolder.scansText.setText(rank.description);

                //Ranks
                try {
                    // The rank can be null; a value of 1500 shows as "1,500" and null clears the
                    // field.
                    if (rank.rank != null) {
                        viewHolder.rankText.setText(numberFormat.format(rank.rank));
                    } else {
                        viewHolder.rankText.setText("");
                    }
                } catch (Exception e) {
                    viewHolder.rankText.setText("");
                    Log.e(logTag, "Exception: ", e);
                }

                boolean isFeatured = false;

                if (rank.user.getIs_featured()) {
                    isFeatured = true;
                }

                // Hidden first so a recycled row does not keep a badge from an earlier featured
                // user.
                viewHolder.userTypeImage.setVisibility(View.GONE);
                if (isFeatured) {
                    viewHolder.userTypeImage.setVisibility(View.VISIBLE);
                    viewHolder.userTypeImage.setBackgroundResource(R.drawable.badge_small_featured);
                }

                //rank change
                DateFormatHelper.showRankChange(viewHolder.rankBadge, rank.rank, rank.previous_rank);
            }

            //setting return value
            rowView = dynamicLayoutView;

        } else if (getItemViewType(position) == 1 || getItemViewType(position) == 2) {
            // Inflated with no parent on every call and never reused, so this row's tag stays
            // unset.
            rowView = inflater.inflate(R.layout.show_next_20_layout, null);
        }

        return rowView;
    }

    @Override
    public final boolean isEnabled(int position) {
        Rank rank = getItem(position);
        // The current user's own row cannot be selected; every other row can.
        return rank.user.getId() != currentUserId;

    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position.
        return false;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they change whenever the data is reordered.
        return position;
    }

    public static final class ViewHolder {
        public ImageView    userPhoto;
        public ImageView    userTypeImage;
        public TextView     userNameText;
        public TextView     scansText;
        public TextView     rankText;
        public ImageView    rankBadge;
    }
}
