/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The kind number
 * chosen at construction picks a branch, and that branch casts target to the type it expects and
 * runs its action. Kinds 0 to 28 each have their own branch; any other number falls to the default
 * branch, which expects a ShippingIssueBinder. A target of the wrong type for its kind fails with
 * a ClassCastException on the first click, not at construction. DeliveryPaymentSection creates one
 * with kind 0 on its 3DS info container.
 */
package app.checkout3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.CellarListActivity;
import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.checkout.activities.Info3DSActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.dialogfragments.DisplayInfoDialogFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.fragments.takeover.DealSubscribeFragment;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.elbevik.activities.BoxedContentActivity;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixManagementPreviewActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;

import app.analytics.EventTracker;
import androidx.core.app.ActivityCompat;
import app.campaign2.CartRepository;
import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import app.campaign2.MarketBandSubscribeHandler;
import app.campaign2.SmartLockManager;
import app.dialogs.SimpleDialog;
import app.feed.OnboardingAdapter;
import friends.FriendController;
import app.listeners.CallbackDispatcher;
import app.market.MixedCasePageActivity;
import app.market.WineDetailBaseActivity;
import app.market.bands.DeliveryOptionsBinder;
import app.market.bands.IssuePaymentBinder;
import app.market.bands.ShippingIssueBinder;
import app.market.bands.YourBoxBinder;
import app.market2.ProfileTabsAdapter;
import app.orders.OrderSubmitter;
import app.shopping.ProfileAdapter;
import app.shopping.ProfileFragment2;
import app.shopping.SearchAllSoltatorFragment2;
import network.NetworkUtils;
import support.salesforce.SalesforceSupport;
import ui.binding.FragmentUserSignupDetailsBinding;
import ui.binding.LoginFormBinding;

import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Branch selector, fixed for the listener's whole lifetime.
     */
    public final int kind;
    /**
     * Object the branch acts on; the type it must have depends on kind.
     */
    public final Object target;

    /**
     * Takes target before kind; both are stored as given and only read on click.
     */
    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Opens the 3DS information screen from the section's activity.
            case 0: { DeliveryPaymentSection inst = (DeliveryPaymentSection) target;
                inst.activity.startActivity(new Intent(inst.activity, Info3DSActivity.class));
                return;
            }
            // Dismisses the info dialog given as target.
            case 1: { DisplayInfoDialogFragment inst = (DisplayInfoDialogFragment) target;
                inst.dismiss();
                return;
            }
            // Dismisses a SimpleDialog target in the same way.
            case 2: { SimpleDialog inst = (SimpleDialog) target;
                inst.dismiss();
                return;
            }
            // Reloads the facet items for the fragment's current filter type and animates the
            // change in the adapter.
            case 3: { FilterTypeFragment.FilterAdapter inst = (FilterTypeFragment.FilterAdapter) target;
                FilterTypeFragment filterTypeFragment = inst.outer;
                ArrayList newList = filterTypeFragment.callbacks.getFacetItems(filterTypeFragment.filterType);
                // The diff compares the adapter's current items with the new list. items is
                // swapped before dispatchUpdatesTo so the adapter reads the new data when the
                // notifications arrive.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(inst.new FilterDiffCallback(inst.items, newList));
                inst.items = newList;
                diffResult.dispatchUpdatesTo(inst);
                return;
            }
            // Storage permission tap: nothing happens if the fragment is not attached to an
            // activity.
            case 4: { MediaStoreFragment inst = (MediaStoreFragment) target;
                if (inst.getActivity() != null) {
                    // When the system says a rationale should be shown, the read-storage
                    // permission is requested again with request code 1.
                    if (inst.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                        ActivityCompat.requestPermissions(inst.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                        return;
                    } else {
                        // Otherwise the user is sent to this app's details page in system
                        // settings, where the permission can be granted by hand.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse(android.support.v4.media.e_2.h("package:").append(inst.getActivity().getPackageName()).toString()));
                        inst.startActivity(intent);
                        return;
                    }
                }
                return;
            }
            // Opens the cellar list only once the profile's user is loaded.
            case 5: { ProfileAdapter.ProfileViewHolder inst = (ProfileAdapter.ProfileViewHolder) target;
                if (inst.outer.user != null) {
                    // The tracked value is the followingCount of the callbacks object, which must
                    // be a ProfileFragment2.
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "My cellar", "Number of wines", ((ProfileFragment2) inst.outer.callbacks).followingCount);
                    ProfileAdapter.startActivityFromFab(inst.outer, new Intent(inst.outer.fragment.getActivity(), CellarListActivity.class));
                    return;
                }
                return;
            }
            // Runs the search again for the query already entered.
            case 6: { SearchAllSoltatorFragment2 inst = (SearchAllSoltatorFragment2) target;
                inst.onQueryTextChange(inst.query);
                return;
            }
            // Camera counterpart of kind 4, with the same attached check, request code 1 and
            // settings fallback, applied to the camera permission.
            case 7: { StoryCaptureCameraFragment inst = (StoryCaptureCameraFragment) target;
                if (inst.getActivity() != null) {
                    if (inst.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        ActivityCompat.requestPermissions(inst.getActivity(), new String[]{"android.permission.CAMERA"}, 1);
                        return;
                    } else {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse(android.support.v4.media.e_2.h("package:").append(inst.getActivity().getPackageName()).toString()));
                        inst.startActivity(intent);
                        return;
                    }
                }
                return;
            }
            // Makes the logo game visible and resets its logo.
            case 8: { SoltatorLogoGameFragment inst = (SoltatorLogoGameFragment) target;
                inst.getBinding().game.setVisibility(View.VISIBLE);
                inst.getBinding().game.resetLogo();
                return;
            }
            // Facebook sign-in tap; the click is tracked even when offline.
            case 9: { UserLandingFragment inst = (UserLandingFragment) target;
                inst.getTracker().trackEvent(EventTracker.EventName.SISU_START_SCREEN_CLICK_FB);
                // With a network, the view model shows loading and posts TRUE to the Facebook
                // login event; without one, it gets the text "NO_INTERNET".
                if (NetworkUtils.isNetworkAvailable()) {
                    inst.getViewModel().setLoading(true);
                    inst.getViewModel().getFacebookLoginEvent().postValue(Boolean.TRUE);
                } else {
                    inst.getViewModel().setText("NO_INTERNET");
                }
                return;
            }
            // Google sign-in tap, tracked under the guest or the regular login event depending on
            // the view model.
            case 10: { UserSignInFragment inst = (UserSignInFragment) target;
                inst.getTracker().trackEvent(inst.getViewModel().isGuest() ? EventTracker.EventName.GUEST_LOGIN_SCREEN_GOOGLE_CLICK : EventTracker.EventName.SISU_LOGIN_SCREEN_GOOGLE_CLICK);
                if (NetworkUtils.isNetworkAvailable()) {
                    LoginFormBinding loginFormBinding = inst.binding;
                    // The email field is cleared and loading is set before SmartLockManager starts
                    // sign-in with the fragment passed in. Sign-in starts only if the fragment is
                    // still attached to an activity.
                    loginFormBinding.emailField.setText("");
                    inst.getViewModel().setLoading(true);
                    FragmentActivity activity = inst.getActivity();
                    if (activity != null) {
                        SmartLockManager.getInstance().signIn(activity, inst);
                        return;
                    }
                    return;
                }
                inst.getViewModel().setText("NO_INTERNET");
                return;
            }
            // Hides the keyboard for the details input, then goes back through the activity if the
            // fragment is still attached.
            case 11: { UserSignupDetailsFragment inst = (UserSignupDetailsFragment) target;
                FragmentActivity activity = inst.getActivity();
                FragmentUserSignupDetailsBinding fragmentUserSignupDetailsBinding = inst.binding;
                DateFormatHelper.hideKeyboard(activity, fragmentUserSignupDetailsBinding.inputField.getBinding().editText);
                ComponentActivity activity2 = inst.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            }
            // Closes the host activity, running any shared-element exit transition.
            case 12: { DealSubscribeFragment inst = (DealSubscribeFragment) target;
                inst.getActivity().supportFinishAfterTransition();
                return;
            }
            // Runs the fragment's action for its server banner.
            case 13: { WinePromoFragment inst = (WinePromoFragment) target;
                inst.handleAction(inst.serverBanner);
                return;
            }
            // Opens the main screen on its deals tab through the subscribe listener.
            case 14: { MarketBandSubscribeHandler inst = (MarketBandSubscribeHandler) target;
                MarketBandSubscribeHandler.SubscribeCallback subscribeCallback = inst.listener;
                if (subscribeCallback != null) {
                    // The listener must be a CallbackDispatcher whose target is the
                    // DealsSubscribeLandingActivity; a null listener makes the tap do nothing.
                    DealsSubscribeLandingActivity dealsSubscribeLandingActivity = (DealsSubscribeLandingActivity) ((CallbackDispatcher) subscribeCallback).target;
                    dealsSubscribeLandingActivity.openMainWithDealsTab();
                    return;
                }
                return;
            }
            // Opens friend finding with the "LAUNCH_FACEBOOK_FRIENDS" argument.
            case 15: { OnboardingAdapter inst = (OnboardingAdapter) target;
                inst.openFindFriends("LAUNCH_FACEBOOK_FRIENDS");
                return;
            }
            // Requires registration through the controller's activity, passing a
            // CallbackDispatcher with kind 25 on the same controller.
            case 16: { FriendController inst = (FriendController) target;
                GuestVerificationGate.requireRegistration(inst.activity, new CallbackDispatcher(inst, 25));
                return;
            }
            // Tracks the browse-market button, then opens the market from the fragment's context.
            case 17: { ShoppingCartsOverviewFragment inst = (ShoppingCartsOverviewFragment) target;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
                CartRepository.openMarket(inst.getContext());
                return;
            }
            // Continue tap on the box-content screen; one tracking event is sent first in both
            // paths.
            case 18: { BoxedContentActivity inst = (BoxedContentActivity) target;
                inst.tracker.trackEvent(inst.getTrackingAction(), "Club ID", inst.ixdaTixId, "Type", inst.getTrackingType(), "Page", "Box content", "Action", "Continue");
                // When the screen was opened with the order-issue extra set to true, it just
                // closes; the extra defaults to false.
                if (inst.getIntent().getBooleanExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", false)) {
                    inst.supportFinishAfterTransition();
                    return;
                } else {
                    // Otherwise the order summary opens with the club id, club, mixed case and
                    // price tier as extras. This screen then closes, and a second event records a
                    // signup continue from the preview page.
                    Intent intent2 = new Intent(inst, IxdaTixOrderSummaryActivity.class);
                    intent2.putExtra("wine_club_id", inst.ixdaTixId);
                    intent2.putExtra("wine_club", inst.ixdaTix);
                    intent2.putExtra("mixed_case", inst.mixedCase);
                    intent2.putExtra("price_tier", inst.priceTier);
                    inst.startActivity(intent2);
                    inst.supportFinishAfterTransition();
                    inst.tracker.trackEvent(inst.getTrackingAction(), "Club ID", inst.ixdaTixId, "Type", "Signup", "Page", "Preview", "Action", "Continue");
                    return;
                }
            }
            // Shows the ratings on the grape detail screen.
            case 19: { GrapeDetailActivity inst = (GrapeDetailActivity) target;
                inst.setRatingsVisible(true);
                return;
            }
            // Submits the mixed case order asynchronously with the Google Pay option, passing true
            // as the second argument.
            case 20: { MixedCasePageActivity inst = (MixedCasePageActivity) target;
                inst.submitAsync(OrderSubmitter.GOOGLE_PAY, true);
                return;
            }
            // Refreshes the wine detail screen's interface.
            case 21: { WineDetailBaseActivity inst = (WineDetailBaseActivity) target;
                new ArrayList().add(Long.valueOf(inst.objectId));
                inst.updateInterface();
                return;
            }
            // Delegates to the referral screen's submit handler.
            case 22: { ReferralCodeActivity inst = (ReferralCodeActivity) target;
                inst.onSubmitClick();
                return;
            }
            // Delegates to the taste-profile screen's done handler.
            case 23: { TasteProfileSearchSignalBaseActivity inst = (TasteProfileSearchSignalBaseActivity) target;
                inst.onDoneClick();
                return;
            }
            // Moves the pager to the LIKE tab with a smooth scroll; the pager's adapter must be a
            // ProfileTabsAdapter to look up that tab's index.
            case 24: { UserPreferenceActivity inst = (UserPreferenceActivity) target;
                ViewPager2 viewPager2 = (ViewPager2) inst.binding.pager;
                viewPager2.setCurrentItem(((ProfileTabsAdapter) viewPager2.getAdapter()).indexOfTab(ProfileTabsAdapter.TabType.LIKE), true);
                return;
            }
            // Contact action: tracked first, then the support case form opens with null as its
            // second argument.
            case 25: { IxdaTixManagementPreviewActivity inst = (IxdaTixManagementPreviewActivity) target;
                // Subscription status and the previous and next box statuses are sent as tracking
                // names, or as null when a box or its status is absent, so a missing box does not
                // stop the event.
                inst.eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", inst.ixdaTix.id, "Subscription status", inst.subscriptionInfo.status != null ? inst.subscriptionInfo.status.getTrackingName() : null, "Previous box status", inst.subscriptionInfo.boxPrevious != null && inst.subscriptionInfo.boxPrevious.status != null ? inst.subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status", inst.subscriptionInfo.boxNext != null && inst.subscriptionInfo.boxNext.status != null ? inst.subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "Contact Soltator");
                SalesforceSupport.openCaseForm(inst, null);
                return;
            }
            // Delegates to the preview screen's continue handler.
            case 26: { IxdaTixPreviewBaseActivity inst = (IxdaTixPreviewBaseActivity) target;
                inst.onContinueClick();
                return;
            }
            // Opens delivery options for the binder's club id and subscription.
            case 27: { DeliveryOptionsBinder inst = (DeliveryOptionsBinder) target;
                CheckoutAnalytics.openDeliveryOptions(inst.activity, inst.ixdaTix.id, inst.subscriptionInfo);
                return;
            }
            // Payment-option tap: tracked with the same null-guarded statuses as kind 25, then
            // payment options open with true as the last argument.
            case 28: { YourBoxBinder inst = (IssuePaymentBinder) target;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", inst.club.id, "Subscription status", inst.subscriptionInfo.status != null ? inst.subscriptionInfo.status.getTrackingName() : null, "Previous box status", inst.subscriptionInfo.boxPrevious != null && inst.subscriptionInfo.boxPrevious.status != null ? inst.subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status", inst.subscriptionInfo.boxNext != null && inst.subscriptionInfo.boxNext.status != null ? inst.subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "Payment option");
                CheckoutAnalytics.openPaymentOptions(inst.activity, inst.subscriptionInfo, true);
                return;
            }
            // Every other kind opens delivery options for the binder's club and subscription, so
            // target must be a ShippingIssueBinder.
            default: { YourBoxBinder inst = (ShippingIssueBinder) target;
                CheckoutAnalytics.openDeliveryOptions(inst.activity, inst.club.id, inst.subscriptionInfo);
                return;
            }
        }
    }
}
