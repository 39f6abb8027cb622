/*
 * Handles toggle changes for two lists, choosing the path by kind. On a review's sharing toggle it
 * records the network on the adapter and then updates the hosting fragment. Checking Facebook
 * connects the account. Checking Twitter or Instagram first requires the app to be installed; if
 * it is not, the choice is reverted and the store page opens. On a feed like toggle it forwards
 * only user presses to the registration gate.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.GuestVerificationGate;
import network.NetworkUtils;
import app.feed.ActivityFeedAdapter;
import app.feed.LikeToggleListener;
import app.shopping.ReviewActionsFragment2;
import app.shopping.TwitterLoginCallback;
import app.session.SessionUtils;

import com.soltator.CoreApplication;

import soltator.web.app.R;

/**
 * Kind picks the owner: 0 is a ReviewDetailsAdapter toggle, any other value an ActivityFeedAdapter
 * like toggle. Owner and holder must match the kind, or the casts throw.
 */
public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;
    public final RecyclerView.ViewHolder holder;

    public CheckedChangeListener(int kind, RecyclerView.ViewHolder holder, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton toggleButton, boolean checked) {
        switch (kind) {
            case 0: {
                ReviewDetailsAdapter adapter = (ReviewDetailsAdapter) owner;
                RecyclerView.ViewHolder toggleHolder = (ReviewDetailsAdapter.SocialMediaViewHolder) holder;
                // While adapter.bindingSocial is set, changes are dropped entirely, so toggles set
                // from code during that time trigger no sharing action.
                if (!adapter.bindingSocial) {
                    ReviewDetailsAdapter.SocialNetwork2 network =
                            adapter.findNetworkAt(toggleHolder.getBindingAdapterPosition());
                    if (network != null) {
                        // The adapter's record is updated before any install or login check, even
                        // on the paths below that then turn sharing off.
                        adapter.setNetworkChecked(network, checked);
                        ReviewActionsFragment2 fragment = (ReviewActionsFragment2) adapter.listener;
                        ReviewDetailsAdapter.SocialNetwork2 facebook = ReviewDetailsAdapter.SocialNetwork2.FACEBOOK;
                        ReviewDetailsAdapter.SocialNetwork2 instagram = ReviewDetailsAdapter.SocialNetwork2.INSTAGRAM;
                        ReviewDetailsAdapter.SocialNetwork2 twitter = ReviewDetailsAdapter.SocialNetwork2.TWITTER;
                        // 0: Facebook, 1: Twitter, 2: Instagram
                        int ordinal = network.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2) {
                                    // Only turning Instagram on needs the app: when it is missing,
                                    // sharing and the rated flag are forced off, a toast is shown
                                    // and the store page opens; otherwise the flag simply mirrors
                                    // checked.
                                    if (checked && !SessionUtils.isAppInstalled(fragment.getActivity(), "com.instagram.android")) {
                                        fragment.setSharingEnabled(instagram, false);
                                        CoreApplication.showToast(R.string.app_not_installed);
                                        fragment.openPlayStore("com.instagram.android");
                                        fragment.viewModel.setRated(instagram, false);
                                    } else {
                                        fragment.viewModel.setRated(instagram, checked);
                                    }
                                }
                            } else if (checked) {
                                // Turning Twitter on without the app follows the same revert path
                                // as Instagram.
                                if (!SessionUtils.isAppInstalled(fragment.getActivity(), "com.twitter.android")) {
                                    fragment.setSharingEnabled(twitter, false);
                                    CoreApplication.showToast(R.string.app_not_installed);
                                    fragment.openPlayStore("com.twitter.android");
                                    fragment.viewModel.setRated(twitter, false);
                                } else {
                                    // Login starts when no non-empty twitter_user_name is stored
                                    // or the device is offline; sharing is enabled right away,
                                    // without waiting for the login result.
                                    if (TextUtils.isEmpty(CoreApplication.instance.getWineListPreferences().getString("twitter_user_name", null))
                                            || !NetworkUtils.isOnline()) {
                                        fragment.analytics.authorize(fragment.getActivity(), new TwitterLoginCallback(fragment));
                                    }
                                    fragment.setSharingEnabled(twitter, true);
                                }
                            } else {
                                // Turning Twitter off needs no check and just disables sharing.
                                fragment.setSharingEnabled(twitter, checked);
                            }
                        } else if (checked) {
                            // Checking Facebook clears socialEnabled and redraws row 2 of the
                            // fragment's adapter before connecting, passing the stored
                            // profile_modified flag (false when absent).
                            ReviewDetailsAdapter shareAdapter = fragment.adapter;
                            shareAdapter.socialEnabled = false;
                            shareAdapter.notifyItemChanged(2);
                            fragment.connectFacebook(CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false));
                            fragment.setSharingEnabled(facebook, checked);
                        } else {
                            fragment.setSharingEnabled(facebook, checked);
                        }
                    }
                }
                return;
            }
            default: {
                ActivityFeedAdapter adapter = (ActivityFeedAdapter) owner;
                ActivityFeedAdapter.ActivityViewHolder feedHolder = (ActivityFeedAdapter.ActivityViewHolder) holder;
                // isPressed is true only while the user is touching the button, so setChecked
                // calls from code, such as during binding, reach no gate.
                if (toggleButton.isPressed()) {
                    // The gate gets a LikeToggleListener carrying the button, holder, adapter and
                    // new checked value.
                    GuestVerificationGate.requireRegistration(adapter.activity,
                            new LikeToggleListener(toggleButton, feedHolder, adapter, checked));
                }
                return;
            }
        }
    }
}
