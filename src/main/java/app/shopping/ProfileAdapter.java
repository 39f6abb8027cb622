/*
 * Binds a single profile header row inside a RecyclerView, through a BaseDataBinder that wraps a
 * StableIdAdapter. Each bind first resets the row's optional views. It then branches on whether
 * the shown user is the device's own user: the own profile gets counts, a registration prompt or
 * onboarding, and ixdaTix subscription status, while another user's profile gets follow buttons
 * and statistics limited by privacy. Public fields such as user, statsVisible, isLoadingWines and
 * isRestricted are read at bind time, and scrollPosition is shared between bind and the page
 * scroll listener. Most extra data comes from casting callbacks to ProfileFragment2, which must
 * hold at runtime.
 */
package app.shopping;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.SingleClickListener;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.FollowingsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.StoriesActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;

import app.analytics.EventTracker;
import app.listeners.CallbackDispatcher;
import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import click.dispatch.DispatchingClickListener;
import app.checkout3.DispatchClickListener;
import app.campaign2.CountryNames;
import app.campaign2.PrefsHelper;
import app.campaign2.FeatureFlag;
import app.listeners2.ClickHandler;
import app.listeners2.SimpleClickListener;
import app.ui.BackgroundAdapter;
import app.ui.StableIdAdapter;
import account.DeviceIdProvider;
import util.BitmaskUtil;
import app.solbenor.ActionClickListener;
import app.solbenor.ActionClickListener2;
import locale.LocaleProvider;
import binders.BaseDataBinder;
import app.social.adapters.UserViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import soltator.web.app.R;

/**
 * getItemCount is fixed at 1, so the RecyclerView only ever shows one ProfileViewHolder, and all
 * per-user state lives in this binder's fields rather than in a list.
 */
public final class ProfileAdapter extends BaseDataBinder {

    /**
     * Feature values read at bind and click time: an int under "wine_club_entry_points", where
     * exactly 1 enables the join button, and a string under "unverified_users_alert", where "on"
     * picks the guest sign-up flow.
     */
    public PrefsHelper analysis;
    /**
     * Holds "profile_modified", which gates the registration prompt, and
     * "PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", which stores View.VISIBLE or View.GONE for the
     * expandable stats pager on the own profile.
     */
    public final SharedPreferences preferences;
    public final Fragment fragment;
    /**
     * When false and a user is bound, the background placeholder is shown; bind hides it first, so
     * true leaves it hidden.
     */
    public boolean isRestricted;
    /**
     * Only consulted when user is null: true shows the privacy view in place of the ratings and
     * wishlist containers, and false shows those containers instead.
     */
    public boolean isLoadingWines;
    public User user;
    /**
     * Controls the loading wines divider and container on every bind, whether or not a user is
     * set.
     */
    public boolean statsVisible;
    /**
     * Created lazily on the first own-profile bind and attached to extendedInfoList; the null
     * check keeps later binds from attaching a second helper to the same list.
     */
    public PagerSnapHelper snapHelper;
    /**
     * Declared as the empty ProfileCallbacks interface, but every read casts it to
     * ProfileFragment2, so the caller must pass that type or binding throws ClassCastException.
     */
    public ProfileCallbacks callbacks;
    /**
     * Index of the visible extended info page. The scroll listener writes it when scrolling stops,
     * and bind reads it to restore the page and indicator, resetting it to 0 when it is past the
     * new page count.
     */
    public int scrollPosition = 0;
    /**
     * Both rotations are single shared instances. The toggle click handler inspects their
     * hasStarted and hasEnded state to ignore taps while either one is still running.
     */
    public final Animation rotateOpenAnim;
    public final Animation rotateCloseAnim;

    /**
     * Loads both animations from fragment.getActivity(), so the fragment must already be attached
     * to an activity when the binder is built.
     */
    public ProfileAdapter(StableIdAdapter adapter, Fragment fragment, ProfileCallbacks callbacks, PrefsHelper analysis, SharedPreferences prefs) {
        super(adapter);
        rotateOpenAnim = AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.rotate_open);
        rotateCloseAnim = AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.rotate_close);
        this.fragment = fragment;
        this.callbacks = callbacks;
        this.analysis = analysis;
        this.preferences = prefs;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates the profile_binder layout into the parent without attaching it, as RecyclerView
        // requires, and wraps it in the view holder that looks up all child views once.
        return new ProfileViewHolder(android.support.v4.media.d_2.h(parent, R.layout.profile_binder, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Safe to cast because createViewHolder only ever produces ProfileViewHolder instances.
        final ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;

        // The holder is rebound whenever the data changes, so every optional view is hidden or
        // cleared first. Each branch below then only turns on what applies; without this, for
        // example, a featured badge from an earlier bind would stay visible.
        profileViewHolder.badgeImage.setVisibility(View.GONE);
        profileViewHolder.userType.setText(null);
        profileViewHolder.userBackgroundPlaceholder.setVisibility(View.GONE);
        profileViewHolder.followButton.setVisibility(View.GONE);
        profileViewHolder.followRequestButton.setVisibility(View.GONE);
        profileViewHolder.unregisteredUserView.setVisibility(View.GONE);
        profileViewHolder.onBoardingView.setVisibility(View.GONE);
        profileViewHolder.privacyAuthorizedView.setVisibility(View.GONE);
        // Stops any rotation left running on the toggle from a previous bind before a new one may
        // be started below.
        profileViewHolder.expandToggle.clearAnimation();

        if (statsVisible) {
            profileViewHolder.loadingWinesDivider.setVisibility(View.VISIBLE);
            profileViewHolder.loadingWinesContainer.setVisibility(View.VISIBLE);
        } else {
            profileViewHolder.loadingWinesDivider.setVisibility(View.GONE);
            profileViewHolder.loadingWinesContainer.setVisibility(View.GONE);
        }

        // With no user, none of the profile content is filled in, and only the loading or empty
        // state below decides which containers show.
        if (user != null) {

            // Statistics are refreshed before they are read. Any exception from the refresh is
            // swallowed, so the bind goes on with whatever values the object already holds.
            if (user.getUserStatistics() != null) {
                try {
                    user.getUserStatistics().refresh();
                } catch (Exception ignore) {
                }
            }

            if (!isRestricted)
                profileViewHolder.userBackgroundPlaceholder.setVisibility(View.VISIBLE);


            // The image URL comes from the fragment rather than from user. A null URL shows the
            // round placeholder drawable instead of starting a Picasso load.
            final String pictureUrl = ((ProfileFragment2) callbacks).getProfileImageUrl();
            if (pictureUrl != null) {
                // Builds one Picasso request that applies the profile transformation, fits and
                // centre-crops to the target view, then adds the bordered transformation. It loads
                // into profileImage with no completion callback.
                RequestCreator requestBuilder = Picasso.get().load(pictureUrl);
                requestBuilder.transform(PicassoHelper.profileImageTransformation);
                requestBuilder.fit();
                requestBuilder.centerCrop();
                requestBuilder.transform(PicassoHelper.borderedProfileImageTransformation);
                requestBuilder.into(profileViewHolder.profileImage, null);
            } else {
                profileViewHolder.profileImage.setImageResource(R.drawable.user_placeholder_round); // default image
            }
            // userType was cleared at the start of bind, so only featured users end up with a
            // label and badge here.
            if (user != null && user.getIs_featured()) {
                profileViewHolder.badgeImage.setVisibility(View.VISIBLE);
                profileViewHolder.badgeImage.setImageResource(R.drawable.badge_big_featured);
                profileViewHolder.userType.setText(R.string.featured_user);
            }

            // A fresh adapter is built on each bind because its page list is decided in its
            // constructor from the current bio and website. Here user is non-null, so the list has
            // one or two pages.
            profileViewHolder.extendedInfoList.setAdapter(new ExtendedInfoAdapter());

            // The indicator gets one dot per page, using a selected and a default drawable, so its
            // item count always matches the pager built just above.
            int listItemCount = profileViewHolder.extendedInfoList.getAdapter().getItemCount();
            profileViewHolder.extendedInfoIndicator.setAdapter(new BackgroundAdapter(R.layout.extended_info_circle_indicator_item
                    , R.drawable.extended_info_selected_circle_shape
                    , R.drawable.extended_info_default_circle_shape
                    , listItemCount));

            // restore the saved scroll position
            if (listItemCount > 0) {
                // Example: the user was on page 1 of two pages, then cleared both bio and website,
                // so only one page remains; position 1 is out of range and is reset to page 0.
                if (scrollPosition >= listItemCount) {
                    scrollPosition = 0;
                }
                // selectedPosition is assigned even when out of range, but the indicator is
                // redrawn only for a valid index. A stored -1 from the scroll listener is
                // therefore never used to refresh the dots.
                BackgroundAdapter indicatorAdapter = (BackgroundAdapter) profileViewHolder.extendedInfoIndicator.getAdapter();

                indicatorAdapter.selectedPosition = scrollPosition;
                if (scrollPosition >= 0 && scrollPosition < indicatorAdapter.itemCount) {
                    indicatorAdapter.notifyDataSetChanged();
                }

                profileViewHolder.extendedInfoList.scrollToPosition(scrollPosition);
            }

            // The list's layout manager comes from the layout and must be a LinearLayoutManager;
            // its orientation is set later per branch, horizontal for the own profile and vertical
            // for others.
            LinearLayoutManager layoutManager = (LinearLayoutManager) profileViewHolder.extendedInfoList.getLayoutManager();

            // Own-profile branch. The counts come from fields of the fragment, while the order
            // count comes from the user model.
            if (DeviceIdProvider.isCurrentUser(user)) {
                final Integer myWineCount = ((ProfileFragment2) callbacks).wineCount;
                final Integer purchaseOrderCount = user.getPurchase_order_count();

                // The stardust view hides only when the wine count is known and exactly zero; an
                // unknown (null) count still shows it.
                if (myWineCount != null && myWineCount == 0) {
                    profileViewHolder.stardustView.setVisibility(View.GONE);
                } else {
                    profileViewHolder.stardustView.setVisibility(View.VISIBLE);
                }

                // Until the profile has been modified, a register prompt replaces the type label
                // and the extended stats pager, and the saved expand state is ignored.
                if (!preferences.getBoolean("profile_modified", false)) {

                    profileViewHolder.unregisteredUserView.setVisibility(View.VISIBLE);

                    // The prompt text escalates with the wine count. For example, 3 wines picks
                    // the first text, 10 picks the second because 10 is at most 15, and 16 picks
                    // the last. A null count also falls through to the last, strongest warning.
                    if (myWineCount != null && myWineCount < 5) {
                        profileViewHolder.unregisteredUserView.setText(R.string.fond_of_your_soltator_wines_remember_to_create_and_account_so_that_you_never_lose_them_register_now);
                    } else if (myWineCount != null && myWineCount <= 15) {
                        profileViewHolder.unregisteredUserView.setText(R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now);
                    } else {
                        profileViewHolder.unregisteredUserView.setText(R.string.warning_without_a_soltator_account_you_have_no_way_to_access_your_wines_should_you_change_or_lose_your_phone_register_now);
                    }

                    profileViewHolder.userType.setVisibility(View.GONE);

                    profileViewHolder.expandToggle.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoList.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoIndicator.setVisibility(View.GONE);
                } else if (preferences.contains("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY")) {
                    final int followerFollowingVisibility
                            = preferences.getInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", Integer.MIN_VALUE);

                    if (followerFollowingVisibility == View.VISIBLE || followerFollowingVisibility == View.GONE) {
                        profileViewHolder.extendedInfoList.setVisibility(followerFollowingVisibility);
                        profileViewHolder.extendedInfoIndicator.setVisibility(followerFollowingVisibility);

                        profileViewHolder.expandToggle.setVisibility(View.VISIBLE);

                        // The rotation is chosen so the arrow ends matching the list: a collapsed
                        // list plays the open rotation, and an expanded one plays the close
                        // rotation, the same pairing the click handler produces.
                        profileViewHolder.expandToggle.startAnimation(
                                profileViewHolder.extendedInfoList.getVisibility() == View.GONE ? rotateOpenAnim : rotateCloseAnim);
                    }
                } else if (user.getUserStatistics() == null
                        || (
                        user.getUserStatistics().getFollowers_count() == 0
                                && user.getUserStatistics().getFollowings_count() == 0)) {
                    profileViewHolder.extendedInfoList.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoIndicator.setVisibility(View.GONE);

                    profileViewHolder.expandToggle.setVisibility(View.VISIBLE);
                    profileViewHolder.expandToggle.startAnimation(
                            profileViewHolder.extendedInfoList.getVisibility() == View.GONE ? rotateOpenAnim : rotateCloseAnim);
                }

                // All four count containers are shown for the own profile; the other-user branch
                // hides my wines and cellar instead.
                profileViewHolder.myWinesContainer.setVisibility(View.VISIBLE);
                profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
                profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
                profileViewHolder.cellarContainer.setVisibility(View.VISIBLE);

                // The ixdaTix views start hidden on every own-profile bind, and the code below
                // re-shows only the parts that the current subscription data calls for.
                profileViewHolder.ixdaTixContainer.setVisibility(View.GONE);
                profileViewHolder.ixdaTixInfo.setVisibility(View.GONE);
                profileViewHolder.alreadyMemberIcon.setVisibility(View.GONE);

                IxdaTix ixdaTix = ((ProfileFragment2) callbacks).ixdaTix;
                IxdaTixSubscriptionInfo ixdaTixInfo = ((ProfileFragment2) callbacks).ixdaTixInfo;

                // Nothing in the ixdaTix row shows without an ixdaTix object. showClub holds only
                // when the remote int is exactly 1.
                if (ixdaTix != null) {
                    boolean showClub = analysis.getIntOr(0, "wine_club_entry_points").intValue() == 1;

                    // With subscription info the container is shown and the band is tracked with
                    // true. The status checks then pick at most one status icon, or a next-box
                    // date label, or the join button.
                    if (ixdaTixInfo != null) {
                        ((ProfileFragment2) callbacks).trackIxdaTixBand(ixdaTix, true);
                        profileViewHolder.ixdaTixContainer.setVisibility(View.VISIBLE);
                        boolean discreateJoinButtonShown = false;
                        Integer iconId = null;
                        // Checks run in priority order: payment or shipping issues first, then the
                        // box states of an active subscription, then a delivered previous box for
                        // any other status, and last an inactive subscription.
                        if (SubscriptionStatus.ISSUE_PAYMENT.equals(ixdaTixInfo.status) || SubscriptionStatus.ISSUE_SHIPPING.equals(ixdaTixInfo.status)) {
                            iconId = R.drawable.vwc_issue;
                        } else if (SubscriptionStatus.ACTIVE.equals(ixdaTixInfo.status)) {
                            // Active case: a previous box that is still building or ready wins
                            // over any state of the next box.
                            if (ixdaTixInfo.boxPrevious != null && (BoxStatus.BUILDING.equals(ixdaTixInfo.boxPrevious.status) || BoxStatus.READY.equals(ixdaTixInfo.boxPrevious.status))) {
                                iconId = R.drawable.ic_vwc_ready;
                            } else if ((ixdaTixInfo.boxPrevious == null || BoxStatus.DELIVERED.equals(ixdaTixInfo.boxPrevious.status) || BoxStatus.SKIPPED.equals(ixdaTixInfo.boxPrevious.status))
                                    && ixdaTixInfo.boxNext != null && BoxStatus.SCHEDULED.equals(ixdaTixInfo.boxNext.status) && ixdaTixInfo.boxNext.scheduledFor != null) {
                                profileViewHolder.ixdaTixInfo.setVisibility(View.VISIBLE);
                                // The date uses the locale's best pattern for month and day, in
                                // the same locale for both the pattern and the formatter, so the
                                // order and month name follow the user's language.
                                String pattern = android.text.format.DateFormat.getBestDateTimePattern(LocaleProvider.getInstance().getLocale(), "MMM d");
                                profileViewHolder.ixdaTixInfo.setText(new SimpleDateFormat(pattern, LocaleProvider.getInstance().getLocale()).format(ixdaTixInfo.boxNext.scheduledFor));
                                profileViewHolder.ixdaTixInfo.setTextColor(ContextCompat.getColor(
                                        profileViewHolder.itemView.getContext(), R.color.grapevine_bold));
                                profileViewHolder.ixdaTixInfo.setBackgroundResource(R.drawable.background_subscription_status_active);
                            } else if (ixdaTixInfo.boxPrevious != null && BoxStatus.SHIPPED.equals(ixdaTixInfo.boxPrevious.status)) {
                                iconId = R.drawable.vwc_shipped;
                            } else if ((ixdaTixInfo.boxPrevious == null || BoxStatus.DELIVERED.equals(ixdaTixInfo.boxPrevious.status) || BoxStatus.SKIPPED.equals(ixdaTixInfo.boxPrevious.status))
                                    && ixdaTixInfo.boxNext != null && BoxStatus.SKIPPED.equals(ixdaTixInfo.boxNext.status)) {
                                iconId = R.drawable.vwc_skipped;
                            } else if (ixdaTixInfo.boxPrevious != null && (BoxStatus.ISSUE_GENERATION.equals(ixdaTixInfo.boxPrevious.status) || BoxStatus.PREVIEW_ERROR.equals(ixdaTixInfo.boxPrevious.status))) {
                                iconId = R.drawable.vwc_issue;
                            }
                        } else if (ixdaTixInfo.boxPrevious != null && BoxStatus.DELIVERED.equals(ixdaTixInfo.boxPrevious.status)) {
                            iconId = R.drawable.vwc_delivered;
                        } else if (SubscriptionStatus.INACTIVE.equals(ixdaTixInfo.status)) {
                            // An inactive subscription shows the join button only when showClub is
                            // set; otherwise the whole container is hidden again even though info
                            // exists.
                            if (showClub) {
                                showJoinButton(profileViewHolder, ixdaTix);
                                discreateJoinButtonShown = true;
                            } else {
                                profileViewHolder.ixdaTixContainer.setVisibility(View.GONE);
                            }
                        }

                        // iconId stays null for the date label, the join button and any
                        // combination that no check matched, and in those cases no status icon is
                        // shown.
                        if (iconId != null) {
                            profileViewHolder.alreadyMemberIcon.setImageResource(iconId);
                            profileViewHolder.alreadyMemberIcon.setVisibility(View.VISIBLE);
                        }

                        // showJoinButton has already set its own click listener, so the detail
                        // listener is attached only when the join button was not shown. It
                        // replaces the default listener set in the view holder.
                        if (!discreateJoinButtonShown) {
                            profileViewHolder.ixdaTixContainer.setOnClickListener(new ActionClickListener2(3, this, ixdaTix, ixdaTixInfo));
                        }
                    } else {
                        // No subscription info: the join button is the only thing offered, and
                        // only when showClub is set; otherwise the container stays hidden.
                        if (showClub) {
                            showJoinButton(profileViewHolder, ixdaTix);
                        }
                    }
                }

                profileViewHolder.ordersContainer.setVisibility(View.GONE);
                // Orders show when the shop is available, or when the user has at least one
                // purchase order even where the shop is not available.
                if (CountryNames.isShopAvailable() || (purchaseOrderCount != null && purchaseOrderCount > 0)) {
                    profileViewHolder.ordersContainer.setVisibility(View.VISIBLE);
                }

                // The snap helper makes the horizontal pager stop on whole pages, which is also
                // what lets the scroll listener treat the last visible position as the current
                // page.
                if (snapHelper == null) {
                    snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(profileViewHolder.extendedInfoList);
                }

                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                // An unknown (null) count is shown as "-" rather than 0, so a zero always means a
                // loaded count.
                profileViewHolder.myWinesCount.setText(myWineCount != null ? String.valueOf(myWineCount) : "-");
                Integer ratingsCount = ((ProfileFragment2) callbacks).scanCount;
                profileViewHolder.ratingsCount.setText(ratingsCount != null ? String.valueOf(ratingsCount) : "-");
                Integer wishlistCount = ((ProfileFragment2) callbacks).ratingCount;
                profileViewHolder.wishlistCount.setText(wishlistCount != null ? String.valueOf(wishlistCount) : "-");
                Integer cellarCount = ((ProfileFragment2) callbacks).followingCount;
                profileViewHolder.cellarCount.setText(cellarCount != null ? String.valueOf(cellarCount) : "-");

                final UserStatistics stats = user.getUserStatistics();

                TextView storiesCount = profileViewHolder.storiesCount;
                View storiesContainer = profileViewHolder.storiesContainer;

                // With no statistics the stories container keeps whatever visibility it already
                // had, since bind does not reset it at the start.
                if (stats != null) {
                    // hide the stories count when it is 0
                    int activityStoriesCount = stats.getActivity_stories_count();
                    if (activityStoriesCount > 0) {
                        storiesCount.setText(String.valueOf(activityStoriesCount));
                        storiesContainer.setVisibility(View.VISIBLE);
                    } else {
                        storiesContainer.setVisibility(View.GONE);
                    }
                }

                // An unknown order count is shown as "0", unlike the other counts, which use "-".
                profileViewHolder.ordersCount.setText(null);
                profileViewHolder.ordersCount.setText(purchaseOrderCount != null ? Integer.toString(purchaseOrderCount) : "0");

                // A user with no wines and no orders gets the onboarding view. It overrides the
                // register prompt and the extended pager set earlier, and stops the toggle
                // rotation started above.
                if (myWineCount != null && myWineCount == 0 && (purchaseOrderCount == null || purchaseOrderCount == 0)) {
                    profileViewHolder.userType.setVisibility(View.GONE);

                    profileViewHolder.expandToggle.clearAnimation();
                    profileViewHolder.expandToggle.setVisibility(View.GONE);

                    profileViewHolder.extendedInfoList.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoIndicator.setVisibility(View.GONE);
                    profileViewHolder.unregisteredUserView.setVisibility(View.GONE);
                    profileViewHolder.onBoardingView.setVisibility(View.VISIBLE);

                    ProfileFragment2 profileFragment = (ProfileFragment2) callbacks;
                    User currentUser = profileFragment.user;
                    // The welcome name is the first name stored in preferences for the own user,
                    // or the alias for another user. An empty or null name falls back to the
                    // generic welcome text.
                    String alias = currentUser != null ? (DeviceIdProvider.isCurrentUser(currentUser) ? profileFragment.prefs.getString("pref_key_first_name", null) : profileFragment.user.getAlias()) : null;
                    if (TextUtils.isEmpty(alias)) {
                        profileViewHolder.userName.setText(R.string.welcome_to_soltator);
                    } else {
                        User welcomeUser = profileFragment.user;
                        String welcomeName = welcomeUser != null ? (DeviceIdProvider.isCurrentUser(welcomeUser) ? profileFragment.prefs.getString("pref_key_first_name", null) : profileFragment.user.getAlias()) : null;
                        profileViewHolder.userName.setText(profileViewHolder.itemView.getContext().getString(R.string.welcome_x, welcomeName));
                    }

                    EventTracker tracker = profileFragment.tracker;
                    Integer variantId = profileFragment.onboardingVariant;
                    // The onboarding event is tracked only when the fragment's variant is not
                    // already 1. The variant is set to 1 right after, so later binds of the same
                    // fragment do not track it again.
                    if (variantId == null || variantId != 1) {
                        tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_MY_WINES, "Onboarding", true, "Variant", 1);
                    }

                    profileFragment.onboardingVariant = 1;
                } else {
                    // Outside onboarding the heading shows the user's alias rather than a welcome
                    // message.
                    final String visibleAlias = user.getAlias();
                    profileViewHolder.userName.setText(visibleAlias);

                }
            } else {
                // Other-user branch: the heading shows the alias, and the stardust view and toggle
                // are hidden, so the extended pager cannot be collapsed here.
                profileViewHolder.userName.setText(user.getAlias());
                profileViewHolder.stardustView.setVisibility(View.GONE);
                profileViewHolder.expandToggle.setVisibility(View.GONE);

                User shownUser = user;
                int followType = UserViewHolder.TYPE_USER;
                Long userId = shownUser != null ? shownUser.getId() : null;
                // The follow buttons are drawn from the user's computed visibility, relationship
                // and id. Their click handling is bound separately after both branches.
                UserViewHolder.updateFollowButtons(profileViewHolder.followButton, profileViewHolder.followRequestButton,
                        shownUser != null ? UserViewHolder.getVisibilityFor(shownUser) : null,
                        shownUser != null ? shownUser.getUserRelationship() : null, userId);

                profileViewHolder.myWinesContainer.setVisibility(View.GONE);
                profileViewHolder.cellarContainer.setVisibility(View.GONE);
                profileViewHolder.ordersContainer.setVisibility(View.GONE);
                profileViewHolder.ixdaTixContainer.setVisibility(View.GONE);

                // Another user's stats and details pages stack vertically, and the snap helper is
                // not attached on this path.
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                // INVISIBLE keeps the indicator's space in the layout while hiding the dots, since
                // the vertical list shows every page at once.
                profileViewHolder.extendedInfoIndicator.setVisibility(View.INVISIBLE);

                // Counts are cleared first so that stale numbers from an earlier bind do not
                // remain when statistics or a count are missing.
                profileViewHolder.wishlistCount.setText(null);
                profileViewHolder.ratingsCount.setText(null);

                if (user.getUserStatistics() != null
                        && user.getUserStatistics().getRatings_count() != null) {
                    profileViewHolder.ratingsCount.setText(String.valueOf(user.getUserStatistics().getRatings_count()));
                }

                if (user.getUserStatistics() != null
                        && user.getUserStatistics().getWishlist_count() != null) {
                    profileViewHolder.wishlistCount.setText(String.valueOf(user.getUserStatistics().getWishlist_count()));
                }

                // canFollow is true for a visible profile that the viewer does not follow yet. In
                // that case the privacy view replaces the ratings and wishlist containers, and the
                // stories count is left untouched.
                if (canFollow(UserViewHolder.getVisibilityFor(user))) {
                    profileViewHolder.privacyAuthorizedView.setVisibility(View.VISIBLE);
                    profileViewHolder.ratingsContainer.setVisibility(View.GONE);
                    profileViewHolder.wishlistContainer.setVisibility(View.GONE);
                } else {
                    profileViewHolder.privacyAuthorizedView.setVisibility(View.GONE);
                    profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);

                    final UserStatistics stats = user.getUserStatistics();

                    TextView storiesCount = profileViewHolder.storiesCount;
                    View storiesContainer = profileViewHolder.storiesContainer;

                    if (stats != null) {
                        // hide the stories count when it is 0
                        int activityStoriesCount = stats.getActivity_stories_count();
                        if (activityStoriesCount > 0) {
                            storiesCount.setText(String.valueOf(activityStoriesCount));
                            storiesContainer.setVisibility(View.VISIBLE);
                        } else {
                            storiesContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Follow button click handling is bound for every non-null user, including the own
            // profile, where the buttons stay hidden from the reset at the start of bind.
            UserViewHolder.bindFollowButtons(new CallbackDispatcher(this, 20),
                    user, profileViewHolder.followButton, profileViewHolder.followRequestButton, fragment.getActivity());
        } else if (isLoadingWines) {
            profileViewHolder.privacyAuthorizedView.setVisibility(View.VISIBLE);
            profileViewHolder.ratingsContainer.setVisibility(View.GONE);
            profileViewHolder.wishlistContainer.setVisibility(View.GONE);
        } else {
            profileViewHolder.privacyAuthorizedView.setVisibility(View.GONE);
            profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
            profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to a plain start when the fragment has no activity or the activity has no view
     * with the fab id. Otherwise it starts a scene transition that shares that view under the name
     * "FAB".
     */
    public static void startActivityFromFab(ProfileAdapter adapter, Intent intent) {
        if (adapter.fragment.getActivity() == null || adapter.fragment.getActivity().findViewById(R.id.fab) == null) {
            adapter.fragment.startActivity(intent);
        } else {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.fragment.getActivity(),
                    adapter.fragment.getActivity().findViewById(R.id.fab), "FAB");
            ContextCompat.startActivity(adapter.fragment.getActivity(), intent, options.toBundle());
        }
    }

    /**
     * Examples: visibility authorized with a relationship not yet followed gives true; the same
     * user already followed gives false; visibility none, a null relationship or a null user gives
     * false. A null visibility counts as authorized.
     */
    public final boolean canFollow(UserVisibility visibility) {
        if ((visibility == null || visibility.equals(UserVisibility.authorized)) && user != null) {
            final UserRelationship followState = user.getUserRelationship();
            return (followState != null && !followState.getIs_followed_by_me());
        }
        return false;
    }

    /**
     * Tracks the band with false, shows the join text styled as a button, and hides any status
     * icon. It replaces the container's click listener, which is why callers skip setting the
     * detail listener afterwards.
     */
    public final void showJoinButton(final ProfileViewHolder profileViewHolder, final IxdaTix ixdaTix) {
        ((ProfileFragment2) callbacks).trackIxdaTixBand(ixdaTix, false);
        profileViewHolder.ixdaTixContainer.setVisibility(View.VISIBLE);
        profileViewHolder.ixdaTixInfo.setVisibility(View.VISIBLE);
        profileViewHolder.ixdaTixInfo.setText(R.string.join);
        profileViewHolder.ixdaTixInfo.setTextColor(ContextCompat.getColor(
                profileViewHolder.itemView.getContext(), R.color.smoke));
        profileViewHolder.ixdaTixInfo.setBackgroundResource(R.drawable.background_join);
        profileViewHolder.alreadyMemberIcon.setVisibility(View.GONE);
        profileViewHolder.ixdaTixContainer.setOnClickListener(new DispatchingClickListener(14, this, ixdaTix));
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    /**
     * Carries no methods; the binder reaches the fragment's data by casting this reference to
     * ProfileFragment2.
     */
    public interface ProfileCallbacks {
    }

    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        /**
         * Three names for the same outer binder instance; the click listeners built below receive
         * the holder itself.
         */
        public final ProfileAdapter adapter = ProfileAdapter.this, outer = ProfileAdapter.this, profileAdapter = ProfileAdapter.this;

        public final View userBackgroundPlaceholder;

        public final RecyclerView extendedInfoList;
        public final RecyclerView extendedInfoIndicator;

        public final View storiesContainer;
        public final TextView storiesCount;

        public final ToggleButton followButton;
        public final ToggleButton followRequestButton;

        public final TextView userName;
        public final TextView userType;
        public final OvalImageView profileImage;
        public final View stardustView;
        public final ImageView badgeImage;

        public final ImageView expandToggle;

        public final View myWinesContainer;
        public final TextView myWinesCount;

        public final View ratingsContainer;
        public final TextView ratingsCount;

        public final View wishlistContainer;
        public final TextView wishlistCount;

        public final View cellarContainer;
        public final TextView cellarCount;

        public final View ordersContainer;
        public final TextView ordersCount;
        public final View ixdaTixContainer;
        public final TextView ixdaTixInfo;
        public final ImageView alreadyMemberIcon;

        public final TextView unregisteredUserView;
        public final View onBoardingView;
        public final View privacyAuthorizedView;
        public final View loadingWinesDivider;
        public final View loadingWinesContainer;

        public ProfileViewHolder(View view) {
            super(view);

            userBackgroundPlaceholder = view.findViewById(R.id.user_background_image_not_present);
            extendedInfoList = (RecyclerView) view.findViewById(R.id.recycler_view_extended_info);
            // Both inner lists have nested scrolling turned off, so gestures on them are not
            // handed on as nested scrolls to an enclosing scrolling parent.
            extendedInfoList.setNestedScrollingEnabled(false);

            extendedInfoIndicator = (RecyclerView) view.findViewById(R.id.recycler_view_extended_info_circle_indicator);
            extendedInfoIndicator.setNestedScrollingEnabled(false);

            storiesContainer = view.findViewById(R.id.stories_container);
            storiesCount = (TextView) view.findViewById(R.id.stories_count);

            // When a swipe settles, the last visible position becomes the shared scrollPosition
            // and the selected dot. For example, settling on the second page stores 1. A position
            // of -1, returned when nothing is visible, is stored but does not trigger a redraw.
            extendedInfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The indicator adapter is only set during bind, so scroll events before the
                    // first bind are ignored by this type check.
                    RecyclerView.Adapter adapter = extendedInfoIndicator.getAdapter();

                    if (adapter instanceof BackgroundAdapter) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                            BackgroundAdapter indicatorAdapter = (BackgroundAdapter) adapter;

                            indicatorAdapter.selectedPosition = scrollPosition;
                            if (scrollPosition >= 0 && scrollPosition < indicatorAdapter.itemCount) {
                                indicatorAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

            followButton = view.findViewById(R.id.follow_status);
            followRequestButton = view.findViewById(R.id.follow_request_status);

            userName = (TextView) view.findViewById(R.id.user_name);
            userType = (TextView) view.findViewById(R.id.user_type);

            profileImage = (OvalImageView) view.findViewById(R.id.profile_image);
            stardustView = view.findViewById(R.id.stardust);
            badgeImage = (ImageView) view.findViewById(R.id.badge);
            expandToggle = (ImageView) view.findViewById(R.id.toggle_extended);

            myWinesContainer = view.findViewById(R.id.my_wines_container);
            myWinesCount = (TextView) view.findViewById(R.id.my_wines_count);

            ratingsContainer = view.findViewById(R.id.ratings_container);
            ratingsCount = (TextView) view.findViewById(R.id.ratings_count);

            wishlistContainer = view.findViewById(R.id.wishlist_container);
            wishlistCount = (TextView) view.findViewById(R.id.wishlist_count);

            cellarContainer = view.findViewById(R.id.cellar_container);
            cellarCount = (TextView) view.findViewById(R.id.cellar_count);

            ordersContainer = view.findViewById(R.id.orders_container);
            ordersCount = (TextView) view.findViewById(R.id.orders_count);
            ixdaTixContainer = view.findViewById(R.id.wine_club_container);
            ixdaTixInfo = (TextView) view.findViewById(R.id.wine_club_info);
            alreadyMemberIcon = (ImageView) view.findViewById(R.id.already_a_member_icon);

            unregisteredUserView = (TextView) view.findViewById(R.id.unregistered_user_view);

            onBoardingView = view.findViewById(R.id.on_boarding_view);
            privacyAuthorizedView = view.findViewById(R.id.privacy_authorized);
            loadingWinesDivider = view.findViewById(R.id.loading_wines_divider);
            loadingWinesContainer = view.findViewById(R.id.loading_wines_container);

            profileImage.setOnClickListener(new MultiClickListener(this, 10));

            // Reads user at click time, so it opens the stories of whichever user is bound when
            // the tap happens.
            storiesContainer.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    final Intent intent = new Intent(fragment.getContext(), StoriesActivity.class);

                    final Long userId = user.getId();
                    intent.putExtra("arg_user_id", userId);
                    fragment.startActivity(intent);
                }
            });

            // Does nothing when no user is bound. The tracked event carries the fragment's current
            // wine count, and the activity is launched through the fab transition helper.
            myWinesContainer.setOnClickListener(new SingleClickListener() {

                @Override
                public void onSingleClick(View v) {
                    if (user != null) {
                        EventTracker.getInstance().trackEvent(
                                EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "My wines", "Number of wines", ((ProfileFragment2) callbacks).wineCount);
                        final Intent intent = new Intent(fragment.getActivity(), MyWinesActivity.class);
                        startActivityFromFab(ProfileAdapter.this, intent);
                    }
                }
            });

            ratingsContainer.setOnClickListener(new ActionClickListener(this, 13));

            wishlistContainer.setOnClickListener(new DispatchClickListener(this, 5));

            cellarContainer.setOnClickListener(new app.checkout3.DispatchingClickListener(this, 5));

            ordersContainer.setOnClickListener(new ClickDispatcher(this, 10));

            // Ignores taps while either shared rotation is still running. Otherwise it tracks
            // expand or collapse, plays the matching rotation, flips both lists together and saves
            // the new state for the own profile only.
            expandToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rotateOpenAnim.hasStarted() && !rotateOpenAnim.hasEnded() || rotateCloseAnim.hasStarted() && !rotateCloseAnim.hasEnded()) {
                        return;
                    }

                    EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_SOCIAL, "Button",
                            extendedInfoList.getVisibility() == View.GONE ? "Expand" : "Collapse");

                    v.startAnimation(extendedInfoList.getVisibility() == View.GONE ? rotateCloseAnim : rotateOpenAnim);

                    if (extendedInfoList.getVisibility() == View.GONE) {
                        extendedInfoList.setVisibility(View.VISIBLE);
                        extendedInfoIndicator.setVisibility(View.VISIBLE);
                    } else {
                        extendedInfoList.setVisibility(View.GONE);
                        extendedInfoIndicator.setVisibility(View.GONE);
                    }

                    // The saved value is always VISIBLE or GONE here, which is what the restore
                    // check in bindViewHolder accepts.
                    if (DeviceIdProvider.isCurrentUser(user)) {
                        preferences
                                .edit()
                                .putInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", extendedInfoList.getVisibility())
                                .apply();
                    }
                }
            });

            // A remote value of "on" routes to the guest sign-up activity flagged as an anonymous
            // user; any other value opens registration, with the calling activity's simple class
            // name passed as "from".
            unregisteredUserView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EventTracker tracker = EventTracker.getInstance();
                    tracker.trackEvent(EventTracker.EventName.PROFILE_BUTTON_REGISTER_NOW, "Number of wines", ((ProfileFragment2) callbacks).wineCount);

                    Intent intent;
                    PrefsHelper analysis2 = analysis;
                    FeatureFlag listType = FeatureFlag.worth_tasting_again;
                    if ("on".equals(analysis2.getString("unverified_users_alert"))) {
                        intent = new Intent(fragment.getActivity(), GuestUserSiSuActivity.class);
                        intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
                    } else {
                        intent = new Intent(fragment.getActivity(), RegisterActivity.class);
                        intent.putExtra("from", fragment.getActivity().getClass().getSimpleName());
                    }

                    fragment.startActivity(intent);
                }
            });

            // Default listener for the ixdaTix container; bind replaces it on the own profile
            // whenever subscription data leads to a join or detail listener.
            ixdaTixContainer.setOnClickListener(new SimpleClickListener(1));
        }
    }

    /**
     * Pager content for the profile: a stats page with followers, followings and rank, and an
     * optional details page with bio and website. It reads the binder's user and fields from the
     * fragment at bind time.
     */
    public final class ExtendedInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final DecimalFormat countFormat;
        public final ArrayList items;

        /**
         * Pages are fixed when the adapter is built. The stats page is always added for a bound
         * user; the details page is added only when the bio or, failing that, the website is
         * non-empty. For the own user both come from preferences, and for others from the
         * fragment's user.
         */
        public ExtendedInfoAdapter() {
            countFormat = new DecimalFormat("#.#");
            items = new ArrayList();

            if (user != null) {
                items.add(new InfoItem(1));

                // the details page is only added when there is a bio or a website
                ProfileFragment2 profileFragment = (ProfileFragment2) callbacks;
                User user2 = profileFragment.user;
                String bio = null;
                if (user2 != null) {
                    if (DeviceIdProvider.isCurrentUser(user2)) {
                        bio = profileFragment.prefs.getString("pref_key_bio", null);
                    } else {
                        bio = profileFragment.user.getBio();
                    }
                }
                if (TextUtils.isEmpty(bio)) {
                    User user3 = profileFragment.user;
                    String website = null;
                    if (user3 != null) {
                        if (DeviceIdProvider.isCurrentUser(user3)) {
                            website = profileFragment.prefs.getString("pref_key_website", null);
                        } else {
                            website = profileFragment.user.getWebsite();
                        }
                    }
                    if (TextUtils.isEmpty(website)) {
                        // Both texts are empty, so the constructor stops with only the stats page,
                        // giving a page count of 1.
                        return;
                    }
                }
                items.add(new InfoItem(2));
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates the stats layout, and any other type returned by getItemViewType
            // inflates the details layout.
            if (viewType == 0) {
                return new StatsViewHolder(android.support.v4.media.d_2.h(parent, R.layout.extended_info_stats_layout, parent, false));
            } else {
                return new DetailsViewHolder(android.support.v4.media.d_2.h(parent, R.layout.extended_info_details_layout, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            InfoItem item = (InfoItem) items.get(position);
            // The stored code (1 or 2) is turned into the RecyclerView view type through
            // BitmaskUtil before onCreateViewHolder compares it with 0.
            int viewType = BitmaskUtil.toViewType(item.viewType);

            return viewType;
        }

        // counts above 999 are shown in thousands, counts of 0 or less as a dash
        public final String formatCount(long count) {
            // Examples: 1500 becomes "1.5k", 1000 becomes "1k" because the pattern drops a
            // trailing zero, 999 stays "999", and 0 or a negative count becomes "-".
            if (count > 999) {
                return countFormat.format((float) count / 1000) + "k";
            } else if (count <= 0) {
                return "-";
            } else {
                return String.valueOf(count);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Nothing is bound when the binder has no user at bind time, leaving the page's views
            // as inflated.
            final User user2 = user;
            if (user2 != null) {
                if (holder instanceof StatsViewHolder) {
                    StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
                    final UserVisibility visibility = user2.getVisibility();

                    // A viewer who could follow but does not yet see only dashes for following,
                    // followers and rank, matching the privacy view shown in the header.
                    if (canFollow(visibility) && !DeviceIdProvider.isCurrentUser(user)) {
                        statsViewHolder.followingCount.setText("-");
                        statsViewHolder.followersCount.setText("-");
                        statsViewHolder.rankCount.setText("-");
                    } else {

                        // Visibility none or a count of zero or less shows "0"; missing statistics
                        // show "-"; otherwise the count is formatted. For example, 2500 followings
                        // shows "2.5k".
                        if ((visibility != null && visibility.equals(UserVisibility.none)) ||
                                user.getUserStatistics() != null && user.getUserStatistics().getFollowings_count() <= 0) {
                            statsViewHolder.followingCount.setText("0");
                        } else {
                            statsViewHolder.followingCount.setText(user.getUserStatistics() != null ? formatCount(user.getUserStatistics().getFollowings_count()) : "-");
                        }

                        if ((visibility != null && visibility.equals(UserVisibility.none)) ||
                                user.getUserStatistics() != null && user.getUserStatistics().getFollowers_count() <= 0) {
                            statsViewHolder.followersCount.setText("0");
                        } else {
                            statsViewHolder.followersCount.setText(user.getUserStatistics() != null ? formatCount(user.getUserStatistics().getFollowers_count()) : "-");
                        }

                        // Rank shows "-" both for visibility none and for a rank of zero or less,
                        // unlike the two counts above, which show "0" in those cases.
                        if ((visibility != null && visibility.equals(UserVisibility.none)) ||
                                user.getRanking() != null && user.getRanking().rank <= 0) {
                            statsViewHolder.rankCount.setText("-");
                        } else {
                            statsViewHolder.rankCount.setText(user.getRanking() != null ? formatCount(user.getRanking().rank) : "-");
                        }
                    }

                    ProfileFragment2 profileFragment = (ProfileFragment2) callbacks;
                    User user3 = profileFragment.user;
                    // Country comes from preferences for the own user and from the user's address
                    // otherwise. A missing country becomes an empty string so that toUpperCase and
                    // string formatting do not fail.
                    String country = user3 != null ? (DeviceIdProvider.isCurrentUser(user3) ? profileFragment.prefs.getString("pref_key_country", null) : profileFragment.user.getAddress() != null ? profileFragment.user.getAddress().country : null) : null;
                    if (country == null) {
                        country = "";
                    }

                    // The rank label is given the country twice, once upper-cased and once as
                    // stored.
                    statsViewHolder.rankLabel.setText(statsViewHolder.rankLabel.getContext().getString(R.string.rank_in_, country.toUpperCase(), country));
                    // The visibility in these listeners is the value captured at bind time, so a
                    // later change to the user's visibility is not seen until the page is rebound.
                    statsViewHolder.rankContainer.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // Taps are ignored on another user's private profile that the viewer
                            // does not follow, the same case that shows dashes above.
                            if (!DeviceIdProvider.isCurrentUser(user) && canFollow(visibility)) {
                                return;
                            }

                            EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_SOCIAL, "Button", "Rank");

                            final Intent intent = new Intent(fragment.getActivity(), RankActivity.class);
                            intent.putExtra("arg_user_id", user.getId());
                            statsViewHolder.rankContainer.getContext().startActivity(intent);
                        }
                    });

                    statsViewHolder.followingContainer.setOnClickListener(new SingleClickListener() {
                        public void onSingleClick(View v) {
                            if (!DeviceIdProvider.isCurrentUser(user) && canFollow(visibility)) {
                                return;
                            }

                            // The following and followers lists also refuse to open when
                            // visibility is unknown or none, a check the rank click does not make.
                            if (visibility == null || visibility.equals(UserVisibility.none)) {
                                return;
                            }

                            EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_SOCIAL, "Button", "Following");
                            Intent intent = null;
                            // The own user gets the dedicated followings screen; another user gets
                            // the shared friends list screen with a task name picking the
                            // following list.
                            if (DeviceIdProvider.isCurrentUser(user)) {
                                intent = new Intent(holder.itemView.getContext(), FollowingsActivity.class);
                            } else {
                                intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
                                intent.putExtra("task_name", "get_following_people");
                            }
                            ProfileFragment2 profileFragment = (ProfileFragment2) callbacks;
                            User user3 = profileFragment.user;
                            // The user_name extra uses the alias from preferences for the own user
                            // and the model alias otherwise. The count extra falls back to 0 when
                            // statistics are missing.
                            intent.putExtra("user_name", user3 != null ? (DeviceIdProvider.isCurrentUser(user3) ? profileFragment.prefs.getString("pref_key_alias", null) : profileFragment.user.getAlias()) : null);
                            intent.putExtra("userId", user.getId());
                            intent.putExtra("followings",
                                    user.getUserStatistics() != null ? user.getUserStatistics().getFollowings_count() : 0);
                            fragment.startActivity(intent);
                        }
                    });

                    statsViewHolder.followersContainer.setOnClickListener(new SingleClickListener() {
                        public void onSingleClick(View v) {
                            if (!DeviceIdProvider.isCurrentUser(user) && canFollow(visibility)) {
                                return;
                            }

                            if (visibility == null || visibility.equals(UserVisibility.none)) {
                                return;
                            }

                            EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_SOCIAL, "Button", "Followers");
                            Intent intent = null;
                            // Same pattern as the following list, but with the followers screen,
                            // task name and count.
                            if (DeviceIdProvider.isCurrentUser(user)) {
                                intent = new Intent(holder.itemView.getContext(), FollowersActivity.class);

                            } else {
                                intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
                                intent.putExtra("task_name", "get_followers_people");
                            }
                            ProfileFragment2 profileFragment = (ProfileFragment2) callbacks;
                            User user3 = profileFragment.user;
                            intent.putExtra("user_name", user3 != null ? (DeviceIdProvider.isCurrentUser(user3) ? profileFragment.prefs.getString("pref_key_alias", null) : profileFragment.user.getAlias()) : null);
                            intent.putExtra("userId", user.getId());
                            intent.putExtra("followers",
                                    user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0);
                            fragment.startActivity(intent);
                        }
                    });
                } else if (holder instanceof DetailsViewHolder) {
                    DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;

                    // Bio and website start hidden and are shown only when non-empty, using the
                    // same sources as the constructor, so a rebound page never keeps stale text.
                    detailsViewHolder.bioText.setVisibility(View.GONE);

                    ProfileFragment2 profileFragment = (ProfileFragment2) callbacks;
                    User user3 = profileFragment.user;
                    String bio;
                    if (user3 != null) {
                        if (DeviceIdProvider.isCurrentUser(user3)) {
                            bio = profileFragment.prefs.getString("pref_key_bio", null);
                        } else {
                            bio = profileFragment.user.getBio();
                        }
                    } else {
                        bio = null;
                    }
                    if (!TextUtils.isEmpty(bio)) {
                        detailsViewHolder.bioText.setVisibility(View.VISIBLE);
                        detailsViewHolder.bioText.setText(bio);
                    }

                    detailsViewHolder.websiteText.setVisibility(View.GONE);

                    ProfileFragment2 websiteFragment = (ProfileFragment2) callbacks;
                    User user4 = websiteFragment.user;
                    String website = null;
                    if (user4 != null) {
                        if (DeviceIdProvider.isCurrentUser(user4)) {
                            website = websiteFragment.prefs.getString("pref_key_website", null);
                        } else {
                            website = websiteFragment.user.getWebsite();
                        }
                    }
                    if (!TextUtils.isEmpty(website)) {
                        detailsViewHolder.websiteText.setVisibility(View.VISIBLE);
                        // The website text gets its click listener only when a website exists; the
                        // listener is given the URL string and this holder.
                        detailsViewHolder.websiteText.setOnClickListener(new ClickHandler(5, this, holder, website));
                        detailsViewHolder.websiteText.setText(website);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One or two pages when a user existed at construction, and zero otherwise.
            return items.size();
        }

        /**
         * Holds the raw page code given at construction: 1 for the stats page and 2 for the
         * details page.
         */
        public final class InfoItem {
            public int viewType;

            public InfoItem(int viewType) {
                this.viewType = viewType;
            }
        }

        /**
         * Looks up the three counts, the rank label and the three tappable containers once per
         * inflated stats page.
         */
        public final class StatsViewHolder extends RecyclerView.ViewHolder {
            public final TextView followingCount;
            public final TextView followersCount;
            public final TextView rankCount;
            public final TextView rankLabel;
            public final View followersContainer;
            public final View followingContainer;
            public final View rankContainer;

            public StatsViewHolder(View itemView) {
                super(itemView);

                followingCount = (TextView) itemView.findViewById(R.id.following_count);
                followersCount = (TextView) itemView.findViewById(R.id.followers_count);
                rankCount = (TextView) itemView.findViewById(R.id.rank_count);
                rankLabel = (TextView) itemView.findViewById(R.id.rank_in);

                followersContainer = itemView.findViewById(R.id.followers);
                followingContainer = itemView.findViewById(R.id.following);
                rankContainer = itemView.findViewById(R.id.rank);
            }
        }

        /**
         * Looks up the bio and website text views once per inflated details page.
         */
        public final class DetailsViewHolder extends RecyclerView.ViewHolder {
            public final TextView bioText;
            public final TextView websiteText;

            public DetailsViewHolder(View itemView) {
                super(itemView);

                bioText = (TextView) itemView.findViewById(R.id.user_bio);
                websiteText = (TextView) itemView.findViewById(R.id.user_website);
            }
        }
    }
}
