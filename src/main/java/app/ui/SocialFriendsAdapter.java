/*
 * Backs a ListView of social-network friends held as UserBackend objects. getView first resets
 * every recycled row to a plain follow state. It then fills the alias, a rating count line, the
 * avatar loaded through Picasso and a follow button styled by relationship and visibility. Each
 * clickable view carries its row position under R.id.position, so this single listener serves all
 * rows. Follow taps go to the registration gate with this adapter and the tapped view; taps on the
 * left area hand the matching user to host.onUserSelected.
 */
package app.ui;

import androidx.collection.LongSparseArray;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import app.events.db.ActionDispatcher;
import app.vintage.model.UserSelectionListener;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import soltator.web.app.R;

public final class SocialFriendsAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public LongSparseArray<Integer> positionCache = new LongSparseArray<>();
    public LayoutInflater inflater;
    /**
     * Must also be an AppCompatActivity, because the constructor casts it to get the application
     * context.
     */
    public UserSelectionListener host;
    // data item
    public ArrayList<UserBackend> backends;
    public static int sharedIndex;
    /**
     * Ten dp converted to pixels; used as the follow button's left and right padding in each
     * styled state.
     */
    public int padding;

    public SocialFriendsAdapter(UserSelectionListener host, ArrayList<UserBackend> userBackends) {
        backends = userBackends;
        this.host = host;
        // Inflation and resource lookups use the application context rather than the activity.
        context = ((AppCompatActivity)host).getApplicationContext();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
        padding = (int)ViewUtils.dipToPixelNew(context, 10);
    }

    @Override
    public int getCount() {
        return backends.size();
    }

    @Override
    public Object getItem(int position) {
        return backends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocialFriendTag holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.socialmedia_friends_item, parent, false);

            holder = new SocialFriendTag();
            holder.leftLayout = (RelativeLayout)convertView.findViewById(R.id.leftlayout);
            holder.userName = (TextView)convertView.findViewById(R.id.txtFUserName);
            holder.followButton = (Button)convertView.findViewById(R.id.btnFollow);
            holder.description = (TextView)convertView.findViewById(R.id.txtDiscription);
            holder.userPhoto = (ImageView)convertView.findViewById(R.id.imgUserPhoto);
            holder.featuredImage =
                    (ImageView)convertView.findViewById(R.id.featured_ImageView);
            holder.followLayout = (LinearLayout)convertView.findViewById(R.id.followLayout);
            // Unlike the follow views, this listener is never cleared, so setting it once at
            // creation is enough.
            holder.leftLayout.setOnClickListener(this);

            convertView.setTag(holder);
        }

        holder = (SocialFriendTag)convertView.getTag();
        // Every state a previous row may have left is reset here, so a recycled Following or
        // Requested button starts again as an enabled Follow button with the placeholder avatar.
        holder.followButton.setEnabled(true);
        holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
        holder.followButton.setText(context.getString(R.string.follow));
        holder.followButton.setTextColor(context.getResources().getColor(R.color.cash));
        holder.userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        holder.featuredImage.setVisibility(android.view.View.GONE);

        // Restored on every bind because the follow-requested branch clears them.
        holder.followLayout.setOnClickListener(this);
        holder.followButton.setOnClickListener(this);

        UserBackend user = backends.get(position);
        // Set position as tag.
        holder.leftLayout.setTag(R.id.position, position);
        holder.followLayout.setTag(R.id.position, position);
        holder.followButton.setTag(R.id.position, position);
        // Always initial to GONE.
        holder.featuredImage.setVisibility(View.GONE);
        if (user.getIs_featured()) {
            holder.featuredImage.setVisibility(android.view.View.VISIBLE);
        }

        holder.userName.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        holder.description.setGravity(Gravity.TOP | Gravity.LEFT);
        holder.userName.setText(user.getAlias());
        holder.description.setText("");
        holder.description.setTextColor(
                context.getResources().getColor(R.color.smoke_backdrop));

        UserStatistics statistics = user.statistics;
        // Only a count of exactly 1 takes wine_rating; 0, 5, or no statistics at all (shown as 0)
        // take wine_ratings.
        if (statistics != null && statistics.getRatings_count().intValue() == 1) {
            holder.description.setText(
                    String.format(context.getString(R.string.wine_rating),
                            user.statistics.getRatings_count()));
        }
        else {
            holder.description.setText(
                    String.format(context.getString(R.string.wine_ratings),
                            user.statistics != null ? user.statistics.getRatings_count().intValue()
                                    : 0));
        }

        WineImageBackend image = user.image;
        ImageVariations variations;
        // uri stays null when the user has no image or the image has no variations; otherwise the
        // small square variant is loaded.
        Uri uri =
                image != null && (variations = image.variations) != null
                        ? variations.small_square : null;

        RequestCreator request = Picasso.get().load(uri);
        request.fit();
        androidx.appcompat.app.o_2.k(request);
        Transformation transformation = PicassoHelper.profileImageTransformation;
        request.transform(transformation);
        // Calling into on the recycled ImageView replaces any request still pending for it, so a
        // slow earlier load does not land on this row.
        request.into(holder.userPhoto, null);

        // With no visibility, the reset defaults stay. Otherwise the first matching case wins:
        // followed by me shows Following, a pending request shows Requested, an authorized profile
        // shows Request, and anything else shows Follow; relationship must be non-null here.
        if (user.getVisibility() != null) {
            if (user.relationship.getIs_followed_by_me()) {
                holder.followButton.setText(context.getString(R.string.following));
                holder.followButton.setTextColor(
                        context.getResources().getColor(R.color.glass_bright));
                holder.followButton.setBackgroundResource(
                        R.drawable.buy_button_non_inset_shape);
                holder.followButton.setPadding(padding, 0, padding, 0);
            }
            else if (user.relationship.getFollow_requested()) {
                // A pending request row ignores taps on both follow views.
                holder.followButton.setOnClickListener(null);
                holder.followLayout.setOnClickListener(null);
                holder.followButton.setText(
                        context.getString(R.string.requested_with_ellipsis));
                holder.followButton.setBackgroundResource(0);
                holder.followButton.setTextColor(
                        context.getResources().getColor(R.color.smoke_backdrop));
                holder.followButton.setPadding(padding, 0, padding, 0);
                // Authorized profiles also get the private-profile note in place of the rating
                // count.
                if (user.getVisibility() == UserVisibility.authorized) {
                    holder.description.setTextColor(
                            context.getResources().getColor(R.color.cash));
                    holder.description.setText(
                            context.getResources().getString(R.string.private_profile));
                }
            }
            else if (user.getVisibility() == UserVisibility.authorized) {
                holder.followButton.setText(context.getString(R.string.request));
                holder.followButton.setBackgroundResource(
                        R.drawable.follow_hollow_button_shape);
                holder.followButton.setTextColor(
                        context.getResources().getColor(R.color.smoke_backdrop));
                holder.followButton.setPadding(padding, 0, padding, 0);
                holder.description.setTextColor(context.getResources().getColor(R.color.cash));
                holder.description.setText(
                        context.getResources().getString(R.string.private_profile));
            }
            else {
                holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                holder.followButton.setText(context.getString(R.string.follow));
                holder.followButton.setTextColor(context.getResources().getColor(R.color.cash));
                holder.followButton.setPadding(padding, 0, padding, 0);
            }
        }
        holder.followButton.setEnabled(true);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.followLayout:
            case R.id.btnFollow:
                // The dispatcher gets this adapter and the tapped view, whose R.id.position tag
                // identifies the row.
                GuestVerificationGate.requireRegistration(context, new ActionDispatcher(4, this, v));
                break;

            case R.id.leftlayout: // user info
                // Reads the position stored on this view in getView, so it always matches the row
                // last bound to it.
                int position = (Integer)v.getTag(R.id.position);
                UserBackend userBackend = backends.get(position);
                host.onUserSelected(userBackend);
                break;
        }
    }

    /**
     * Holds one row's views so recycled rows skip findViewById.
     */
    public final static class SocialFriendTag {
        public RelativeLayout leftLayout;
        public TextView userName;
        public Button followButton;
        public TextView description;
        public ImageView userPhoto;
        public ImageView featuredImage;
        public LinearLayout followLayout;
    }
}
