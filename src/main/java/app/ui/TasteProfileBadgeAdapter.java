/*
 * Single-row binder whose row count is 1 or 0 depending on visible. Click listeners for the
 * profile image and the tell-us button are attached once when the holder is created. Each bind
 * reloads the logo and the badge.
 */
package app.ui;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import binders.BaseDataBinder;
import app.listeners2.ClickDispatcher;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.views.PicassoHelper;

import soltator.web.app.R;

/**
 * Binds the "Your taste profile" header with the stored logo and the user's featured badge.
 */
public final class TasteProfileBadgeAdapter extends BaseDataBinder {

    public final FragmentActivity activity;
    public final User user;

    /**
     * Read by getItemCount; a change shows only once the list is refreshed.
     */
    public boolean visible = true;

    public TasteProfileBadgeAdapter(User user, StableIdAdapter stableIdAdapter,
                                    FragmentActivity activity) {
        super(stableIdAdapter);
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        final BadgeViewHolder badgeViewHolder = new BadgeViewHolder(
                android.support.v4.media.d_2.h(parent, R.layout.your_taste_profile, parent, false));

        badgeViewHolder.profileImage.setOnClickListener(new ClickDispatcher(4, this, badgeViewHolder));

        badgeViewHolder.tellUsButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 22));

        return badgeViewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BadgeViewHolder badgeViewHolder = (BadgeViewHolder) holder;

        // Logo stored in the preferences
        final String imageUrl = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);

        // With no stored URL the image view is left as it was.
        if (imageUrl != null) {
            RequestCreator request = Picasso.get().load(imageUrl);
            // Transformations run in the order added: profile shape first, then fit and
            // centre-crop to the view, then the bordered version.
            request.transform(PicassoHelper.profileImageTransformation);
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.borderedProfileImageTransformation);
            // No callback is passed, so a failed load is not reported here.
            request.into(badgeViewHolder.profileImage, null);
        }

        // Hide or show badge based on user's featured status
        badgeViewHolder.badge.setVisibility(View.GONE);

        // The badge is hidden first so a reused holder does not keep it from an earlier bind; it
        // is shown only for a non-null featured user.
        if (user != null && user.getIs_featured()) {
            badgeViewHolder.badge.setVisibility(View.VISIBLE);
            badgeViewHolder.badge.setImageResource(R.drawable.badge_big_featured);
        }
    }


    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView profileImage;
        public final ImageView badge;
        public final View tellUsButton;

        public BadgeViewHolder(View root) {
            super(root);
            profileImage = root.findViewById(R.id.user_profile_image);
            badge = root.findViewById(R.id.badge);
            tellUsButton = root.findViewById(R.id.tell_us_what_you_like);
        }
    }
}
