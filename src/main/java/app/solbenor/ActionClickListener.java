/*
 * Routes taps from many unrelated screens through one View.OnClickListener: the integer kind
 * picked at construction selects a switch branch, and that branch casts target to the screen,
 * adapter, holder or dialog it expects and acts on its fields. Most branches start an activity,
 * dismiss a dialog or toggle views, often logging an analytics event through EventTracker first.
 * Some branches check a guard (a rating, a login, an attached activity, a valid email) and do
 * nothing when it fails. The listener keeps no state of its own beyond the pair given at
 * construction.
 */
package app.solbenor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsAction;
import app.analytics.EventTracker;
import app.dispatch.CallbackDispatcher;
import app.dispatch.RelationshipAction;
import dialogs.GuestAccountDialog;
import dialogs.SecondaryDialogFragment;
import app.events.db.RelationshipTask;
import app.checkout.ReviewOrderActivity;
import e9.ResultCallback;
import app.shopping.FindFriendsFragment2;
import app.shopping.ProfileAdapter;
import app.shopping.ProfileFragment2;
import app.session.SessionUtils;
import app.checkout3.CartTracking;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.CheckoutNavigation;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.MerchantCartHolder;
import app.campaign2.SmartLockManager;
import app.campaign2.GuestVerificationGate;
import app.campaign2.PopupController;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.VoucherCodeManager;
import app.feed.HeaderAdapter;
import app.feed.RegisterNowAdapter;
import account.DeviceIdProvider;
import app.social.FollowerListState;
import friends.FriendController;
import app.net.interceptors.SessionManager;
import topstory.viewholder.TopStoryItemHolder;
import app.social.adapters.UserViewHolder;
import app.market.ReferralCallback;
import app.market.WineDetailBaseActivity;
import network.NetworkUtils;

import com.soltator.CoreApplication;
import com.soltator.activities.AllWineryReviewActivity;
import com.soltator.activities.RatedWinesActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.fragments.sisu.GuestUserSignupFragment;
import com.soltator.jsonModels.TopStory;
import com.soltator.elbevik.CartFragment;
import com.soltator.elbevik.activities.BaseMixedCaseActivity;
import com.soltator.elbevik.activities.EditYourSelectionActivity;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.elbevik.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.DecimalRatingView;
import com.soltator.views.KenBurnsButton;

import java.util.List;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; values 0 to 28 each have their own case, and any other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of exactly the type the chosen kind casts to; a mismatch is only found
     * at click time as a ClassCastException.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind, the reverse of the field declaration order.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case reads what it needs from target at the moment of the click, so it always sees the
     * target's current field values rather than values captured when the listener was made.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Only the identifiers that are non-null are put into the intent, so the review
                // screen may receive any mix of user vintage, vintage and label ids, or none.
                final WineryAdapter wa = (WineryAdapter) target;
                Intent intent = new Intent(wa.activity, AllWineryReviewActivity.class);
                if (wa.userVintage != null) {
                    intent.putExtra("USER_VINTAGE_ID", wa.userVintage.getId());
                }
                if (wa.vintage != null) {
                    intent.putExtra("VINTAGE_ID", wa.vintage.getId());
                }
                if (wa.wineryId != null) {
                    intent.putExtra("LABEL_ID", wa.wineryId);
                }
                // Started for a result, so the reply comes back to the adapter's activity in
                // onActivityResult under request code 20011.
                wa.activity.startActivityForResult(intent, 20011);
                break;
            case 1:
                TopStoryItemHolder topStoryItemHolder = (TopStoryItemHolder) target;
                topStoryItemHolder.getTracker().trackEvent(EventTracker.EventName.FEED_TOP_STORIES_OPEN, "type", ((TopStory) topStoryItemHolder.getItem()).type.getTrackingTypeName());
                Context context = topStoryItemHolder.getViewBinding().rootView.getContext();
                // Uses only the first activity item of the story; the story must carry at least
                // one, since get(0) on an empty list throws IndexOutOfBoundsException.
                Activity activity = ((TopStory) topStoryItemHolder.getItem()).activityItems.get(0);
                Intent intent2 = new Intent();
                // The target activity is named by a class-name string, so no compile-time
                // reference to it is needed here.
                intent2.setClassName(context, "com.soltator.activities.CommentFeedActivity");
                Number id = activity.getId();
                intent2.putExtra("activity_id", id.longValue());
                context.startActivity(intent2);
                break;
            case 2:
                AddressFinderActivity addressFinderActivity = (AddressFinderActivity) target;
                // The event is logged before the manual address screen opens, and the null first
                // argument means no address is preselected.
                CartTracking.logCartEvent(addressFinderActivity.cart, EventTracker.EventName.SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY);
                addressFinderActivity.launchAddressSelection(null, false);
                break;
            case 3:
                OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) target;
                Intent intent3 = new Intent();
                intent3.setClassName(orderConfirmationActivity, "com.soltator.activities.MainActivity");
                // Opens the main screen on the tab selected by the value 4, then finishes this
                // confirmation screen so Back does not return to it.
                intent3.putExtra("show_tab", 4);
                orderConfirmationActivity.startActivity(intent3);
                orderConfirmationActivity.supportFinishAfterTransition();
                break;
            case 4:
                OrderSummaryBaseActivity order = (OrderSummaryBaseActivity) target;
                // Only refreshes the footer of the order summary; nothing is logged for this kind.
                order.refreshFooter();
                break;
            case 5:
                MerchantCartHolder merchantCartHolder = (MerchantCartHolder) target;
                merchantCartHolder.getClass();
                Intent intent4 = new Intent("android.intent.action.VIEW");
                // Opens the merchant's impressum link in whatever app handles an ACTION_VIEW of
                // that URI.
                intent4.setData(Uri.parse(merchantCartHolder.cartBackend.merchant.impressum_url));
                merchantCartHolder.context.startActivity(intent4);
                break;
            case 6:
                DeliveryPaymentSection deliveryPaymentSection = (DeliveryPaymentSection) target;
                CheckoutAnalytics.trackCartAction("Review order", "Shipping info", deliveryPaymentSection.cart);
                // The cart id is boxed when a cart exists and passed as null otherwise, so the
                // shipping info screen also opens with no cart.
                CheckoutAnalytics.openShippingInfo(deliveryPaymentSection.activity, deliveryPaymentSection.addressType, deliveryPaymentSection.contextId, deliveryPaymentSection.cart != null ? Long.valueOf(deliveryPaymentSection.cart.id) : null, deliveryPaymentSection.userId, deliveryPaymentSection.paymentInfo, null, deliveryPaymentSection.countryName, false);
                break;
            case 7:
                TermsAndConditionsDialogFragment termsAndConditionsDialogFragment = (TermsAndConditionsDialogFragment) target;
                TermsAndConditionsDialogFragment.Listener listener = termsAndConditionsDialogFragment.getListener();
                // The listener is told to close before the dialog is dismissed, so it runs while
                // the dialog is still attached.
                listener.close();
                termsAndConditionsDialogFragment.dismiss();
                break;
            case 8:
                GuestAccountDialog guestAccountDialog = (GuestAccountDialog) target;
                // Unlike the terms dialog, this dialog is dismissed first and its listener
                // notified afterwards.
                guestAccountDialog.dismiss();
                guestAccountDialog.listener.onTellMeMore();
                break;
            case 9:
                SecondaryDialogFragment secondaryDialogFragment = (SecondaryDialogFragment) target;
                secondaryDialogFragment.dismiss();
                // Same order as the guest dialog: dismiss, then hand the click to the listener.
                secondaryDialogFragment.listener.onActionClick();
                break;
            case 10:
                BubbleGameFragment bubbleGameFragment = (BubbleGameFragment) target;
                BubblesGameTextureView bubblesGameTextureView = (BubblesGameTextureView) bubbleGameFragment.getBinding().headerView;
                // Restarts the bubble game, shows its texture view and hides the body button and
                // footer text, so only the running game is visible afterwards.
                bubblesGameTextureView.restartGame();
                bubblesGameTextureView.setVisibility(View.VISIBLE);
                ((KenBurnsButton) bubbleGameFragment.getBinding().bodyView).setVisibility(View.GONE);
                ((TextView) bubbleGameFragment.getBinding().footerView).setVisibility(View.GONE);
                break;
            case 11:
                DecimalRatingFragment decimalRatingFragment = (DecimalRatingFragment) target;
                // A rating of exactly 0.0f counts as not rated yet, and the click then does
                // nothing; any other value opens the review flow and logs the action.
                if (((DecimalRatingView) decimalRatingFragment.binding.ratingView).getRating() != 0.0f) {
                    decimalRatingFragment.callback.addReview();
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Add a review");
                    break;
                } else {
                    return;
                }
            case 12:
                FindFriendsFragment2 findFriendsFragment = (FindFriendsFragment2) target;
                // With no selected source the click is ignored entirely, including the button
                // toggle and the list refresh.
                if (findFriendsFragment.selectedSource != null) {
                    // The follow-all and unfollow-all buttons are swapped before the login check,
                    // so they change even when the user is then sent to the login prompt.
                    findFriendsFragment.followAllButton.setVisibility(View.VISIBLE);
                    findFriendsFragment.unfollowAllButton.setVisibility(View.GONE);
                    FollowerListState followerListState = findFriendsFragment.usersAdapter.listSection;
                    List<FollowerListState.FollowerItem> list = followerListState.items;
                    FragmentActivity fragmentActivity = followerListState.activity;
                    if (!SessionUtils.isLoggedIn()) {
                        SessionUtils.showLoginPrompt();
                    } else if (list != null) {
                        for (FollowerListState.FollowerItem followerItem : list) {
                            // The follow state is computed in a fixed order: a pending request
                            // wins over an existing follow, which wins over visibility; null or
                            // authorized visibility counts as open, anything else as restricted.
                            UserVisibility resolveVisibility = UserViewHolder.resolveVisibility(followerItem.getId(), followerItem.getVisibility());
                            UserRelationship relationship = followerItem.getUserRelationship();
                            boolean followRequested = relationship != null && relationship.getFollow_requested();
                            boolean followedByMe = relationship != null && relationship.getIs_followed_by_me();
                            // Only users with a pending request or an existing follow get an action
                            boolean requested;
                            boolean followed;
                            boolean open;
                            boolean restricted;
                            if (followRequested) {
                                restricted = false;
                                requested = true;
                                open = false;
                                followed = false;
                            } else if (followedByMe) {
                                restricted = false;
                                requested = false;
                                open = false;
                                followed = true;
                            } else if (resolveVisibility == null || resolveVisibility.equals(UserVisibility.authorized)) {
                                restricted = false;
                                requested = false;
                                followed = false;
                                open = true;
                            } else {
                                requested = false;
                                restricted = true;
                                open = false;
                                followed = false;
                            }
                            // Open and restricted users get nothing; for example a user with
                            // follow_requested true gets a RelationshipAction built with 2, while
                            // one only followed by me gets a RelationshipTask built with 5, each
                            // passed through the registration gate.
                            if (!open && !restricted) {
                                if (requested) {
                                    GuestVerificationGate.requireRegistration(fragmentActivity, new RelationshipAction(2, relationship, followerItem));
                                }
                                if (followed) {
                                    GuestVerificationGate.requireRegistration(fragmentActivity, new RelationshipTask(5, relationship, followerItem));
                                }
                            }
                        }
                    }
                    // The list section is refreshed in every path past the selected-source check,
                    // including the logged-out one, so the row states redraw after the loop.
                    followerListState.notifyChanged();
                    break;
                } else {
                    return;
                }
            case 13:
                ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) target;
                User user = profileViewHolder.adapter.user;
                if (user != null) {
                    // Owner and visitor take different screens: one's own profile logs the scan
                    // count read from the callbacks, which must be a ProfileFragment2, and opens
                    // the rating list.
                    if (DeviceIdProvider.isCurrentUser(user)) {
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "My ratings", "Number of wines", Integer.valueOf(((ProfileFragment2) profileViewHolder.adapter.callbacks).scanCount));
                        ProfileAdapter profileAdapter = profileViewHolder.adapter;
                        ProfileAdapter.startActivityFromFab(profileAdapter, new Intent(profileAdapter.fragment.getActivity(), RatingListActivity.class));
                    } else {
                        // For another user's profile the logged count falls back to 0 when the
                        // user has no statistics, and the rated wines screen receives that user's
                        // id.
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "User reviews", "Number of wines", Integer.valueOf(profileViewHolder.adapter.user.getUserStatistics() != null ? profileViewHolder.adapter.user.getUserStatistics().getRatings_count().intValue() : 0));
                        Intent startIntent = new Intent(profileViewHolder.adapter.fragment.getActivity(), RatedWinesActivity.class);
                        startIntent.putExtra("arg_user_id", profileViewHolder.adapter.user.getId());
                        ProfileAdapter.startActivityFromFab(profileViewHolder.adapter, startIntent);
                    }
                    break;
                } else {
                    return;
                }
            case 14:
                StoryCaptureCameraFragment storyCaptureCameraFragment = (StoryCaptureCameraFragment) target;
                // Delegates to the fragment's onSettled with no analytics event.
                storyCaptureCameraFragment.onSettled();
                break;
            case 15:
                VintageBaseFragment vintageBaseFragment = (VintageBaseFragment) target;
                ShowImageActivity.ShareableVintage shareableVintage = vintageBaseFragment.imageModel;
                PriceAvailabilityBackend priceAvailabilityBackend = shareableVintage.priceAvailability;
                // The vintage id prefers the one in the price availability data and falls back to
                // the model's own; for example availability vintage 42 and model vintage 40 give
                // vintageId 42 while requestedVintageId stays 40.
                long vintageId = (priceAvailabilityBackend == null || priceAvailabilityBackend.vintage == null) ? shareableVintage.vintageId : priceAvailabilityBackend.vintage.id;
                FragmentActivity fragmentActivity2 = vintageBaseFragment.getActivity();
                QuantityPickerLauncher quantityPickerLauncher = new QuantityPickerLauncher(fragmentActivity2);
                ShowImageActivity.ShareableVintage shareableVintage2 = vintageBaseFragment.imageModel;
                // Every picker field is set before launch(), so the picker starts with the
                // checkout price, merchant, price info, currency and label of the shown vintage.
                quantityPickerLauncher.checkoutPrice = shareableVintage2.checkoutPrice;
                quantityPickerLauncher.vintageId = vintageId;
                quantityPickerLauncher.requestedVintageId = shareableVintage2.vintageId;
                ShowImageActivity.ShareableVintage shareableVintage3 = vintageBaseFragment.imageModel;
                quantityPickerLauncher.merchantId = shareableVintage3.shopId;
                quantityPickerLauncher.fromScreen = shareableVintage3.priceInfo;
                quantityPickerLauncher.sourceString = shareableVintage3.currency;
                quantityPickerLauncher.userLabel = shareableVintage3.label;
                quantityPickerLauncher.launch();
                // The buy event is logged after the picker has been launched.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_BUY);
                break;
            case 16:
                EnterEmailFragment enterEmailFragment = (EnterEmailFragment) target;
                FragmentActivity activity2 = enterEmailFragment.getActivity();
                // A fragment that is no longer attached has no activity, and the click is then
                // ignored.
                if (activity2 != null) {
                    activity2.onBackPressed();
                    break;
                } else {
                    return;
                }
            case 17:
                final GuestUserSignupFragment guestUserSignupFragment = (GuestUserSignupFragment) target;
                // The Google click is logged before the network check, so it is recorded even when
                // offline.
                guestUserSignupFragment.getTracker().trackEvent(EventTracker.EventName.GUEST_START_SCREEN_CLICK_GOOGLE);
                if (NetworkUtils.isNetworkAvailable()) {
                    // Loading is turned on before sign-in starts, and only when the network is
                    // available; offline, the view model instead gets the NO_INTERNET text.
                    guestUserSignupFragment.getViewModel().setLoading(true);
                    final FragmentActivity fragmentActivity3 = guestUserSignupFragment.getActivity();
                    if (fragmentActivity3 != null) {
                        SmartLockManager.getInstance().signIn(fragmentActivity3, guestUserSignupFragment);
                        break;
                    } else {
                        return;
                    }
                } else {
                    guestUserSignupFragment.getViewModel().setText("NO_INTERNET");
                    break;
                }
            case 18:
                PopupController popupController = (PopupController) target;
                PopupController.PopupOptions popupOptions = popupController.popupOptions;
                // The popup options must be a CallbackDispatcher whose target is the review order
                // activity; that activity owns the voucher manager and the order summary.
                ReviewOrderActivity reviewOrderActivity = (ReviewOrderActivity) ((CallbackDispatcher) popupOptions).target;
                VoucherCode activeVoucher = reviewOrderActivity.voucherCodeManager.getActiveVoucher();
                // When an active voucher exists it is logged and its code applied to the order;
                // with none, the popup is still dismissed.
                if (activeVoucher != null) {
                    VoucherCodeManager voucherCodeManager = reviewOrderActivity.voucherCodeManager;
                    EventTracker.EventName eventName = EventTracker.EventName.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION;
                    voucherCodeManager.getClass();
                    voucherCodeManager.logVoucherEvent(eventName, activeVoucher, "Click CTA", null);
                    reviewOrderActivity.orderSummaryView.applyCoupon(activeVoucher.voucherCode, true);
                }
                PopupWindow popupWindow = popupController.popupWindow;
                // Dismissal runs in both the voucher and no-voucher paths.
                popupWindow.dismiss();
                break;
            case 19:
                HeaderAdapter headerAdapter = (HeaderAdapter) target;
                // The event is logged with the Rate type before the screen named by the class-name
                // string is opened from the adapter's activity.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.FRIENDS_STORIES_NEW, "Type", "Rate");
                Intent intent5 = new Intent();
                intent5.setClassName(headerAdapter.activity, "com.soltator.activities.MyWinesActivity");
                headerAdapter.activity.startActivity(intent5);
                break;
            case 20:
                RegisterNowAdapter registerNowAdapter = (RegisterNowAdapter) target;
                Context context2 = registerNowAdapter.activity;
                Intent intent6 = new Intent();
                // Opens the register screen by class name from the adapter's activity, with no
                // extras and no event.
                intent6.setClassName(context2, "com.soltator.activities.RegisterActivity");
                context2.startActivity(intent6);
                break;
            case 21:
                FriendController friendController = (FriendController) target;
                GuestVerificationGate.requireRegistration(friendController.activity, new com.facebook.appevents.ml.a_2(friendController, 22));
                break;
            case 22:
                CartFragment cartFragment = (CartFragment) target;
                // Checkout is started with the fragment's current cart and host activity.
                CheckoutNavigation.startCheckout(cartFragment.getActivity(), cartFragment.cart);
                break;
            case 23:
                BaseMixedCaseActivity baseMixedCaseActivity = (BaseMixedCaseActivity) target;
                // Closes the screen, playing the exit transition when one is set.
                baseMixedCaseActivity.supportFinishAfterTransition();
                break;
            case 24:
                EditYourSelectionActivity editYourSelectionActivity = (EditYourSelectionActivity) target;
                // Only opens the taste profile; nothing is logged.
                editYourSelectionActivity.openTasteProfile();
                break;
            case 25:
                WineDetailBaseActivity wineDetailBaseActivity = (WineDetailBaseActivity) target;
                // Kinds 25, 27 and the default all call setRatingsVisible(true), each on a
                // different screen type.
                wineDetailBaseActivity.setRatingsVisible(true);
                break;
            case 26:
                ReferralCodeActivity referralCodeActivity = (ReferralCodeActivity) target;
                // The same button does two jobs: while the email is being edited it submits the
                // email, otherwise it shares the referral.
                if (referralCodeActivity.editingEmail) {
                    String email = referralCodeActivity.emailInput.getEditText().getText().toString();
                    // The email must match Android's EMAIL_ADDRESS pattern; otherwise a field
                    // error is shown and no request is sent.
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        referralCodeActivity.progressView.setVisibility(View.VISIBLE);
                        SessionManager.getInstance().getClass();
                        // The request is queued asynchronously with a ReferralCallback holding the
                        // activity and email, after the progress view has been shown.
                        SessionManager.getRestService().createReferral(email).enqueue(new ReferralCallback(referralCodeActivity, email));
                        // The email is saved to preferences right after the request is queued,
                        // before any reply arrives.
                        referralCodeActivity.preferences.edit().putString("referral entered email", email).apply();
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Email changed", "New email", email);
                        break;
                    } else {
                        CheckoutAnalytics.showFieldError(referralCodeActivity, referralCodeActivity.emailInput, referralCodeActivity.getString(R.string.error_email));
                        break;
                    }
                } else {
                    // The share path first reports the share with the referral's short link code,
                    // then logs it both to EventTracker and to the app-wide tracker.
                    android.support.v4.media.c_2.e().shareReferral(referralCodeActivity.referral.short_link_code).enqueue(new ResultCallback());
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Share button");
                    CoreApplication.instance.trackEvent(AnalyticsAction.REFERRAL_SHARE);
                    Intent intent7 = new Intent();
                    intent7.setAction("android.intent.action.SEND");
                    int shareTitle = com.soltator.elbevik.R.string.refer_a_friend_share_title;
                    intent7.putExtra("android.intent.extra.TITLE", referralCodeActivity.getString(shareTitle));
                    int shareSubject = com.soltator.elbevik.R.string.refer_a_friend_share_subject;
                    Object[] formatArgs = new Object[1];
                    RemoteConfigManager2 instance = RemoteConfigManager2.getInstance();
                    instance.getClass();
                    // The subject string is formatted with the referral_percent_friend value read
                    // from remote config as a long.
                    formatArgs[0] = instance.getLong("referral_percent_friend");
                    intent7.putExtra("android.intent.extra.SUBJECT", referralCodeActivity.getString(shareSubject, formatArgs));
                    // The claim link is parsed as HTML with flag 0, the legacy mode, and the
                    // intent is sent as text/html.
                    intent7.putExtra("android.intent.extra.TEXT", Html.fromHtml(referralCodeActivity.referral.claim_link, 0));
                    intent7.setType("text/html");
                    // A chooser is always shown, titled with the same string as the intent's title
                    // extra.
                    referralCodeActivity.startActivity(Intent.createChooser(intent7, referralCodeActivity.getString(shareTitle)));
                    break;
                }
            case 27:
                RegionDetailActivity regionDetailActivity = (RegionDetailActivity) target;
                // Same as kind 25, but on the region detail screen.
                regionDetailActivity.setRatingsVisible(true);
                break;
            case 28:
                ReportSubmittedActivityWithBottomSheetBehaviour reportSubmittedActivityWithBottomSheetBehaviour = (ReportSubmittedActivityWithBottomSheetBehaviour) target;
                // Closes the report-submitted screen with its exit transition.
                reportSubmittedActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
                break;
            default:
                // Any kind outside 0 to 28 lands here, so target must then be a
                // StyleDetailActivity.
                StyleDetailActivity styleDetailActivity = (StyleDetailActivity) target;
                styleDetailActivity.setRatingsVisible(true);
                break;
        }
    }
}
