/*
 * Shows one user in a RecyclerView row: alias, avatar, background image, featured badge,
 * description, and a pair of follow and follow-request toggles. bind first clears whatever a
 * recycled row may still show and then fills the views. It calls updateFollowButtons to decide
 * which toggle is visible and checked, and bindFollowButtons to attach the click listeners that
 * start the follow flows. The static helpers are also called by the callbacks in this package to
 * redraw the toggles after a change, and loadUserImage picks the avatar source.
 */
package app.social.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.views.PicassoHelper;

import app.campaign2.UrlUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import account.DeviceIdProvider;

import soltator.web.app.R;

public final class UserViewHolder extends RecyclerView.ViewHolder
{
    public static final int TYPE_USER = 0;

    public final TextView aliasView;
    public final TextView descriptionView;
    public final ImageView backgroundView;
    public final ImageView userImage;
    public final ImageView badgeImage;
    public final ToggleButton followButton;
    public final ToggleButton followRequestButton;

    /**
     * Called by the follow callbacks after a follow or unfollow has been applied, so the owner can
     * refresh whatever depends on it.
     */
    public interface UserActionListener
    {
        void onFollowStatusChanged();
    }

    public UserViewHolder(View itemView)
    {
        super(itemView);
        aliasView = itemView.findViewById(R.id.alias);
        descriptionView = itemView.findViewById(R.id.description);
        backgroundView = itemView.findViewById(R.id.background);
        userImage = itemView.findViewById(R.id.user);
        badgeImage = itemView.findViewById(R.id.badge);
        followButton = itemView.findViewById(R.id.follow);
        followRequestButton = itemView.findViewById(R.id.follow_request);
    }

    public final void bind(FragmentActivity activity, UserActionListener listener, User user, String description)
    {
        // Rows are recycled, so the alias, any pending background load, the background image and
        // the badge left from a previous user are cleared before anything new is set.
        aliasView.setText("");
        Picasso.get().cancelRequest(backgroundView);
        backgroundView.setImageDrawable(null);
        badgeImage.setVisibility(View.GONE);
        // A null user gives an empty row: placeholder avatar, no text, no click handler and both
        // toggles hidden.
        if (user == null)
        {
            Picasso.get().cancelRequest(userImage);
            loadUserImage(null, userImage);
            descriptionView.setText("");
            itemView.setOnClickListener(null);
            followButton.setVisibility(View.GONE);
            followRequestButton.setVisibility(View.GONE);
            return;
        }

        aliasView.setText(user.getAlias());

        loadUserImage(user.getWineImage(), userImage);

        final String backgroundUrl = user.getBackground_image_id();
        // Without a background id, the view stays empty from the reset above. With one, the URL
        // goes through UrlUtils.toHttpsUrl and is center-cropped to fill the view.
        if (backgroundUrl != null)
        {
            RequestCreator r = Picasso.get().load(UrlUtils.toHttpsUrl(backgroundUrl));
            r.fit();
            r.centerCrop();
            r.into(backgroundView, null);
        }

        if (user.getIs_featured())
        {
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.setImageResource(R.drawable.badge_big_featured);
        }

        descriptionView.setText(description);
        // A new click listener replaces the one attached for the row's previous user.
        itemView.setOnClickListener(new com.stripe.android.view.a_2(19, activity, user));

        ToggleButton followButton = this.followButton;
        ToggleButton requestButton = this.followRequestButton;
        Long userId = user.getId();

        // Button state uses getVisibilityFor, which reads the stored preference for the current
        // user. The listeners attached below receive user.getVisibility() directly instead.
        updateFollowButtons(
                followButton,
                requestButton,
                getVisibilityFor(user),
                user.getUserRelationship(),
                userId);

        bindFollowButtons(listener, user, this.followButton, this.followRequestButton, activity);
    }

    /**
     * For the user DeviceIdProvider reports as current, the visibility comes from the preference
     * pref_key_activity_visibility, used as an index into UserVisibility.values(). For anyone else
     * it is the user's own visibility field, and a null user gives null.
     */
    public static UserVisibility getVisibilityFor(User user)
    {
        if (user == null)
        {
            return null;
        }

        if (DeviceIdProvider.isCurrentUser(user))
        {
            try
            {
                // The default Integer.MIN_VALUE is never a valid index. When the preference is
                // absent the lookup throws and the catch returns null, while a stored 1 gives
                // values()[1].
                return UserVisibility.values()[
                        CoreApplication.instance.getWineListPreferences().getInt(
                                "pref_key_activity_visibility",
                                Integer.MIN_VALUE
                        )
                ];
            }
            catch (Exception e)
            {
                return null;
            }
        }

        return user.getVisibility();
    }

    /**
     * Uses the same preference lookup as getVisibilityFor, but keyed by id: the stored value is
     * used only when userId equals CoreApplication.getUserId(). Any failure, such as a missing
     * preference, falls back to the given visibility rather than to null.
     */
    public static UserVisibility resolveVisibility(Long userId, UserVisibility visibility)
    {
        if (userId != null && userId.equals(CoreApplication.getUserId()))
        {
            try
            {
                return UserVisibility.values()[
                        CoreApplication.instance.getWineListPreferences().getInt(
                                "pref_key_activity_visibility",
                                Integer.MIN_VALUE
                        )
                ];
            }
            catch (Exception e)
            {
                return visibility;
            }
        }

        return visibility;
    }

    public static void updateFollowButtons(ToggleButton followButton, ToggleButton requestButton,
        UserVisibility visibility, UserRelationship relationship, Long userId)
    {
        // Both toggles start hidden, and each branch below makes exactly one of them visible, so
        // at most one shows.
        followButton.setVisibility(View.GONE);
        requestButton.setVisibility(View.GONE);

        // Nothing is shown for a null id, or for an id that passes the == check against
        // CoreApplication.getUserId().
        if (userId == null || userId == CoreApplication.getUserId())
        {
            return;
        }

        // isFollowing is read from follow_requested, not from the follow flag, and a null
        // relationship makes all three values false.
        boolean isFollowing = relationship != null  && relationship.getFollow_requested();
        boolean isBeingFollowedByMe = relationship != null && relationship.getIs_followed_by_me();
        boolean ignoredMyFollowRequest = relationship != null && relationship.getIgnored_my_follow_request();

        // Branches are checked in order, so an ignored request wins over a pending one, and both
        // win over an existing follow. For example, a null relationship with visibility authorized
        // shows the request toggle unchecked, while any other non-null visibility shows the follow
        // toggle unchecked.
        if (ignoredMyFollowRequest)
        {
            requestButton.setChecked(true);
            requestButton.setVisibility(View.VISIBLE);

        }
        else if (isFollowing)
        {
            requestButton.setChecked(true);
            requestButton.setVisibility(View.VISIBLE);
        }
        else if (isBeingFollowedByMe)
        {
            followButton.setChecked(true);
            followButton.setVisibility(View.VISIBLE);
        }
        else if (visibility == null || visibility.equals(UserVisibility.authorized))
        {
            requestButton.setChecked(false);
            requestButton.setVisibility(View.VISIBLE);
        }
        else
        {
            followButton.setChecked(false);
            followButton.setVisibility(View.VISIBLE);
        }
    }

    public static void bindFollowListeners(Context context, ToggleButton followButton,
        ToggleButton requestButton, UserActionListener listener, UserVisibility visibility,
        UserRelationship relationship, UserStatistics statistics, Long userId)
    {
        // Listeners are replaced on every bind, so taps act on the data of the user most recently
        // bound to these buttons.
        followButton.setOnClickListener(
            new FollowToggleClickListener(
                    context,
                    followButton, requestButton, listener,
                    visibility, relationship, statistics,
                    userId)
        );

        requestButton.setOnClickListener(
            new FollowRequestClickListener(
                    requestButton, followButton,
                    visibility, relationship, userId)
        );
    }

    public static void bindFollowButtons(UserActionListener listener, User user, ToggleButton followButton, ToggleButton requestButton, Context context)
    {
        // A null user still gets listeners, with every value null, and the callbacks then stop at
        // their null-id check.
        Long userId = user != null ? user.getId() : null;
        UserVisibility visibility = user != null ? user.getVisibility() : null;
        UserRelationship relationship = user != null ? user.getUserRelationship() : null;
        UserStatistics statistics = user != null ? user.getUserStatistics() : null;
        bindFollowListeners(context, followButton, requestButton, listener, visibility, relationship, statistics, userId);
    }

    public static void loadUserImage(WineImage wineImage, ImageView imageView)
    {
        // The placeholder is set first, so it shows while a load runs and stays when there is no
        // image or no source.
        imageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        if (wineImage == null)
        {
            return;
        }

        // The large variation is preferred and loaded as given, and location is used only when it
        // is missing, after UrlUtils.toHttpsUrl. Both sources get the bordered profile
        // transformation and are center-cropped to fill the view.
        if (wineImage.getVariation_large() != null)
        {
            RequestCreator r = Picasso.get().load(wineImage.getVariation_large());
            r.fit();
            r.centerCrop();
            r.transform(PicassoHelper.borderedProfileImageTransformation);
            r.into(imageView, null);
        }
        else if (wineImage.getLocation() != null)
        {
            RequestCreator r = Picasso.get().load(
                    UrlUtils.toHttpsUrl(wineImage.getLocation())
            );
            r.fit();
            r.centerCrop();
            r.transform(PicassoHelper.borderedProfileImageTransformation);
            r.into(imageView, null);
        }
    }
}
