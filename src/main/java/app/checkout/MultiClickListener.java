/*
 * Dispatches clicks from many checkout, profile, feed, sign-in and subscription screens through
 * one listener class. Each instance keeps a target object and an integer kind. On a click, onClick
 * switches on the kind, casts the target to the type that branch expects and runs that screen's
 * action: closing screens, launching activities with extras or shared-element transitions, posting
 * EventBus events and tracking analytics. No state is shared between branches, and each click
 * reads only its own target's fields. A kind paired with a target of the wrong type fails with
 * ClassCastException only when the view is tapped.
 */
package app.checkout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.ChangeAccountDialogFragment;
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment;
import com.soltator.fragments.ContinueAccountBaseSlide;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.WineObjectTypeDetailsFragment;
import com.soltator.fragments.sisu.MagicLinkFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.CartFragment;
import com.soltator.elbevik.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;
import com.soltator.elbevik.activities.TasteProfileSearchActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixManagementPreviewActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.OvalImageView;
import com.soltator.workers.AddCellarRecordWorker;

import app.listeners2.ChangeAccountListener;
import app.market2.IxdaTixSubscriptionAdapter;
import app.analytics.EventTracker;
import app.market.band.MerchantCartBand;
import app.listeners.CallbackDispatcher;
import app.campaign.OnboardingCampaign;
import app.database.DatabaseHelper;
import dialogs.GuestAccountDialog;
import events.LinkEvent;
import events.LocalVintageChangedEvent;
import app.feed.HeaderAdapter;
import app.feed.OnboardingAdapter;
import network.NetworkUtils;
import queries.QueryHelper;
import app.shopping.HomeFeedFragment2;
import app.shopping.ProfileAdapter;
import app.shopping.ProfileFragment2;
import app.shopping.SearchAllSoltatorFragment2;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.PromoCodeController;
import app.checkout3.IxdaTixViews;
import friends.FriendController;
import app.campaign2.CartRepository;
import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import app.campaign2.PlaceUtils;
import app.campaign2.PopupController;
import app.campaign2.UrlUtils;
import app.market.bands.DeliveryOptionsBinder;
import app.market.bands.PreviewIssueBinder;
import app.market.bands.TasteProfileAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Both fields are final, so each instance is fixed to one target and one action for its lifetime;
 * a view needing another action needs a new listener.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 28 each have a case, and any other value, negative ones
     * included, falls to the merchant cart branch.
     */
    public final int kind;
    /**
     * The object the selected branch acts on; its runtime type must match what that branch casts
     * to, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field assignments below, so
     * callers must keep this argument order.
     */
    public MultiClickListener(Object argTarget, int argKind) {
        this.kind = argKind;
        this.target = argTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Scratch variables: the four statuses serve the null-safe lookups in cases 26 and 27, and
        // strB holds the new place's URL in case 1.
        BoxStatus boxStatus;
        BoxStatus boxStatus2;
        BoxStatus boxStatus3;
        BoxStatus boxStatus4;
        String strB;
        int i11 = this.kind;
        Object obj = this.target;
        switch (i11) {
            // Closes the ice pack info screen, running its shared-element return transition if one
            // was set.
            case 0:
                IcePackInfoActivity icePackInfoActivity = (IcePackInfoActivity) obj;
                icePackInfoActivity.supportFinishAfterTransition();
                return;
            case 1:
                // Adds every ordered vintage to the user's cellar, linked to the merchant's place
                OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) obj;
                // The merchant's name is the only key used to find an existing local Place, so
                // only an exact name match is reused.
                String name = orderConfirmationActivity.cartBackend.merchant.getName();
                QueryBuilder queryBuilderQueryBuilder = DatabaseHelper.getPlaceDao().queryBuilder();
                queryBuilderQueryBuilder.where(PlaceDao.Properties.Name.eq(name), new WhereCondition[0]);
                // With limit(1), unique() sees at most one row even when several places share the
                // name.
                queryBuilderQueryBuilder.limit(1);
                Place place = (Place) queryBuilderQueryBuilder.unique();
                // With no stored place, an online place is created whose URL is the merchant's
                // terms URL or, when that is null, a web search for the encoded name. It is then
                // loaded back by the key createOnlinePlace returns.
                if (place == null) {
                    if (orderConfirmationActivity.cartBackend.merchant.tos_url == null) {
                        strB = "https://www.google.com/search?q=" + Uri.encode(name);
                    } else {
                        strB = orderConfirmationActivity.cartBackend.merchant.tos_url;
                    }
                    place = DatabaseHelper.getPlaceDao().load(PlaceUtils.createOnlinePlace(orderConfirmationActivity, name, strB));
                }
                // Maps vintage id to bottle count, skipping items without a vintage; a repeated
                // vintage id keeps the later count, so counts 2 then 3 for vintage 42 leave 3.
                HashMap map = new HashMap();
                for (CartItemBackend cartItemBackend : orderConfirmationActivity.cartBackend.items) {
                    Vintage vintage = cartItemBackend.vintage;
                    if (vintage != null) {
                        map.put(vintage.getId(), cartItemBackend.bottle_count);
                    }
                }
                // One pass per distinct vintage; each gets a user vintage, a cellar record, a
                // queued worker job and a price refresh.
                for (Long l11 : (Set<Long>) map.keySet()) {
                    long jLongValue = l11.longValue();
                    // Looks up the signed-in user's existing entry for this vintage; if several
                    // rows match, the first in the list is used.
                    QueryBuilder queryBuilderInsertedAt = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    queryBuilderInsertedAt.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(jLongValue)});
                    List listK = queryBuilderInsertedAt.list();
                    UserVintage userVintage = (listK == null || listK.isEmpty()) ? null : (UserVintage) listK.get(0);
                    // First time for this vintage: the entry gets a label from the stored vintage
                    // and is saved, and the change event is posted only for such new entries,
                    // never for existing ones.
                    if (userVintage == null) {
                        userVintage = new UserVintage();
                        userVintage.setUser_id(CoreApplication.getUserId());
                        userVintage.setVintage_id(jLongValue);
                        userVintage.setCreated_at(new Date());
                        userVintage.setLocal_label_id(NetworkUtils.getOrCreateLabel(DatabaseHelper.getVintageDao2().load(Long.valueOf(jLongValue))).getLocal_id());
                        DatabaseHelper.getUserVintageDao2().insertOrReplace(userVintage);
                        EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
                    }
                    // place is null here only if load found nothing for the new key; otherwise the
                    // vintage's scan location points at it and is written with update, then reread
                    // with refresh.
                    if (place != null) {
                        userVintage.setScan_location_id(place.getLocal_id());
                        userVintage.update();
                        userVintage.refresh();
                    }
                    // Every vintage gets a new add-type cellar record whose count is that
                    // vintage's bottle count from the map; it is stored locally and queued with
                    // AddCellarRecordWorker together with the user vintage.
                    UserCellar userCellar = new UserCellar();
                    userCellar.setLocal_cellar_id(userVintage.getVintage_id());
                    userCellar.setType(CellarHistoryType.add);
                    userCellar.setCreated_at(new Date());
                    userCellar.setCount((Integer) map.get(Long.valueOf(jLongValue)));
                    DatabaseHelper.getUserCellarDao2().insert(userCellar);
                    AddCellarRecordWorker.enqueue(userCellar, userVintage, false);
                    // A new single-thread executor per vintage runs VintageUpdateTask off the
                    // click thread; shutdown() lets the submitted task finish but accepts no more
                    // work.
                    ExecutorService vintageExecutor = Executors.newSingleThreadExecutor();
                    vintageExecutor.execute(new VintageUpdateTask(jLongValue));
                    vintageExecutor.shutdown();
                }
                ((FancyPriceView) orderConfirmationActivity.binding.dividerView).setVisibility(0);
                // After the loop the divider is shown and the add-to-cellar button is set
                // INVISIBLE (4), which hides it while keeping its layout space.
                orderConfirmationActivity.binding.addCellar.setVisibility(4);
                return;
            case 2:
                // Runs the pay click handler first, then refreshes the footer so it reflects
                // whatever state that handler left.
                OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) obj;
                orderSummaryBaseActivity.onGooglePayClicked();
                orderSummaryBaseActivity.refreshFooter();
                return;
            case 3:
                DeliveryPaymentSection deliveryPaymentSection = (DeliveryPaymentSection) obj;
                // The click is tracked every time, but the orders link is posted only when
                // pendingMessage is non-empty; that value is passed to UrlUtils.purchaseOrdersUrl.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_CONFIRMATION_LINK_ACTION, "source", "order_confirmation");
                if (!TextUtils.isEmpty(deliveryPaymentSection.pendingMessage)) {
                    EventBus.getDefault().post(new LinkEvent(UrlUtils.purchaseOrdersUrl(deliveryPaymentSection.pendingMessage)));
                    return;
                }
                return;
            case 4:
                PromoCodeController promoCodeController = (PromoCodeController) obj;
                // The promo field's text is passed as it stands, with no empty check in this
                // branch.
                promoCodeController.applyCoupon(promoCodeController.promoCodeInput.getText().toString(), false);
                return;
            case 5:
                ChangeAccountDialogFragment changeAccountDialogFragment = (ChangeAccountDialogFragment) obj;
                // The dialog's callback must be a ChangeAccountListener; its owner tracks the
                // confirm click and switches to the stored email and flag before the dialog is
                // dismissed.
                ChangeAccountDialogFragment.ChangeAccountCallback callback = changeAccountDialogFragment.getCallback();
                ChangeAccountListener changeAccountListener = (ChangeAccountListener) callback;
                changeAccountListener.owner.tracker.trackEvent(EventTracker.EventName.SISU_CHANGE_ACCOUNT_CONFIRM_CLICK);
                changeAccountListener.owner.changeUser(changeAccountListener.email, changeAccountListener.flag, true);
                changeAccountDialogFragment.dismiss();
                return;
            case 6:
                SelectCountryAndStateWithSearchDialogFragment selectCountryAndStateWithSearchDialogFragment = (SelectCountryAndStateWithSearchDialogFragment) obj;
                selectCountryAndStateWithSearchDialogFragment.dismiss();
                return;
            case 7:
                GuestAccountDialog guestAccountDialog = (GuestAccountDialog) obj;
                // Dismissed before onDismiss, so the listener runs with the dialog already gone.
                guestAccountDialog.dismiss();
                guestAccountDialog.listener.onDismiss();
                return;
            // Forwards the tap to the slide's callback as an email choice.
            case 8:
                ((ContinueAccountBaseSlide) obj).callback.onEmailClick();
                return;
            case 9:
                HomeFeedFragment2 homeFeedFragment2 = (HomeFeedFragment2) obj;
                // View.GONE (8) takes the new-posts button out of the layout before the feed
                // scrolls back to its first item.
                homeFeedFragment2.newPostsButton.setVisibility(8);
                homeFeedFragment2.feedView.smoothScrollToPosition(0);
                return;
            case 10:
                ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) obj;
                // This branch runs only for the user's own profile: the stored user must be
                // non-null and match the signed-in id, and the stardust view must be VISIBLE (0).
                // Preferences then open with the avatar shared as shared_profile_image.
                if (profileViewHolder.profileAdapter.user != null && CoreApplication.getUserId() == profileViewHolder.profileAdapter.user.getId().longValue() && profileViewHolder.stardustView.getVisibility() == 0) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BAND_ACTION, new Serializable[]{"Band type", "Taste Profile", "Entry point", "Avatar", "Action", "Open Taste Profile"});
                    Intent intent = new Intent(profileViewHolder.profileAdapter.fragment.getActivity(), (Class<?>) UserPreferenceActivity.class);
                    profileViewHolder.profileAdapter.fragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(profileViewHolder.profileAdapter.fragment.getActivity(), profileViewHolder.profileImage, "shared_profile_image").toBundle());
                    return;
                }
                // Otherwise the avatar opens full screen; callbacks must be a ProfileFragment2,
                // and a null or empty image URL makes the tap do nothing.
                String strProfileImageUrl = ((ProfileFragment2) profileViewHolder.profileAdapter.callbacks).getProfileImageUrl();
                if (TextUtils.isEmpty(strProfileImageUrl)) {
                    return;
                }
                Intent intent2 = new Intent(profileViewHolder.profileAdapter.fragment.getActivity(), (Class<?>) ShowProfileImageActivity.class);
                intent2.putExtra("image_url", strProfileImageUrl);
                // The avatar is the single shared element, matched in the viewer by the name
                // EXTRA_IMAGE.
                ArrayList arrayList = new ArrayList();
                OvalImageView ovalImageView = profileViewHolder.profileImage;
                arrayList.add(new Pair(ovalImageView, "EXTRA_IMAGE"));
                ActivityOptionsCompat optionsHolderMakeSceneTransitionPairs = ActivityOptionsCompat.makeSceneTransitionAnimation(profileViewHolder.profileAdapter.fragment.getActivity(), (Pair[]) arrayList.toArray(new Pair[arrayList.size()]));
                ContextCompat.startActivity(profileViewHolder.profileAdapter.fragment.getActivity(), intent2, optionsHolderMakeSceneTransitionPairs.toBundle());
                return;
            case 11:
                // clearSearch is static and receives the fragment as its argument.
                SearchAllSoltatorFragment2.clearSearch((SearchAllSoltatorFragment2) obj);
                return;
            case 12:
                StoryCaptureCameraFragment storyCaptureCameraFragment = (StoryCaptureCameraFragment) obj;
                // Finishes the whole host activity with its return transition, not only the
                // fragment.
                storyCaptureCameraFragment.getActivity().supportFinishAfterTransition();
                return;
            case 13:
                UserScanFragment userScanFragment = (UserScanFragment) obj;
                FragmentActivity activity = userScanFragment.getActivity();
                Intent intent3 = new Intent();
                // Hands RESULT_OK (-1) with a SEE_REVIEW request back to the starting activity;
                // the result is set before finishing so the caller receives it.
                intent3.putExtra("action_request", MoodImageDetailsActivity.ActionRequest.SEE_REVIEW);
                activity.setResult(-1, intent3);
                activity.supportFinishAfterTransition();
                return;
            case 14:
                WineObjectTypeDetailsFragment wineObjectTypeDetailsFragment = (WineObjectTypeDetailsFragment) obj;
                wineObjectTypeDetailsFragment.onCloseClicked();
                return;
            case 15:
                MagicLinkFragment magicLinkFragment = (MagicLinkFragment) obj;
                ComponentActivity activity2 = magicLinkFragment.getActivity();
                // getActivity() returns null once the fragment is detached, so a late tap does
                // nothing instead of pressing back.
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            case 16:
                UserSignInFragment userSignInFragment = (UserSignInFragment) obj;
                // The keyboard is hidden from the password field first, so it does not stay open
                // after going back.
                DateFormatHelper.hideKeyboard(userSignInFragment.getActivity(), userSignInFragment.binding.passwordField.getBinding().editText);
                ComponentActivity activity3 = userSignInFragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                    return;
                }
                return;
            case 17:
                SurveyFragment surveyFragment = (SurveyFragment) obj;
                surveyFragment.getActivity().supportFinishAfterTransition();
                return;
            case 18:
                PopupController popupController = (PopupController) obj;
                // The listener's onClose runs before the window is dismissed, while the popup is
                // still showing.
                popupController.listener.onClose();
                PopupWindow popupWindow = popupController.popupWindow;
                popupWindow.dismiss();
                return;
            case 19:
                HeaderAdapter headerAdapter = (HeaderAdapter) obj;
                // Both entries go through GuestVerificationGate.requireRegistration, so the action runs
                // only if that gate lets it through.
                GuestVerificationGate.requireRegistration(headerAdapter.activity, new CallbackDispatcher(headerAdapter, 24));
                return;
            case 20:
                OnboardingAdapter onboardingAdapter = (OnboardingAdapter) obj;
                // Opens friend finding with LAUNCH_GMAIL_CONTACTS as its source.
                onboardingAdapter.openFindFriends("LAUNCH_GMAIL_CONTACTS");
                return;
            case 21:
                FriendController friendController = (FriendController) obj;
                // The clicked view is passed into the gated action along with the controller and
                // the value 6.
                GuestVerificationGate.requireRegistration(friendController.activity, new com.facebook.login.d_2(6, friendController, view));
                return;
            case 22:
                CartFragment cartFragment = (CartFragment) obj;
                cartFragment.showDeleteCartDialog();
                return;
            case 23:
                ReferralCodeActivity referralCodeActivity = (ReferralCodeActivity) obj;
                // Switches the referral flow to another email, then records the action as a
                // referral band event.
                referralCodeActivity.useDifferentEmail();
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Different email");
                return;
            case 24:
                ReportSubmittedActivityWithBottomSheetBehaviour reportSubmittedActivityWithBottomSheetBehaviour = (ReportSubmittedActivityWithBottomSheetBehaviour) obj;
                reportSubmittedActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
                return;
            case 25:
                IxdaTixPreviewBaseActivity ixdaTixPreviewBaseActivity = (IxdaTixPreviewBaseActivity) obj;
                ixdaTixPreviewBaseActivity.onContinueClick();
                return;
            case 26:
                // The binder's listener must be the subscription management activity. Its reason,
                // sub-reason and feedback are cleared so the cancel flow starts without earlier
                // answers.
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) ((DeliveryOptionsBinder) obj).listener;
                ixdaTixSubscriptionManagementActivity2.selectedReason = null;
                ixdaTixSubscriptionManagementActivity2.selectedSubReason = null;
                ixdaTixSubscriptionManagementActivity2.feedbackText = null;
                ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL;
                ixdaTixSubscriptionManagementActivity2.reasonType = reasonType;
                EventTracker eventTracker = EventTracker.getInstance();
                EventTracker.EventName eventName = EventTracker.EventName.WINE_CLUB_MANAGEMENT_SHOW;
                // Ten entries form five key-value pairs. A missing subscription status, a missing
                // box or a box without status sends null for that value, not an exception.
                Serializable[] objArr = new Serializable[10];
                objArr[0] = "Club ID";
                objArr[1] = ixdaTixSubscriptionManagementActivity2.ixdaTix.id;
                objArr[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.status;
                objArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                objArr[4] = "Previous box status";
                IxdaTixBox ixdaTixBox = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxPrevious;
                objArr[5] = (ixdaTixBox == null || (boxStatus4 = ixdaTixBox.status) == null) ? null : boxStatus4.getTrackingName();
                objArr[6] = "Next box status";
                IxdaTixBox ixdaTixBox2 = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxNext;
                objArr[7] = (ixdaTixBox2 == null || (boxStatus3 = ixdaTixBox2.status) == null) ? null : boxStatus3.getTrackingName();
                objArr[8] = "Type";
                objArr[9] = "Cancellation reasons";
                eventTracker.trackEvent(eventName, objArr);
                // CANCEL goes to the reason screen as an extra, and the answer returns to this
                // activity under request code 9006.
                Intent intent4 = new Intent(ixdaTixSubscriptionManagementActivity2, (Class<?>) ReasonActivityWithBottomSheetBehaviour.class);
                intent4.putExtra("WINE_CLUB_REASON_TYPE", reasonType);
                ixdaTixSubscriptionManagementActivity2.startActivityForResult(intent4, 9006);
                return;
            case 27:
                PreviewIssueBinder previewIssueBinder = (PreviewIssueBinder) obj;
                // The listener must be the subscription management activity; the club and
                // subscription info come from the binder, not from the activity.
                IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback ixdaTixSubscriptionCallback = previewIssueBinder.listener;
                IxdaTix ixdaTix = previewIssueBinder.club;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = previewIssueBinder.subscriptionInfo;
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity22 = (IxdaTixSubscriptionManagementActivity2) ixdaTixSubscriptionCallback;
                EventTracker eventTracker2 = EventTracker.getInstance();
                EventTracker.EventName eventName2 = EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
                // Twelve entries form six key-value pairs, with the same null-safe status reads as
                // the cancel case plus the action name.
                Serializable[] objArr2 = new Serializable[12];
                objArr2[0] = "Club ID";
                objArr2[1] = ixdaTix.id;
                objArr2[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus2 = ixdaTixSubscriptionInfo.status;
                objArr2[3] = subscriptionStatus2 != null ? subscriptionStatus2.getTrackingName() : null;
                objArr2[4] = "Previous box status";
                IxdaTixBox ixdaTixBox3 = ixdaTixSubscriptionInfo.boxPrevious;
                objArr2[5] = (ixdaTixBox3 == null || (boxStatus2 = ixdaTixBox3.status) == null) ? null : boxStatus2.getTrackingName();
                objArr2[6] = "Next box status";
                IxdaTixBox ixdaTixBox4 = ixdaTixSubscriptionInfo.boxNext;
                objArr2[7] = (ixdaTixBox4 == null || (boxStatus = ixdaTixBox4.status) == null) ? null : boxStatus.getTrackingName();
                objArr2[8] = "Type";
                objArr2[9] = "Subscription management";
                objArr2[10] = "Action";
                objArr2[11] = "See your new selection";
                eventTracker2.trackEvent(eventName2, objArr2);
                Intent intent5 = new Intent(ixdaTixSubscriptionManagementActivity22, (Class<?>) IxdaTixManagementPreviewActivity.class);
                intent5.putExtra("wine_club_id", ixdaTix.id);
                intent5.putExtra("wine_club_subscription_info", ixdaTixSubscriptionInfo);
                IxdaTixBox ixdaTixBox5 = ixdaTixSubscriptionInfo.boxPrevious;
                // The issue-flow flag is added only when a previous box exists with status
                // PREVIEW_ERROR; calling equals on the constant keeps a null status from throwing.
                if (ixdaTixBox5 != null && BoxStatus.PREVIEW_ERROR.equals(ixdaTixBox5.status)) {
                    intent5.putExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", true);
                }
                // The preview also gets the selected option's index and the state read from the
                // shipping address map, which must be non-null here.
                intent5.putExtra("selected_wine_club_option_index", IxdaTixViews.findSelectedOptionIndex(ixdaTix, ixdaTixSubscriptionInfo));
                intent5.putExtra("pref_key_state", (String) ixdaTixSubscriptionInfo.shippingAddress.get("state"));
                // Started through the activity's resultLauncher, not startActivityForResult.
                ixdaTixSubscriptionManagementActivity22.resultLauncher.launch(intent5);
                return;
            case 28:
                TasteProfileAdapter tasteProfileAdapter = (TasteProfileAdapter) obj;
                // While onboarding should still show, the questionnaire opens with taste profile
                // set to false; otherwise taste profile search opens directly.
                if (!OnboardingCampaign.shouldShowOnboarding()) {
                    tasteProfileAdapter.activity.startActivity(new Intent(tasteProfileAdapter.activity, (Class<?>) TasteProfileSearchActivity.class));
                } else {
                    Intent intent6 = new Intent(tasteProfileAdapter.activity, (Class<?>) TasteProfileQuestionnaireActivity.class);
                    intent6.putExtra("taste profile", false);
                    tasteProfileAdapter.activity.startActivity(intent6);
                }
                // Tracked in both cases, after the screen is started, with the adapter's club id.
                EventTracker eventTracker3 = EventTracker.getInstance();
                EventTracker.EventName eventName3 = EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION;
                eventTracker3.trackEvent(eventName3, "Club ID", tasteProfileAdapter.clubId, "Type", "Signup", "Page", "FAQ - What\u2019s my taste profile", "Action", "Shop onboarding");
                return;
            default:
                // Reached by every kind outside 0 to 28; the cart screen opens with the id
                // CartRepository returns for the band's merchant.
                MerchantCartBand merchantCartBand = (MerchantCartBand) obj;
                Intent intent7 = new Intent(merchantCartBand.activity, (Class<?>) ShoppingCartActivity.class);
                intent7.putExtra("ARG_SHOPPING_CART_ID", CartRepository.getCartId(merchantCartBand.merchantId));
                merchantCartBand.activity.startActivity(intent7);
                return;
        }
    }
}
