/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores a target object and an integer type, and onClick switches on that type, casts the target
 * to the class that case expects, and calls into it. Each case stands alone: it logs analytics,
 * starts an activity, shows or dismisses a dialog, posts an EventBus event, or changes view state.
 * The only state shared across listeners is the static single-thread executor used by the profile
 * bottom-sheet case. A type paired with a target of the wrong class fails with a
 * ClassCastException at click time, not when the listener is built.
 */
package app.checkout3;
import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.market.band.ReferralBanner;
import app.market.band.IxdaTixBand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.WishListedWinesActivity;
import com.soltator.camera.CameraPreviewFragment;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.fragments.sisu.GuestUserSignupFragment;
import com.soltator.fragments.sisu.SisuBaseFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.activities.GrapeBrowserActivity;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.elbevik.activities.StyleBrowserActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.elbevik.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixPresentationActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.elbevik.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import app.shopping.FindFriendsFragment2;
import app.shopping.OnboardingAnalyticsRunnable;
import app.shopping.ProfileAdapter;
import app.shopping.ProfileFragment2;

import account.DeviceIdProvider;
import app.market2.ExploreResultsAdapter;
import app.market2.PairingsAdapter;
import app.market2.ProfileTabsAdapter;
import app.market2.ShippingAddressAdapter;
import app.market2.IxdaTixSubscriptionAdapter;
import app.analytics.EventTracker;
import app.market.bands.DeliveryOptionsBinder;
import app.market.bands.LastCardBinder;
import app.market.bands.MixedCaseBand;
import app.market.bands.YourBoxBinder;
import camera.CameraConfig;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkUtils;
import ui.binding.ShimmerCardBinding;
import dialogs.InfoDialog;
import dialogs.SecondaryDialogFragment;
import app.dispatch.CallbackDispatcher;
import events.LinkEvent;
import explore.OpenExploreEvent;
import follow.FollowRequestAction;
import app.social.FollowerListState;
import friends.FriendController;
import handlers.CaseSubmitHandler;
import app.market.CartOverviewActivity;
import app.market.MixedCasePageActivity;
import app.market.TasteProfileOnboardingActivity;
import app.market.WineDetailBaseActivity;
import app.campaign.OrderUtils;
import app.pages.PageBinder;
import pages.StyleBinder;
import app.orders.OrderSubmitter;
import app.social.adapters.UserViewHolder;
import holders.PriceSelection;
import search.SearchType;
import app.session.SessionUtils;
import support.salesforce.SalesforceSupport;
import app.campaign2.BandSource;
import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import app.campaign2.PageTracker;
import app.campaign2.SmartLockManager;
import app.campaign2.SmartOrderManager;
import app.campaign2.UrlUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared click listener; {@code type} selects which handler runs against {@code target}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Shared by every listener instance. Because it has a single thread, the onboarding analytics
     * runnables submitted by case 6 run one at a time, in the order the clicks happened, off the
     * main thread.
     */
    private static final ExecutorService ONBOARDING_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own case, and any other value runs
     * the default IxdaTixBand branch.
     */
    public final int type;
    /**
     * The object the selected branch acts on. Its runtime class must match what the case for type
     * casts it to; nothing checks this until onClick runs.
     */
    public final Object target;

    /**
     * Note that the target comes first and the type second, the reverse of the field order.
     */
    public DispatchClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These are declared before the switch so that single cases can use them. i2 is the camera
        // index counter for case 8, l4 is the cart id for case 0, and serializable is the next-box
        // status for case 24. Each starts at zero or null, which is what a case passes on when its
        // source is missing.
        int i2 = 0;
        Long l4 = null;
        Serializable serializable = null;
        switch (this.type) {
            case 0:
                DeliveryPaymentSection deliveryPaymentSection = (DeliveryPaymentSection) this.target;
                CheckoutAnalytics.trackCheckoutAction("Review order", "Billing info", deliveryPaymentSection.cart);
                AppCompatActivity appCompatActivity = deliveryPaymentSection.activity;
                String str = deliveryPaymentSection.addressType;
                String str2 = deliveryPaymentSection.contextId;
                CartBackend cartBackend = deliveryPaymentSection.cart;
                // With no cart, l4 stays null and openBillingInfo receives a null cart id rather
                // than failing here.
                if (cartBackend != null) {
                    l4 = cartBackend.id;
                }
                CheckoutAnalytics.openBillingInfo(appCompatActivity, str, str2, l4, deliveryPaymentSection.paymentInfo, deliveryPaymentSection.countryName, false);
                return;
            case 1:
                TermsAndConditionsDialogFragment termsAndConditionsDialogFragment = (TermsAndConditionsDialogFragment) this.target;
                int i3 = TermsAndConditionsDialogFragment.DEFAULT_THEME;
                // Throws a NullPointerException naming this$0 if the target is null, before any
                // dialog work happens.
                Intrinsics.checkNotNullParameter(termsAndConditionsDialogFragment, "this$0");
                TermsAndConditionsDialogFragment.Listener listener = termsAndConditionsDialogFragment.getListener();
                // If the fragment's callback was never set, this throws, so onAccept is not called
                // and the dialog stays open.
                if (listener == null) {
                    Intrinsics.throwUninitializedProperty("mCallback");
                    throw null;
                }
                // The listener is told about the acceptance before the dialog is dismissed, so it
                // still sees the fragment in its shown state.
                listener.onAccept();
                termsAndConditionsDialogFragment.dismiss();
                return;
            case 2:
                Dialog dialog = (InfoDialog) this.target;
                int i4 = InfoDialog.DEFAULT_THEME;
                // Cases 2 and 3 only dismiss the dialog after the same null check. They differ
                // only in which dialog class the target is cast to.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            case 3:
                Dialog dialog2 = (SecondaryDialogFragment) this.target;
                int i5 = SecondaryDialogFragment.DEFAULT_THEME;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                dialog2.dismiss();
                return;
            case 4:
                FindFriendsFragment2 findFriendsFragment2 = (FindFriendsFragment2) this.target;
                // With no source selected, the click does nothing at all: the buttons stay as they
                // are and no follows are sent.
                if (findFriendsFragment2.selectedSource != null) {
                    // The follow-all button is hidden (GONE) and unfollow-all is shown (VISIBLE)
                    // before the login check, so the buttons swap even when the user is then asked
                    // to log in.
                    findFriendsFragment2.followAllButton.setVisibility(8);
                    findFriendsFragment2.unfollowAllButton.setVisibility(0);
                    FollowerListState followerListState = findFriendsFragment2.usersAdapter.listSection;
                    List<FollowerListState.FollowerItem> list = followerListState.items;
                    FragmentActivity fragmentActivity = followerListState.activity;
                    int i6 = UserViewHolder.TYPE_USER;
                    // A logged-out user gets the login prompt and no follow actions are queued,
                    // but notifyChanged below still runs. A null item list is skipped in the same
                    // way.
                    if (!SessionUtils.isLoggedIn()) {
                        SessionUtils.showLoginPrompt();
                    } else if (list != null) {
                        for (FollowerListState.FollowerItem followerItem : list) {
                            UserVisibility resolveVisibility = UserViewHolder.resolveVisibility(followerItem.getId(), followerItem.getVisibility());
                            UserRelationship e = followerItem.getUserRelationship();
                            boolean z = e != null && e.getFollow_requested();
                            boolean z2 = e != null && e.getIs_followed_by_me();
                            // Users with a restricted profile get a follow request instead of a direct follow.
                            boolean z3 = resolveVisibility != null && !resolveVisibility.equals(UserVisibility.authorized);
                            // Users already followed, or with a follow request pending, are
                            // skipped, so pressing follow-all twice does not send duplicate
                            // requests.
                            if (!z && !z2) {
                                if (!z3) {
                                    // Each follow is wrapped in requireRegistration on the list's
                                    // activity, so it runs only once the guest gate allows it. A
                                    // null visibility makes z3 false and takes this direct-follow
                                    // path.
                                    GuestVerificationGate.requireRegistration(fragmentActivity, new com.facebook.appevents.codeless.a_2(5, e, followerItem));
                                } else {
                                    GuestVerificationGate.requireRegistration(fragmentActivity, new FollowRequestAction(3, e, followerItem));
                                }
                            }
                        }
                    }
                    // Redraws the list after the loop so rows can reflect the new follow or
                    // request state.
                    followerListState.notifyChanged();
                    return;
                }
                return;
            case 5:
                ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) this.target;
                User user = profileViewHolder.adapter.user;
                // The click is ignored until the adapter has a user bound.
                if (user == null) {
                    return;
                }
                // On the viewer's own profile, the event carries the fragment's ratingCount and
                // opens the viewer's own wishlist. The adapter's callbacks object must be a
                // ProfileFragment2 here, or the cast throws.
                if (DeviceIdProvider.isCurrentUser(user)) {
                    EventTracker eventTracker = EventTracker.getInstance();
                    EventTracker.EventName eventName = EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM;
                    ProfileFragment2 profileFragment2 = (ProfileFragment2) profileViewHolder.adapter.callbacks;
                    eventTracker.trackEvent(eventName, "List", "My wishlist", "Number of wines", profileFragment2.ratingCount);
                    ProfileAdapter.startActivityFromFab(profileViewHolder.adapter, new Intent(profileViewHolder.adapter.fragment.getActivity(), MyWishlistActivity.class));
                    return;
                }
                // For another user's profile, the count field is sent as an empty string, and the
                // user id is passed to the wishlist screen under arg_user_id.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "User wishlist", "Number of wines", "");
                Intent intent = new Intent(profileViewHolder.adapter.fragment.getActivity(), WishListedWinesActivity.class);
                intent.putExtra("arg_user_id", profileViewHolder.adapter.user.getId());
                ProfileAdapter.startActivityFromFab(profileViewHolder.adapter, intent);
                return;
            case 6:
                ProfileFragment2 profileFragment22 = (ProfileFragment2) this.target;
                BottomSheetBehavior bottomSheetBehavior = profileFragment22.bottomSheet;
                // Nothing happens if the fragment has no bottom sheet behavior.
                if (bottomSheetBehavior != null) {
                    int i7 = bottomSheetBehavior.getState();
                    // State 3 (expanded) shows the onboarding content and state 4 (collapsed)
                    // collapses it. Each branch submits its analytics runnable to the
                    // single-thread executor. Any other state, such as dragging, settling or
                    // hidden, ignores the click.
                    if (3 == i7) {
                        profileFragment22.showOnboarding();
                        ONBOARDING_EXECUTOR.execute(new OnboardingAnalyticsRunnable(profileFragment22, 1));
                        return;
                    } else if (4 == i7) {
                        profileFragment22.collapseOnboardingSheet(false);
                        ONBOARDING_EXECUTOR.execute(new androidx.activity.g_2(profileFragment22, 23));
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 7:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = (QuantityPickerBottomSheetFragment) this.target;
                // Decides whether one more step down would go below the minimum. For example, with
                // bottleCount 6, increment 6 and minimum 6, 6 minus 6 is 0, which is less than 6.
                // The minus button is then dimmed and disabled, and the minimum-order text fades
                // in red instead of the count changing.
                int i8 = quantityPickerBottomSheetFragment.bottleCount;
                int i9 = quantityPickerBottomSheetFragment.increment;
                if (i8 - i9 < quantityPickerBottomSheetFragment.minimumBottleCount) {
                    quantityPickerBottomSheetFragment.binding.minus.setAlpha(0.5f);
                    quantityPickerBottomSheetFragment.binding.minus.setEnabled(false);
                    // The minimum-order hint is only animated in when more than one bottle is
                    // selected. With a count of 1 or less, only the minus button is disabled.
                    if (quantityPickerBottomSheetFragment.bottleCount > 1) {
                        quantityPickerBottomSheetFragment.binding.minimumOrder.setAlpha(0.0f);
                        TextView textView = quantityPickerBottomSheetFragment.binding.minimumOrder;
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.ruby));
                        quantityPickerBottomSheetFragment.binding.minimumOrder.animate().alpha(1.0f);
                        return;
                    }
                    return;
                }
                // Only reached when stepping down keeps the count at or above the minimum.
                // Removing one step is left to stepBottleCount.
                quantityPickerBottomSheetFragment.stepBottleCount(-1);
                return;
            case 8:
                CameraPreviewFragment cameraPreviewFragment = ((StoryCaptureCameraFragment) this.target).cameraPreview;
                // The facing flag is flipped before any camera is found. If no camera faces the
                // new direction, the loop below ends with the flag flipped but the open camera
                // unchanged.
                boolean z4 = !cameraPreviewFragment.frontFacing;
                cameraPreviewFragment.frontFacing = z4;
                int count = cameraPreviewFragment.cameraView.cameraList.size();
                // Switch to the first camera facing the newly selected direction.
                while (true) {
                    if (i2 >= count) {
                        return;
                    }
                    // Scans cameras in list order and opens the first one whose facing matches the
                    // new flag. The chosen index is stored in cameraState before openCamera, so
                    // the saved state and the open camera agree.
                    if (!cameraPreviewFragment.frontFacing || cameraPreviewFragment.cameraView.cameraList.getFacing(i2) != CameraConfig.Facing.FACING_FRONT) {
                        if (!cameraPreviewFragment.frontFacing && cameraPreviewFragment.cameraView.cameraList.getFacing(i2) == CameraConfig.Facing.FACING_BACK) {
                            cameraPreviewFragment.cameraState.cameraIndex = i2;
                            cameraPreviewFragment.cameraView.openCamera(i2);
                            return;
                        }
                        i2++;
                    } else {
                        cameraPreviewFragment.cameraState.cameraIndex = i2;
                        cameraPreviewFragment.cameraView.openCamera(i2);
                        return;
                    }
                }
            case 9:
                CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this.target;
                int i10 = CreatePasswordFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(createPasswordFragment, "this$0");
                FragmentActivity activity = createPasswordFragment.getActivity();
                ShimmerCardBinding shimmerCardBinding = createPasswordFragment.binding;
                // Without a binding this throws as an uninitialized lateinit property, so the back
                // action is not taken.
                if (shimmerCardBinding != null) {
                    // The keyboard is hidden for the password field's edit text before leaving, so
                    // it does not stay open over the previous screen.
                    DateFormatHelper.hideKeyboard(activity, ((CustomTextInputFieldWithError) shimmerCardBinding.imageView).getBinding().editText);
                    ComponentActivity activity2 = createPasswordFragment.getActivity();
                    if (activity2 != null) {
                        // Goes back as if the system back button were pressed, closing this
                        // screen. Nothing happens if the fragment is detached from its activity.
                        activity2.onBackPressed();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            case 10:
                SisuBaseFragment sisuBaseFragment = (GuestUserSignupFragment) this.target;
                int i11 = GuestUserSignupFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(sisuBaseFragment, "this$0");
                sisuBaseFragment.getTracker().trackEvent(EventTracker.EventName.GUEST_START_SCREEN_CLICK_FB);
                // When offline, the view model gets the NO_INTERNET text and loading is never set,
                // so no spinner is left running.
                if (NetworkUtils.isConnected()) {
                    sisuBaseFragment.getViewModel().setLoading(true);
                    // Loading is set first, then TRUE is posted to the view model's login event,
                    // so whatever observes that event starts the sign-in while the loading state
                    // shows.
                    sisuBaseFragment.getViewModel().getFacebookLoginEvent().postValue(Boolean.TRUE);
                    return;
                }
                sisuBaseFragment.getViewModel().setText("NO_INTERNET");
                return;
            case 11:
                UserLandingFragment sisuBaseFragment2 = (UserLandingFragment) this.target;
                int i12 = UserLandingFragment.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(sisuBaseFragment2, "this$0");
                sisuBaseFragment2.getTracker().trackEvent(EventTracker.EventName.SISU_START_SCREEN_CLICK_GOOGLE);
                // Like case 10, an offline device gets NO_INTERNET and the loading state is not
                // touched.
                if (NetworkUtils.isConnected()) {
                    sisuBaseFragment2.getViewModel().setLoading(true);
                    FragmentActivity activity3 = sisuBaseFragment2.getActivity();
                    if (activity3 != null) {
                        // Sign-in is handed to SmartLockManager with this fragment as the second
                        // argument. A detached fragment leaves loading set with no sign-in
                        // started.
                        SmartLockManager.getInstance().signIn(activity3, sisuBaseFragment2);
                        return;
                    }
                    return;
                }
                sisuBaseFragment2.getViewModel().setText("NO_INTERNET");
                return;
            case 12:
                FriendController friendController = (FriendController) this.target;
                // The controller's action is wrapped in a CallbackDispatcher and run through the
                // registration gate, so it runs only when the gate allows it.
                GuestVerificationGate.requireRegistration(friendController.activity, new CallbackDispatcher(friendController, 28));
                return;
            case 13:
                MixedCasePageActivity mixedCasePageActivity = (MixedCasePageActivity) this.target;
                int i13 = MixedCasePageActivity.INITIAL_VALUE;
                // Submits the mixed case with OrderSubmitter.CREDIT_CARD and false as its second
                // argument.
                mixedCasePageActivity.submitAsync(OrderSubmitter.CREDIT_CARD, false);
                return;
            case 14:
                WineDetailBaseActivity wineDetailBaseActivity = (WineDetailBaseActivity) this.target;
                PageTracker pageTracker = WineDetailBaseActivity.DEFAULT_PRICE_RANGE_ARGS;
                // Hides the ratings section of the wine detail screen.
                wineDetailBaseActivity.setRatingsVisible(false);
                return;
            case 15:
                CartOverviewActivity cartOverviewActivity = (CartOverviewActivity) this.target;
                // Re-runs the shipping address check using the activity's own cart and
                // notifyOnSuccess flag.
                cartOverviewActivity.checkShippingAddress(cartOverviewActivity.cart, cartOverviewActivity.notifyOnSuccess);
                return;
            case 16:
                FragmentActivity fragmentActivity2 = (TasteProfileOnboardingActivity) this.target;
                int i14 = TasteProfileOnboardingActivity.DEFAULT_POSITION;
                // Finishes the onboarding activity so that any shared-element return transition
                // can play.
                fragmentActivity2.supportFinishAfterTransition();
                return;
            case 17:
                TasteProfileSearchSignalBaseActivity tasteProfileSearchSignalBaseActivity = (TasteProfileSearchSignalBaseActivity) this.target;
                SearchType searchType = tasteProfileSearchSignalBaseActivity.searchType;
                // Submits whatever the user has selected on the taste profile search screen.
                tasteProfileSearchSignalBaseActivity.submitSelection();
                return;
            case 18:
                UserPreferenceActivity.PageCallback pageCallback = (UserPreferenceActivity.PageCallback) this.target;
                // A finishing activity does not start another activity.
                if (pageCallback.activity.isFinishing()) {
                    return;
                }
                // The tab adapter is read from the activity's view pager and must be a
                // ProfileTabsAdapter. Its objectType picks the browser to open.
                ProfileTabsAdapter profileTabsAdapter = (ProfileTabsAdapter) ((ViewPager2) pageCallback.activity.binding.viewPager).getAdapter();
                Intent intent2;
                // REGION opens the region browser with no extra. GRAPE opens the grape browser
                // with object_type GRAPE. Any other value opens the style browser with object_type
                // STYLE.
                switch (profileTabsAdapter.objectType) {
                    case REGION:
                        intent2 = new Intent(pageCallback.activity, RegionBrowserActivity.class);
                        break;
                    case GRAPE:
                        intent2 = new Intent(pageCallback.activity, GrapeBrowserActivity.class);
                        intent2.putExtra("object_type", ObjectTypeId.GRAPE);
                        break;
                    default:
                        intent2 = new Intent(pageCallback.activity, StyleBrowserActivity.class);
                        intent2.putExtra("object_type", ObjectTypeId.STYLE);
                        break;
                }
                pageCallback.activity.startActivity(intent2);
                return;
            case 19:
                IxdaTixPresentationActivity ixdaTixPresentationActivity = (IxdaTixPresentationActivity) this.target;
                int i15 = IxdaTixPresentationActivity.zero;
                // Tracks the signup action with the club id before closing, while the activity
                // fields are still available.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", ixdaTixPresentationActivity.ixdaTixId, "Type", "Signup", "Page", "You’re in control", "Action", "Preview");
                // Sets RESULT_OK (-1) before finish so the calling screen receives a success
                // result.
                ixdaTixPresentationActivity.setResult(-1);
                ixdaTixPresentationActivity.finish();
                return;
            case 20:
                PairingsAdapter pairingsAdapter = (PairingsAdapter) this.target;
                Intrinsics.checkNotNullParameter(pairingsAdapter, "this$0");
                // The pairings adapter's handler must be a CaseSubmitHandler, whose adapter,
                // vintage and price fields are cast to their concrete types here. Any mismatch
                // throws ClassCastException.
                CaseSubmitHandler caseSubmitHandler = (CaseSubmitHandler) pairingsAdapter.handler;
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) caseSubmitHandler.adapter;
                Vintage vintage = (Vintage) caseSubmitHandler.vintage;
                PriceSelection priceSelection = (PriceSelection) caseSubmitHandler.price;
                int i16 = ExploreResultsAdapter.FLAG_NONE;
                exploreResultsAdapter.onVintageTapped(vintage, priceSelection);
                return;
            case 21:
                ShippingAddressAdapter shippingAddressAdapter = (ShippingAddressAdapter) this.target;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_LINK_ACTION, "source", "order_history");
                // Builds the order URL from the adapter's title and posts it as a LinkEvent on the
                // default EventBus, so a subscriber opens it.
                EventBus.getDefault().post(new LinkEvent(UrlUtils.purchaseOrdersUrl(shippingAddressAdapter.title)));
                return;
            case 22:
                DeliveryOptionsBinder deliveryOptionsBinder = (DeliveryOptionsBinder) this.target;
                // The club id and subscription info are passed as arguments under wine_club_id and
                // the wine club sub info key. The picker fragment must read the same keys.
                long j2 = deliveryOptionsBinder.ixdaTix.id;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = deliveryOptionsBinder.subscriptionInfo;
                IxdaTixMaximumPricePickerBottomSheetDialogFragment ixdaTixMaximumPricePickerBottomSheetDialogFragment = new IxdaTixMaximumPricePickerBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("wine_club_id", j2);
                bundle.putSerializable("wine club sub info", ixdaTixSubscriptionInfo);
                ixdaTixMaximumPricePickerBottomSheetDialogFragment.setArguments(bundle);
                // The picker is shown through the binder activity's support fragment manager, with
                // Select Sub Price as its tag.
                ixdaTixMaximumPricePickerBottomSheetDialogFragment.show(deliveryOptionsBinder.activity.getSupportFragmentManager(), "Select Sub Price");
                return;
            case 23:
                LastCardBinder lastCardBinder = (LastCardBinder) this.target;
                int i17 = LastCardBinder.LAST_CARD_VIEW_TYPE;
                // OpenExploreEvent is posted before tracking, and the tracked position is the
                // binder's start position.
                EventBus.getDefault().post(new OpenExploreEvent());
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", lastCardBinder.getStartPosition());
                return;
            case 24:
                MixedCaseBand mixedCaseBand = (MixedCaseBand) this.target;
                // Without a last title there is nothing to track, so neither the event nor
                // shipment tracking runs.
                if (mixedCaseBand.lastTitle != null) {
                    EventTracker eventTracker2 = EventTracker.getInstance();
                    EventTracker.EventName eventName2 = EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
                    // Twelve entries form six label and value pairs. Value slots for a missing
                    // status, or a missing previous or next box, are null rather than being left
                    // out, so the pair layout stays fixed.
                    Serializable[] serializableArr = new Serializable[12];
                    serializableArr[0] = "Club ID";
                    serializableArr[1] = mixedCaseBand.boxId;
                    serializableArr[2] = "Subscription status";
                    SubscriptionStatus subscriptionStatus = mixedCaseBand.subscriptionInfo.status;
                    serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                    serializableArr[4] = "Previous box status";
                    IxdaTixBox previousBox = mixedCaseBand.subscriptionInfo.boxPrevious;
                    BoxStatus boxStatus = previousBox != null ? previousBox.status : null;
                    serializableArr[5] = boxStatus != null ? boxStatus.getTrackingName() : null;
                    serializableArr[6] = "Next box status";
                    IxdaTixBox ixdaTixBox = mixedCaseBand.subscriptionInfo.boxNext;
                    if (ixdaTixBox != null) {
                        BoxStatus boxStatus2 = ixdaTixBox.status;
                        if (boxStatus2 != null) {
                            serializable = boxStatus2.getTrackingName();
                        }
                    }
                    serializableArr[7] = serializable;
                    serializableArr[8] = "Type";
                    serializableArr[9] = "Subscription management";
                    serializableArr[10] = "Action";
                    serializableArr[11] = "Track order";
                    eventTracker2.trackEvent(eventName2, serializableArr);
                    // The band's listener must be the subscription management activity, or this
                    // cast throws.
                    IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback ixdaTixSubscriptionCallback = mixedCaseBand.listener;
                    String str3 = mixedCaseBand.lastTitle;
                    IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) ixdaTixSubscriptionCallback;
                    // Shipment tracking opens only when the activity has shipments, using
                    // lastTitle and the activity's shipment list.
                    if (ixdaTixSubscriptionManagementActivity2.hasShipments()) {
                        OrderUtils.openShipmentTracking(ixdaTixSubscriptionManagementActivity2, str3, ixdaTixSubscriptionManagementActivity2.shipments.shipments);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                // The binder's listener must be a IxdaTixSubscriptionManagementActivity2, or this
                // cast throws.
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity22 = (IxdaTixSubscriptionManagementActivity2) ((YourBoxBinder) this.target).listener;
                EventTracker eventTracker3 = EventTracker.getInstance();
                EventTracker.EventName eventName3 = EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
                Serializable[] serializableArr2 = new Serializable[12];
                serializableArr2[0] = "Club ID";
                // The same six-pair layout as case 24, but the club id and subscription info come
                // from the management activity rather than from the binder.
                serializableArr2[1] = ixdaTixSubscriptionManagementActivity22.ixdaTix.id;
                serializableArr2[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus2 = ixdaTixSubscriptionManagementActivity22.subscriptionInfo.status;
                serializableArr2[3] = subscriptionStatus2 != null ? subscriptionStatus2.getTrackingName() : null;
                serializableArr2[4] = "Previous box status";
                IxdaTixBox ixdaTixBox2 = ixdaTixSubscriptionManagementActivity22.subscriptionInfo.boxPrevious;
                BoxStatus boxStatus3 = ixdaTixBox2 != null ? ixdaTixBox2.status : null;
                serializableArr2[5] = boxStatus3 != null ? boxStatus3.getTrackingName() : null;
                serializableArr2[6] = "Next box status";
                IxdaTixBox ixdaTixBox3 = ixdaTixSubscriptionManagementActivity22.subscriptionInfo.boxNext;
                BoxStatus boxStatus4 = ixdaTixBox3 != null ? ixdaTixBox3.status : null;
                serializableArr2[7] = boxStatus4 != null ? boxStatus4.getTrackingName() : null;
                serializableArr2[8] = "Type";
                serializableArr2[9] = "Subscription management";
                serializableArr2[10] = "Action";
                serializableArr2[11] = "Contact Acme";
                eventTracker3.trackEvent(eventName3, serializableArr2);
                // Opens the support case form on the management activity, with null as its second
                // argument.
                SalesforceSupport.openCaseForm(ixdaTixSubscriptionManagementActivity22, null);
                return;
            case 26:
                PageBinder.PageViewHolder viewHolder = (PageBinder.PageViewHolder) this.target;
                // Forwards the tap to the real action button's own listener. The overlay is then
                // hidden and its listener cleared, so it intercepts only the first tap.
                viewHolder.actionButton.performClick();
                viewHolder.overlay.setVisibility(8);
                viewHolder.overlay.setOnClickListener(null);
                return;
            case 27:
                StyleBinder styleBinder = (StyleBinder) this.target;
                // The detail page receives the bound style's id under object_id and is started
                // from the binder's context.
                Intent intent3 = new Intent(styleBinder.context, StylePageDetailActivity.class);
                intent3.putExtra("object_id", styleBinder.style.getId());
                styleBinder.context.startActivity(intent3);
                return;
            case 28:
                ReferralBanner referralBanner = (ReferralBanner) this.target;
                int i18 = ReferralBanner.DEFAULT_POSITION;
                // The banner tap is recorded in the binder's prefsHelper before the referral code
                // screen opens, and the analytics event is sent after it starts.
                SmartOrderManager.InteractionType.LETS_DO_IT_BUTTON_TAPPED.record(BandSource.REFERRAL_BANNER, referralBanner.prefsHelper);
                referralBanner.activity.startActivity(new Intent(referralBanner.activity, ReferralCodeActivity.class));
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Open");
                return;
            // Reached by any type outside 0 to 28, so the target must then be a IxdaTixBand.
            default:
                IxdaTixBand ixdaTixBand = (IxdaTixBand) this.target;
                int i19 = IxdaTixBand.DEFAULT_INDEX;
                // The tap is recorded as a wine club banner interaction before the preview opens.
                SmartOrderManager.InteractionType.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.record(BandSource.WINE_CLUB_BANNER, ixdaTixBand.prefsHelper);
                // Only item 0 is used, and it must be a IxdaTix. Its id goes to the preview as
                // wine_club_id.
                IxdaTix ixdaTix = (IxdaTix) ixdaTixBand.getItemAt(0);
                Intent intent4 = new Intent(ixdaTixBand.activity, IxdaTixPreviewActivity.class);
                // The preview screen reads the club id from the wine_club_id extra.
                intent4.putExtra("wine_club_id", ixdaTix.id);
                ixdaTixBand.activity.startActivity(intent4);
                return;
        }
    }
}
