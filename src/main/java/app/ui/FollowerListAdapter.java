/*
 * Lists entries that each carry a user and a creation time. Each row shows a name, a photo, a
 * featured badge, the time, and a follow button whose text, colours and click handler depend on
 * the user's visibility and relationship. Views are recycled through the ArrayAdapter base plus a
 * holder tag, so getView resets each field it fills for another item. The current user's row reads
 * as "you", with the stored logo and the stored featured flag.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import locale.LocaleProvider;
import androidx.core.content.ContextCompat;

import soltator.web.app.R;

public final class FollowerListAdapter extends ArrayAdapter<LikeBasic> {

	/**
	 * Horizontal padding for the follow button: 15dp converted to pixels once, in the constructor.
	 */
	public final int padding;
	/**
	 * Stored featured flag for the current user. It badges only the row where the user is "you".
	 */
	public boolean featured;
	public long currentUserId;
	/**
	 * Stays null when no logo is stored, so the current user's row then falls back to the
	 * placeholder.
	 */
	public Uri logoUri;

	public FollowerListAdapter(Context context, ArrayList<LikeBasic> values, long currentUserId) {
		// The base adapter inflates find_by_emails_item and fills txtFUserName with the item's
		// toString; getView then overwrites that text.
		super(context, R.layout.find_by_emails_item, R.id.txtFUserName, values);

		this.currentUserId = currentUserId;
		SharedPreferences winelistPreferences = CoreApplication.instance.getWineListPreferences();
		// An empty stored string counts as no logo, so logoUri is set only for a non-empty value.
		if (!TextUtils.isEmpty(winelistPreferences.getString("pref_key_logo", ""))) {
			logoUri = Uri.parse(winelistPreferences.getString("pref_key_logo", ""));
		}
		featured = CoreApplication.instance.getWineListPreferences().getBoolean("pref_key_featured", false);
		SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;

		padding = (int) ViewUtils.dipToPixelNew(context, 15);
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		UserViewHolder viewHolder = (UserViewHolder) view.getTag();
        ImageView userPhoto;
        TextView description;
		TextView userName;
        Button followButton;
        ImageView featured_ImageView;

        if (viewHolder == null) {
			viewHolder = new UserViewHolder();
			

			userName = (TextView) view.findViewById(R.id.txtFUserName);
			description = (TextView) view.findViewById(R.id.txtDiscription);
            followButton = (Button) view.findViewById(R.id.btnFollow);
            userPhoto = (ImageView) view.findViewById(R.id.imgUserPhoto);
            featured_ImageView = (ImageView ) view.findViewById(R.id.featured_ImageView);
            // The progress bar is hidden once, when the holder is first created; recycled views
            // keep that state.
            view.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.GONE);
            viewHolder.nameView = userName;
            viewHolder.descriptionView = description;
            viewHolder.followButton = followButton;
            viewHolder.photoView = userPhoto;
            viewHolder.featuredView = featured_ImageView;
			view.setTag(viewHolder);
		} else {
            userName = viewHolder.nameView;
            description = viewHolder.descriptionView;
            followButton = viewHolder.followButton;
            userPhoto = viewHolder.photoView;
            featured_ImageView = viewHolder.featuredView;
		}

		final LikeBasic item = getItem(position);


        // A null item gets only the holder setup before the view is returned.
        if (item == null) return view;

		// The button is hidden for a missing user, a user with no visibility, or the signed-in
		// user. This self check uses the application's user id, while the "you" row below uses
		// currentUserId.
		if (item.user == null || UserVisibility.none.equals(item.user.getVisibility()) || CoreApplication.getUserId() == item.user.getId()) {
			followButton.setVisibility(View.GONE);
		} else {
			// Without relationship data the follow state is unknown, so the button is hidden.
			if (item.user.relationship != null) {
				followButton.setTag(position);
				followButton.setVisibility(View.VISIBLE);
				// For public users there are three states. Following shows "Following" with a
				// listener. A pending request shows "Requested" with no listener, so taps do
				// nothing. Otherwise the button is a hollow "Follow" button with a listener.
				if (UserVisibility.all.equals(item.user.getVisibility())) {
					if (item.user.relationship.getIs_followed_by_me()) {
						followButton.setText(getContext().getString(R.string.following));
						followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
						followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
						followButton.setOnClickListener(new FollowClickListener(item));
						followButton.setPadding(padding, 0, padding, 0);
					} else if (item.user.relationship.getFollow_requested()) {
						// The listener must be cleared because a recycled button may still hold
						// one from a previous row.
						followButton.setOnClickListener(null);
						followButton.setText(getContext().getString(R.string.requested_with_ellipsis));
						followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
						followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
						followButton.setPadding(padding, 0, padding, 0);
					} else {
						followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
						followButton.setText(getContext().getString(R.string.follow));
						followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cash));
						followButton.setOnClickListener(new FollowClickListener(item));
						followButton.setPadding(padding, 0, padding, 0);
					}
				} else if (UserVisibility.authorized.equals(item.user.getVisibility())) {
					if (item.user.relationship.getIs_followed_by_me()) {
						followButton.setText(getContext().getString(R.string.following));
						followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
						followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
						followButton.setOnClickListener(new FollowClickListener(item));
						followButton.setPadding(padding, 0, padding, 0);
					} else if (item.user.relationship.getFollow_requested()) {
						followButton.setOnClickListener(null);
						followButton.setText(getContext().getString(R.string.requested_with_ellipsis));
						followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
						followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
						followButton.setPadding(padding, 0, padding, 0);
					} else {
						followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
						followButton.setText(getContext().getString(R.string.request));
						followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cash));
						followButton.setOnClickListener(new FollowClickListener(item));
						followButton.setPadding(padding, 0, padding, 0);
					}
				} else {
					followButton.setVisibility(View.GONE);
				}
			} else {
                followButton.setVisibility(View.GONE);
            }
		}

        // Each field is reset before it is filled, because the recycled row may have shown another
        // user.
        userName.setText("");
        description.setText("");
        userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        featured_ImageView.setVisibility(View.GONE);

        boolean userPhotoSet = false;
        Uri userImageUri = null;

		String userNameString = null;
		boolean userIsYou = false;

		// A match with currentUserId shows the localized "you" text and the stored logo instead of
		// the user's alias and photo.
		if (item.user != null && currentUserId == item.user.getId()) {
			userNameString = getContext().getString(R.string.you);
			userImageUri = logoUri;
			userIsYou = true;
		} else {
			if (item.user != null) {
				userNameString = item.user.getAlias();
				// Only the small square variation is used. Without an image or variations, the
				// photo stays the placeholder.
				if (item.user.image != null
						&& item.user.image.variations != null) {
					userImageUri = item.user.image.variations.small_square;
				}
			}
		}

		if (!TextUtils.isEmpty(userNameString)) {
            userName.setText(userNameString);
		} else {
            userName.setText("");
		}
		// The image is fitted to the view and given the profile transformation before it loads
		// into the photo view.
		if (userImageUri != null) {
            RequestCreator imageRequest = Picasso.get().load(userImageUri);
            imageRequest.fit();
            androidx.appcompat.app.o_2.k(imageRequest);

            imageRequest.transform(PicassoHelper.profileImageTransformation);
            imageRequest.into(userPhoto, null);
			userPhotoSet = true;
		}

		// Cancelling any pending load keeps an earlier request for a recycled view from replacing
		// the placeholder.
		if (!userPhotoSet) {
			Picasso.get().cancelRequest(userPhoto);
			userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
		}

		// The badge shows for a featured user, or on the "you" row when the stored flag is set.
		// For example, featured=true on another user's row shows no badge unless that user is
		// featured.
		if ((item.user != null && item.user.getIs_featured()) || featured & userIsYou) {
            featured_ImageView.setVisibility(View.VISIBLE);
            featured_ImageView.setBackgroundResource(R.drawable.badge_small_featured);
		}

		// Time
		if (item.created_at != null) {
			// The time is formatted with the app locale. INVISIBLE rather than GONE keeps the
			// text's space in the layout when there is no time.
			String timeT = com.soltator.views.TextUtils.getTime(item.created_at, LocaleProvider.getInstance().getLocale(), CoreApplication.instance);
            description.setText(timeT);
            description.setVisibility(View.VISIBLE);
		} else {
            description.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	public static final class UserViewHolder {
		public TextView nameView;
        public TextView descriptionView;
        public ImageView photoView;
        public Button followButton;
        public ImageView featuredView;
	}
	/**
	 * Holds the row's item for the click. onClick passes this listener and the clicked view
	 * through GuestVerificationGate.requireRegistration.
	 */
	public final class FollowClickListener implements View.OnClickListener {
		public final LikeBasic item;

		public FollowClickListener(LikeBasic lb) {
			item = lb;
		}

		@Override
		public void onClick(final View clickedView) {
			GuestVerificationGate.requireRegistration(clickedView.getContext(), new com.facebook.login.d_2(4, this, clickedView));
		}

	}
}
