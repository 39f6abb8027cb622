/*
 * Routes view clicks from many screens, dialogs, adapters and binders through one listener class,
 * with the handler chosen by an integer id fixed at construction. Each creator passes an id and
 * the object the handler needs as target. onClick switches on the id, casts target to the type
 * that branch expects, and then tracks events, starts or finishes activities, dismisses dialogs or
 * calls back into the owner. The id and the target type must match, or the first click fails with
 * a ClassCastException. Any id outside cases 0 to 28 falls through to the default branch.
 */
package app.checkout2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.n0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.EventTracker;
import app.campaign2.DialogHelper;
import app.campaign2.ServiceLocator;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.IcePackController;
import app.feed.OnboardingAdapter;
import app.listeners2.ChangeAccountListener;
import app.market.ResponseCallback;
import app.market.bands.DeliveryOptionsBinder;
import app.market.bands.PreviewBoxReadyAdapter;
import app.market.bands.YourBoxBinder;
import app.market2.ProfileTabsAdapter;
import app.shopping.ProfileAdapter;
import app.shopping.SearchAllSoltatorFragment2;
import location.LocationPickerFragment2;
import friends.FriendController;
import ui.binding.LoginFormBinding;
import dialogs.GuestAccountDialog;
import dialogs.CreatePasswordDialog;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkUtils;

import com.google.android.material.chip.Chip;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour;
import com.soltator.dialogfragments.ChangeAccountDialogFragment;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.sisu.GuestUserWarningFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.elbevik.CartFragment;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.BoxedContentActivity;
import com.soltator.elbevik.activities.EditYourSelectionActivity;
import com.soltator.elbevik.activities.OptionalFeedbackActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.OrderHistoryActivity;
import com.soltator.elbevik.activities.OrderHistoryParent;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.SignalPriceRangeSelectorActivity;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it never changes after construction, so one instance
     * always runs the same handler.
     */
    public final int listenerId;
    /**
     * Object the selected branch casts and acts on; for example IcePackAdapter builds new
     * ClickDispatcher(this, 0), so a click reaches case 0, which casts target back to
     * IcePackAdapter and calls its callback's onRefresh.
     */
    public final Object target;

    /**
     * Target comes first and the id second, the reverse of the field declaration order.
     */
    public ClickDispatcher(Object target, int listenerId) {
        this.listenerId = listenerId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns at its end, so exactly one branch runs per click and no code follows
        // the switch.
        switch (this.listenerId) {
            case 0:
                ((IcePackAdapter) this.target).callback.onRefresh();
                return;
            case 1:
                LocationPickerFragment2 locationPickerFragment2 = (LocationPickerFragment2) this.target;
                ((Chip) locationPickerFragment2.binding.searchAreaChip).setVisibility(8);
                locationPickerFragment2.selectionState.trackEvent(EventTracker.EventName.CHECKOUT_PICKUP_LOCATIONS_ACTION, "Type", "Search this area");
                locationPickerFragment2.searchPickupLocations(locationPickerFragment2.carrierServiceSystemId);
                return;
            case 2:
                DeliveryPaymentSection deliveryPaymentSection = (DeliveryPaymentSection) this.target;
                // When the merchant's delivery instructions support value is 1, the text typed in
                // the inline field is saved directly; any other value opens a separate
                // instructions screen instead.
                if (deliveryPaymentSection.cart.merchant.shipping_options.deliveryInstructions.support.intValue() == 1) {
                    CheckoutAnalytics.saveDeliveryInstructions(deliveryPaymentSection.activity, deliveryPaymentSection.instructionsField.getEditText().getText().toString());
                    return;
                } else {
                    ComponentActivity checkoutActivity = deliveryPaymentSection.activity;
                    long cartId = deliveryPaymentSection.cart.id;
                    String instructions = deliveryPaymentSection.instructionsField.getText();
                    // The separate screen gets the cart id and the current text as extras;
                    // startActivityForResult with request code 1000 sends its result back to the
                    // checkout activity's onActivityResult under that code.
                    Intent deliveryIntent = new Intent(checkoutActivity, DeliveryInstructionsActivityWithBottomSheetBehaviour.class);
                    deliveryIntent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                    deliveryIntent.putExtra("delivery_instructions_text", instructions);
                    checkoutActivity.startActivityForResult(deliveryIntent, 1000);
                    return;
                }
            case 3:
                ((IcePackController) this.target).refreshListener.onRefresh();
                return;
            case 4:
                ChangeAccountDialogFragment changeAccountDialogFragment = (ChangeAccountDialogFragment) this.target;
                int requestCode = ChangeAccountDialogFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(changeAccountDialogFragment, "this$0");
                ChangeAccountDialogFragment.ChangeAccountCallback listener = changeAccountDialogFragment.getCallback();
                // The listener holds the chosen account's email and flag, which go to its owner's
                // changeUser with true as the third argument; only after that is the dialog
                // dismissed.
                if (listener != null) {
                    ((ChangeAccountListener) listener).owner.changeUser(((ChangeAccountListener) listener).email, ((ChangeAccountListener) listener).flag, true);
                    changeAccountDialogFragment.dismiss();
                    return;
                }
                // Without a callback, the Kotlin uninitialized-property exception for mCallback is
                // thrown, so the dialog stays open and the account is not changed.
                Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                throw null;
            case 5:
                GuestAccountDialog guestAccountDialog = (GuestAccountDialog) this.target;
                int guestRequestCode = GuestAccountDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(guestAccountDialog, "this$0");
                // The dialog is dismissed before onCreateAccount runs, so the listener always sees it
                // already dismissed.
                guestAccountDialog.dismiss();
                guestAccountDialog.listener.onCreateAccount();
                return;
            case 6:
                CreatePasswordDialog guestPasswordDialog = (CreatePasswordDialog) this.target;
                int passwordDefault = CreatePasswordDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(guestPasswordDialog, "this$0");
                // Dismisses this prompt first, then records the create-password event on the
                // hosting MainTabActivity's tracker and shows a new
                // CreateNewPasswordDialogFragment through that activity's fragment manager rather
                // than the closing dialog's.
                guestPasswordDialog.dismiss();
                MainTabActivity mainTabActivity = guestPasswordDialog.host.activity;
                mainTabActivity.tracker.trackEvent(EventTracker.EventName.SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD);
                new CreateNewPasswordDialogFragment().show(mainTabActivity.getSupportFragmentManager(), CreateNewPasswordDialogFragment.TAG);
                return;
            case 7:
                CensusDialogFragment censusDialogFragment = (CensusDialogFragment) this.target;
                int noDays = CensusDialogFragment.NO_DAYS;
                ServiceLocator serviceLocator;
                // Lazily creates the shared ServiceLocator while holding the class lock, so
                // concurrent callers get one instance.
                synchronized (ServiceLocator.class) {
                    if (ServiceLocator.instance == null) {
                        ServiceLocator.instance = new ServiceLocator();
                    }
                    serviceLocator = ServiceLocator.instance;
                }
                serviceLocator.getClass();
                // The "later" choice is tracked before the census dialog is dismissed.
                censusDialogFragment.trackAction("later");
                censusDialogFragment.dismiss();
                return;
            case 8:
                ((DecimalReviewFragment) this.target).callback.onReviewDone();
                return;
            case 9:
                ((FilterTypeFragment.FilterAdapter.SearchViewHolder) this.target).searchEdit.setText("");
                return;
            case 10:
                ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) this.target;
                // Nothing happens while the adapter has no user; otherwise the tap is tracked with
                // the user's purchase order count, and order history is opened from the adapter's
                // fragment.
                if (profileViewHolder.adapter.user != null) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "My orders", "Number of wines", profileViewHolder.adapter.user.getPurchase_order_count());
                    profileViewHolder.adapter.fragment.startActivity(new Intent(profileViewHolder.adapter.fragment.getActivity(), OrderHistoryActivity.class));
                    return;
                }
                return;
            case 11:
                SearchAllSoltatorFragment2 searchAllFragment = (SearchAllSoltatorFragment2) this.target;
                HashMap params = SearchAllSoltatorFragment2.ROSE_ACCENTS;
                searchAllFragment.getClass();
                // The search screen is given its own class name under "from" and is seeded with
                // the fragment's previous query under "Initial_query".
                Intent intent = new Intent(searchAllFragment.getActivity(), SearchWineActivity.class);
                intent.putExtra("from", SearchWineActivity.class.getName());
                intent.putExtra("Initial_query", searchAllFragment.previousQuery);
                searchAllFragment.startActivity(intent);
                return;
            case 12:
                UserScanFragment userScanFragment = (UserScanFragment) this.target;
                int scanDefault = UserScanFragment.DEFAULT_VALUE2;
                FragmentActivity activity = userScanFragment.getActivity();
                // The otherwise empty result intent carries only the RATE_NOW action request; -1
                // is Activity.RESULT_OK, so the caller receives it as a success when the activity
                // finishes with its transition.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("action_request", MoodImageDetailsActivity.ActionRequest.RATE_NOW);
                activity.setResult(-1, resultIntent);
                activity.supportFinishAfterTransition();
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_REVIEW);
                return;
            case 13:
                GuestUserWarningFragment guestUserWarningFragment = (GuestUserWarningFragment) this.target;
                int warningCode = GuestUserWarningFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(guestUserWarningFragment, "this$0");
                ComponentActivity parentActivity = guestUserWarningFragment.getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing; otherwise it acts as a back press.
                if (parentActivity != null) {
                    parentActivity.onBackPressed();
                    return;
                }
                return;
            case 14:
                UserSignInFragment userSignInFragment = (UserSignInFragment) this.target;
                int signInRequestCode = UserSignInFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(userSignInFragment, "this$0");
                // The same button logs a guest event or a regular sign-in event, depending on
                // whether the view model is in guest mode.
                userSignInFragment.getTracker().trackEvent(userSignInFragment.getViewModel().isGuest() ? EventTracker.EventName.GUEST_LOGIN_SCREEN_FB_CLICK : EventTracker.EventName.SISU_LOGIN_SCREEN_FB_CLICK);
                // When offline, a tap only sets the view model's text to NO_INTERNET, and no
                // loading state is entered.
                if (NetworkUtils.isOnline()) {
                    LoginFormBinding loginFormBinding = userSignInFragment.binding;
                    if (loginFormBinding != null) {
                        // Clears the email field, puts the view model into loading and posts TRUE
                        // to its Facebook login event, which postValue delivers asynchronously on
                        // the main thread.
                        loginFormBinding.emailField.setText("");
                        userSignInFragment.getViewModel().setLoading(true);
                        userSignInFragment.getViewModel().getFacebookLoginEvent().postValue(Boolean.TRUE);
                        return;
                    }
                    // A null binding throws the Kotlin uninitialized-property exception for
                    // binding.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                userSignInFragment.getViewModel().setText("NO_INTERNET");
                return;
            case 15:
                OnboardingAdapter onboardingAdapter = (OnboardingAdapter) this.target;
                int onboardingIndex = OnboardingAdapter.ZERO;
                // Opens the find-friends flow with the LAUNCH_TWITTER_FRIENDS key.
                onboardingAdapter.openFindFriends("LAUNCH_TWITTER_FRIENDS");
                return;
            case 16:
                ((n0_2) this.target).b();
                return;
            case 17:
                FriendController friendController = (FriendController) this.target;
                // Follows the user whose id the controller holds, through its friend repository.
                friendController.friendRepository.followUser(friendController.friendId);
                return;
            case 18:
                CartFragment cartFragment = (CartFragment) this.target;
                cartFragment.analyticsTracker.trackEvent(EventTracker.EventName.CART_BUTTON_BROWSER_MERCHANT);
                Intent merchantIntent = new Intent();
                // The explore screen is addressed by class name inside this app's own package
                // rather than by a class reference, and it receives the cart's merchant id.
                merchantIntent.setClassName(cartFragment.activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                merchantIntent.putExtra("merchant_id", cartFragment.cart.merchant_id);
                cartFragment.startActivity(merchantIntent);
                return;
            case 19:
                BoxedContentActivity boxedContentActivity = (BoxedContentActivity) this.target;
                int pageStart = BoxedContentActivity.PAGE_START2;
                // Tracking arguments are alternating key and value pairs: club id, tracking type,
                // page "Box content" and action "Why these wines?", all under the action name from
                // getTrackingAction.
                boxedContentActivity.analytics.trackEvent(boxedContentActivity.getTrackingAction(), "Club ID", boxedContentActivity.ixdaTixId, "Type", boxedContentActivity.getTrackingType(), "Page", "Box content", "Action", "Why these wines?");
                Intent selectionIntent = new Intent(boxedContentActivity, EditYourSelectionActivity.class);
                selectionIntent.putExtra("wine_club_id", boxedContentActivity.ixdaTixId);
                selectionIntent.putExtra("mixed_case", boxedContentActivity.mixedCase);
                // The selection editor is launched through the activity's result launcher, so its
                // result arrives at that launcher's callback rather than at onActivityResult.
                boxedContentActivity.resultLauncher.launch(selectionIntent);
                return;
            case 20:
                OptionalFeedbackActivityWithBottomSheetBehaviour optionalFeedbackActivityWithBottomSheetBehaviour = (OptionalFeedbackActivityWithBottomSheetBehaviour) this.target;
                int feedbackRequestCode = OptionalFeedbackActivityWithBottomSheetBehaviour.REQUEST_CODE;
                optionalFeedbackActivityWithBottomSheetBehaviour.getClass();
                Intent feedbackIntent = new Intent();
                // The feedback is trimmed before it is returned, so input of only spaces comes
                // back as an empty string; RESULT_OK (-1) is set before the finishing transition
                // starts.
                feedbackIntent.putExtra("OPTIONAL_FEEDBACK_TEXT", optionalFeedbackActivityWithBottomSheetBehaviour.feedbackInput.getText().toString().trim());
                optionalFeedbackActivityWithBottomSheetBehaviour.setResult(-1, feedbackIntent);
                optionalFeedbackActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
                return;
            case 21:
                OrderHistoryParent orderHistoryParent = (OrderHistoryParent) this.target;
                int defaultIndex = OrderHistoryParent.DEFAULT_INDEX;
                // getActiveNetwork returns null when no network is active, and the click is then
                // ignored.
                if ((orderHistoryParent.connectivityHelper.manager.getActiveNetwork() != null ? (char) 1 : (char) 0) != 0) {
                    // The flipper check and switch hold the parent's monitor, so they run as one
                    // step against any other code synchronized on the same parent.
                    synchronized (orderHistoryParent) {
                        // Only while child 1 is showing does it switch back to child 0 and reload
                        // the order; a click while child 0 is shown does nothing.
                        if ((orderHistoryParent.viewFlipper.getDisplayedChild() == 1 ? (char) 1 : (char) 0) != 0) {
                            orderHistoryParent.viewFlipper.setDisplayedChild(0);
                            orderHistoryParent.loadOrder();
                        }
                    }
                    return;
                }
                return;
            case 22:
                ReferralCodeActivity referralCodeActivity = (ReferralCodeActivity) this.target;
                int referralRequestCode = ReferralCodeActivity.REQUEST_CODE;
                // Asks the activity to refresh its referral code.
                referralCodeActivity.refreshCode();
                return;
            case 23:
                SignalPriceRangeSelectorActivity signalPriceRangeSelectorActivity = (SignalPriceRangeSelectorActivity) this.target;
                int unset = SignalPriceRangeSelectorActivity.NO_VALUE;
                signalPriceRangeSelectorActivity.getClass();
                Intent priceIntent = new Intent();
                PriceRange priceRange = signalPriceRangeSelectorActivity.priceRange;
                // The currency is null when no price range is set; the min and max prices come
                // from the activity's getters, and all three are returned with RESULT_OK.
                priceIntent.putExtra("CurrencyCode", priceRange != null ? priceRange.currency : null);
                priceIntent.putExtra("ARG_MIN_PRICE", signalPriceRangeSelectorActivity.getMinPrice());
                priceIntent.putExtra("ARG_MAX_PRICE", signalPriceRangeSelectorActivity.getMaxPrice());
                signalPriceRangeSelectorActivity.setResult(-1, priceIntent);
                signalPriceRangeSelectorActivity.supportFinishAfterTransition();
                return;
            case 24:
                UGCReportTypeWithBottomSheetBehaviour uGCReportTypeWithBottomSheetBehaviour = (UGCReportTypeWithBottomSheetBehaviour) this.target;
                int reportDefault = UGCReportTypeWithBottomSheetBehaviour.DEFAULT_VALUE;
                // Finishes the report screen with its transition and sets no result.
                uGCReportTypeWithBottomSheetBehaviour.supportFinishAfterTransition();
                return;
            case 25:
                ViewPager2 viewPager = (ViewPager2) ((UserPreferenceActivity) this.target).binding.viewPager;
                // The dislike tab's index is asked from the tabs adapter rather than fixed, and
                // the pager scrolls to it with animation.
                viewPager.setCurrentItem(((ProfileTabsAdapter) viewPager.getAdapter()).indexOfTab(ProfileTabsAdapter.TabType.DISLIKE), true);
                return;
            case 26:
                IxdaTixPreviewBaseActivity ixdaTixPreviewBaseActivity = (IxdaTixPreviewBaseActivity) this.target;
                List<IxdaTixPreviewBaseActivity.Item> list = IxdaTixPreviewBaseActivity.ITEMS;
                // Reloads the preview.
                ixdaTixPreviewBaseActivity.loadPreview();
                return;
            case 27:
                DeliveryOptionsBinder deliveryOptionsBinder = (DeliveryOptionsBinder) this.target;
                // Opens payment options for the binder's activity and subscription info, passing
                // false as the last flag.
                CheckoutAnalytics.openPaymentOptions(deliveryOptionsBinder.activity, deliveryOptionsBinder.subscriptionInfo, false);
                return;
            case 28:
                ((IxdaTixSubscriptionManagementActivity2) ((PreviewBoxReadyAdapter) this.target).listener).openOrderHistory();
                return;
            default:
                // Every id outside 0 to 28 lands here, where target must be a YourBoxBinder whose
                // listener is the subscription management activity.
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) ((YourBoxBinder) this.target).listener;
                ixdaTixSubscriptionManagementActivity2.getClass();
                // The boxNext null check also guards the boxNext.status and boxNext.id reads
                // below; when offline or when there is no next box, the same no-internet snackbar
                // is shown and no request is sent.
                if (!NetworkUtils.isOnline() || ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxNext == null) {
                    DialogHelper.showSnackbarResId(ixdaTixSubscriptionManagementActivity2, R.string.no_internet_connection);
                    return;
                }
                EventTracker tracker = EventTracker.getInstance();
                EventTracker.EventName eventName = EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
                // Twelve slots hold six key and value pairs; a status value is null when the
                // subscription status, the previous box, its status or the next box's status is
                // missing.
                Serializable[] serializableArr = new Serializable[12];
                serializableArr[0] = "Club ID";
                serializableArr[1] = ixdaTixSubscriptionManagementActivity2.ixdaTix.id;
                serializableArr[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.status;
                String previousTrackingName = null;
                serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                serializableArr[4] = "Previous box status";
                IxdaTixBox ixdaTixBox = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxPrevious;
                if (ixdaTixBox != null) {
                    BoxStatus boxStatus = ixdaTixBox.status;
                    if (boxStatus != null) {
                        previousTrackingName = boxStatus.getTrackingName();
                    }
                }
                serializableArr[5] = previousTrackingName;
                serializableArr[6] = "Next box status";
                BoxStatus nextBoxStatus = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxNext.status;
                serializableArr[7] = nextBoxStatus != null ? nextBoxStatus.getTrackingName() : null;
                serializableArr[8] = "Type";
                serializableArr[9] = "Subscription management";
                serializableArr[10] = "Action";
                serializableArr[11] = "Revoke skipping";
                tracker.trackEvent(eventName, serializableArr);
                // The progress bar is shown before the unskip request for the next box is queued,
                // and ResponseCallback receives the activity to handle the response.
                ixdaTixSubscriptionManagementActivity2.progressBar.show();
                ixdaTixSubscriptionManagementActivity2.api.unSkipBox(ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxNext.id).enqueue(new ResponseCallback(ixdaTixSubscriptionManagementActivity2));
                return;
        }
    }
}
