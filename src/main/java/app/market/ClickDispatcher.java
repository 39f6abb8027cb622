/*
 * Routes the clicks of many unrelated screens, adapters and bands through one
 * View.OnClickListener. Each instance pairs a target object with an integer selector, and onClick
 * casts the target to the type that selector's branch expects. The branch then logs analytics,
 * starts activities, updates adapters or views, or sends a subscription update. The selector and
 * the target's runtime type must match; a wrong pairing throws ClassCastException only when the
 * view is clicked. Any selector other than 0 to 20 falls to the default branch, which expects a
 * FriendsSection. An instance only reads its two fields, so every effect of a click goes through
 * the target or through global singletons.
 */
package app.market;

import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.FriendsReviewActivity;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.UpsellingFragment;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.elbevik.activities.OrderHistoryActivity;
import com.soltator.elbevik.activities.IxdaTixMainActivity;
import com.soltator.elbevik.activities.IxdaTixPresentationActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.elbevik.fragments.OnboardingMessageFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.elbevik.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.ralvatix.activities.EditWineActivity;
import com.soltator.views.AnimationUtils;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adventure.AdventureActivity;
import adventure.AdventureManager;
import app.adventure.ui.AdventureAdapter;
import app.analytics.EventTracker;
import app.campaign2.ExploreSearchIntent;
import app.campaign2.SmartOrderManager;
import app.checkout3.CheckoutNavigation;
import app.events.ShowWineExplorerEvent;
import filters.FilterBuilder;
import app.market.band.LastCardBand;
import app.market.band.IxdaTixBand;
import app.market.bands.MixedCaseBand;
import app.market.bands.YourBoxBinder;
import app.market2.ExploreResultsAdapter;
import app.market2.PickupLocationAdapter;
import app.campaign2.BandSource;
import app.pages.PageBinder;
import app.reviews.FriendsSection;
import app.search.ui.FilterKey;
import app.search.ui.SearchResultsAdapter2;
import app.storefront.CartUpsellBinder;
import taste.TasteCategory;
import taste.TasteFrequency;
import app.ui.WineExplorerFilterAdapter;
import elbevik.ui.SubscriptionUpdateCallback;

// Runs the click action selected by clickType on the given target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 20 have their own case, and every other value
     * reaches the default branch.
     */
    public final int clickType;
    /**
     * Receives a cast in every branch, so its runtime type must be the one that clickType's branch
     * expects.
     */
    public final Object target;

    /**
     * The target comes first and the selector second, in the reverse order of the field
     * declarations.
     */
    public ClickDispatcher(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object item = this.target;
        // Each case returns right after its work, so no case falls through into the next.
        switch (this.clickType) {
            case 0:
                // Logs the "Join" signup action and opens the preview screen for the same club id.
                // It then finishes this main screen, so Back from the preview does not return
                // here.
                IxdaTixMainActivity ixdaTixMainActivity = (IxdaTixMainActivity) item;
                ixdaTixMainActivity.tracker.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", ixdaTixMainActivity.ixdaTixId, "Type", "Signup", "Page", "Main page", "Action", "Join");
                Intent previewIntent = new Intent(ixdaTixMainActivity, IxdaTixPreviewActivity.class);
                previewIntent.putExtra("wine_club_id", ixdaTixMainActivity.ixdaTixId);
                ixdaTixMainActivity.startActivity(previewIntent);
                ixdaTixMainActivity.supportFinishAfterTransition();
                return;
            case 1:
                IxdaTixPresentationActivity ixdaTixPresentationActivity = (IxdaTixPresentationActivity) item;
                KenBurnsButton targetButton = ixdaTixPresentationActivity.binding.next;
                // Moves the clicked view onto the button and stretches it to the button's width.
                float[] translationX = new float[2];
                translationX[0] = 0.0f;
                // The end value is the horizontal distance between the two centres. For example, a
                // button at x=100 with width 200 has its centre at 200, and a view at x=50 with
                // width 100 has its centre at 100, giving a translation of 100.
                translationX[1] = targetButton.getX() + targetButton.getWidth() / 2.0f - (v.getX() + v.getWidth() / 2.0f);
                // The scale end value is the button width over the view width, so the widths 200
                // and 100 above scale the view to 2.0. The vertical move aligns the view's top
                // with the button's top.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                        PropertyValuesHolder.ofFloat("translationX", translationX),
                        PropertyValuesHolder.ofFloat("translationY", 0.0f, targetButton.getY() - v.getY()),
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, (float) targetButton.getWidth() / v.getWidth()));
                // The animation lasts 250 ms.
                animator.setDuration(250L);
                animator.start();
                // The listener is attached after start(). The end of the animation arrives on a
                // later frame, so the end callback still reaches it.
                animator.addListener(new IxdaTixAnimationEndListener(ixdaTixPresentationActivity, v));
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", ixdaTixPresentationActivity.ixdaTixId, "Type", "Signup", "Page", "Get to know the basics", "Action", "Next USP");
                return;
            case 2:
                // When the adapter has no filter picker, or the picker has no items, the click
                // does nothing.
                WineExplorerFilterAdapter wineExplorerFilterAdapter = ((ExploreResultsAdapter) item).filterPickerAdapter;
                if (wineExplorerFilterAdapter == null) {
                    return;
                }
                List<FilterKey> list = wineExplorerFilterAdapter.items;
                if (list == null) {
                    return;
                }
                // Clears the required flag on every filter key.
                for (FilterKey filterKey : list) {
                    if (filterKey.required) {
                        filterKey.required = false;
                    }
                }
                // Passes the whole item list to the listener, not only the keys that changed.
                // notifyDataSetChanged then rebinds every row so the cleared flags show.
                wineExplorerFilterAdapter.listener.onItemsSelected(wineExplorerFilterAdapter.items);
                wineExplorerFilterAdapter.notifyDataSetChanged();
                return;
            case 3:
                PickupLocationAdapter pickupLocationAdapter = (PickupLocationAdapter) item;
                // TextUtils.isEmpty covers both a null and an empty map string, and in either case
                // nothing opens.
                if (TextUtils.isEmpty(pickupLocationAdapter.location.map)) {
                    return;
                }
                // Opens the map string as an ACTION_VIEW URI, from the adapter's context.
                pickupLocationAdapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(pickupLocationAdapter.location.map)));
                return;
            case 4:
                MixedCaseBand mixedCaseBand = (MixedCaseBand) item;
                EventTracker eventTracker = EventTracker.getInstance();
                EventTracker.EventName eventName = EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
                // Holds twelve entries as six name/value pairs. Unknown statuses become null
                // values.
                Serializable[] eventProperties = new Serializable[12];
                eventProperties[0] = "Club ID";
                eventProperties[1] = mixedCaseBand.clubId;
                eventProperties[2] = "Subscription status";
                // subscriptionInfo itself is dereferenced without a check, so the band must have
                // one.
                SubscriptionStatus subscriptionStatus = mixedCaseBand.subscriptionInfo.status;
                eventProperties[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                eventProperties[4] = "Previous box status";
                IxdaTixBox ixdaTixBox = mixedCaseBand.subscriptionInfo.boxPrevious;
                // The value is null when there is no previous box or the box has no status. The
                // next-box entry below follows the same rule.
                eventProperties[5] = (ixdaTixBox == null || ixdaTixBox.status == null) ? null : ixdaTixBox.status.getTrackingName();
                eventProperties[6] = "Next box status";
                IxdaTixBox ixdaTixBox2 = mixedCaseBand.subscriptionInfo.boxNext;
                eventProperties[7] = (ixdaTixBox2 == null || ixdaTixBox2.status == null) ? null : ixdaTixBox2.status.getTrackingName();
                eventProperties[8] = "Type";
                eventProperties[9] = "Subscription management";
                eventProperties[10] = "Action";
                eventProperties[11] = "Box content";
                eventTracker.trackEvent(eventName, eventProperties);
                // After tracking, opens the mixed-case screen with the band's mixed case under
                // "mixed_case".
                Intent intent = new Intent(mixedCaseBand.activity, MixedCaseActivity.class);
                intent.putExtra("mixed_case", mixedCaseBand.mixedCase);
                mixedCaseBand.activity.startActivity(intent);
                return;
            case 5:
                ((IxdaTixSubscriptionManagementActivity2) ((YourBoxBinder) item).listener).openOrderHistory();
                return;
            case 6:
                PageBinder.PageViewHolder pageViewHolder = (PageBinder.PageViewHolder) item;
                pageViewHolder.descriptionText.setLines(-1);
                // Raising the line cap to Integer.MAX_VALUE lets the full description show instead
                // of the truncated preview.
                pageViewHolder.descriptionText.setMaxLines(Integer.MAX_VALUE);
                // Hiding the button and dropping its listener after expanding the text means the
                // expansion runs only once.
                pageViewHolder.readMoreButton.setVisibility(View.GONE);
                pageViewHolder.readMoreButton.setOnClickListener(null);
                return;
            case 7:
                // The listener must be the UpsellingFragment. Checkout starts with that fragment's
                // activity and cart.
                UpsellingFragment upsellingFragment = (UpsellingFragment) ((CartUpsellBinder.Listener) item);
                CheckoutNavigation.startCheckout(upsellingFragment.activity, upsellingFragment.cart);
                return;
            case 8:
                LastCardBand.LastCardViewHolder lastCardViewHolder = (LastCardBand.LastCardViewHolder) item;
                // Only posts the event on the default EventBus. The wine explorer opens wherever
                // that event is subscribed.
                EventBus.getDefault().post(new ShowWineExplorerEvent());
                // The logged position comes from getAdapterPosition, which RecyclerView reports as
                // -1 when the holder is no longer bound.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", Integer.valueOf(lastCardViewHolder.getAdapterPosition()));
                return;
            case 9:
                IxdaTixBand ixdaTixBand = (IxdaTixBand) item;
                // Records the interaction for the wine club banner source before any navigation
                // happens.
                SmartOrderManager.InteractionType.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.record(BandSource.WINE_CLUB_BANNER, ixdaTixBand.prefsHelper);
                // The band's first item must be the IxdaTix being advertised.
                IxdaTix ixdaTix = (IxdaTix) ixdaTixBand.getItemAt(0);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Wine club banner", "Club ID", ixdaTix.id, "Action", "Open");
                Intent intent2 = new Intent(ixdaTixBand.activity, IxdaTixMainActivity.class);
                intent2.putExtra("wine_club_id", ixdaTix.id);
                intent2.putExtra("wine_club", ixdaTix);
                intent2.putExtra("show_usp_campaign", true);
                // Request code 7653 lets the band's activity recognise this result in
                // onActivityResult. The extras carry both the club id and the whole club object,
                // and they turn on the USP campaign.
                ixdaTixBand.activity.startActivityForResult(intent2, 7653);
                Activity activity = ixdaTixBand.activity;
                int zoomEnter = R.anim.zoom_enter;
                // overridePendingTransition must follow startActivity directly to apply. The same
                // zoom animation is used for both enter and exit.
                activity.overridePendingTransition(zoomEnter, zoomEnter);
                return;
            case 10:
                ((OnboardingMessageFragment) item).listener.next();
                return;
            case 11:
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) item;
                // Records the clicked view's choice as TasteFrequency.NEVER.
                tasteProfileQuestionnaireAlternativeStyleFragment.bindChoice(v, TasteFrequency.NEVER);
                return;
            case 12:
                TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment = (TasteProfileQuestionnairePreferredStyleFragment) item;
                // Sets up style selection for the clicked view with the WHITE category.
                tasteProfileQuestionnairePreferredStyleFragment.setupStyleSelection(v, TasteCategory.WHITE);
                return;
            case 13:
                IxdaTixMaximumPricePickerBottomSheetDialogFragment ixdaTixMaximumPricePickerBottomSheetDialogFragment = (IxdaTixMaximumPricePickerBottomSheetDialogFragment) item;
                IxdaTixOptions ixdaTixOptions = ixdaTixMaximumPricePickerBottomSheetDialogFragment.clubOptions;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = ixdaTixMaximumPricePickerBottomSheetDialogFragment.subscriptionInfo;
                // Needs both the chosen options and the current subscription. If either is
                // missing, a generic error toast shows and no request is sent.
                if (ixdaTixOptions == null || ixdaTixSubscriptionInfo == null) {
                    CoreApplication.showToast(R.string.error);
                    return;
                }
                IxdaTixPayment ixdaTixPayment = ixdaTixSubscriptionInfo.payment;
                // Builds the update body from the stored payment and setup-intent ids, both
                // addresses and the newly chosen options. payment must be non-null.
                IxdaTixBody ixdaTixBody = new IxdaTixBody(ixdaTixPayment.paymentId, ixdaTixPayment.setupintentId, ixdaTixSubscriptionInfo.shippingAddress, ixdaTixSubscriptionInfo.billingAddress, ixdaTixOptions);
                // Enqueues the update asynchronously, and SubscriptionUpdateCallback gets the
                // reply together with the fragment. The tracking below runs at once, without
                // waiting for that reply.
                android.support.v4.media.c_2.e().updateIxdaTixSubscription(ixdaTixMaximumPricePickerBottomSheetDialogFragment.ixdaTixId, ixdaTixMaximumPricePickerBottomSheetDialogFragment.subscriptionInfo.id, ixdaTixBody).enqueue(new SubscriptionUpdateCallback(ixdaTixMaximumPricePickerBottomSheetDialogFragment));
                EventTracker eventTracker2 = EventTracker.getInstance();
                EventTracker.EventName eventName2 = EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION;
                Serializable[] updateEventProperties = new Serializable[13];
                updateEventProperties[0] = "Club ID";
                updateEventProperties[1] = ixdaTixMaximumPricePickerBottomSheetDialogFragment.ixdaTixId;
                updateEventProperties[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus2 = ixdaTixSubscriptionInfo.status;
                updateEventProperties[3] = subscriptionStatus2 != null ? subscriptionStatus2.getTrackingName() : null;
                updateEventProperties[4] = "";
                updateEventProperties[5] = "Previous box status";
                IxdaTixBox ixdaTixBox3 = ixdaTixSubscriptionInfo.boxPrevious;
                // The previous and next box statuses follow the same null rule as in the
                // box-content event above.
                updateEventProperties[6] = (ixdaTixBox3 == null || ixdaTixBox3.status == null) ? null : ixdaTixBox3.status.getTrackingName();
                updateEventProperties[7] = "Next box status";
                IxdaTixBox ixdaTixBox4 = ixdaTixSubscriptionInfo.boxNext;
                updateEventProperties[8] = (ixdaTixBox4 == null || ixdaTixBox4.status == null) ? null : ixdaTixBox4.status.getTrackingName();
                updateEventProperties[9] = "Type";
                updateEventProperties[10] = "Price options";
                updateEventProperties[11] = "Action";
                updateEventProperties[12] = "Subscription updated";
                eventTracker2.trackEvent(eventName2, updateEventProperties);
                return;
            case 14:
                // The target here can be any Context. When it is not an Activity, starting an
                // activity requires FLAG_ACTIVITY_NEW_TASK, which the flags below include.
                Context context = (Context) item;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_CARTS_OVERVIEW);
                Intent intent3 = new Intent(context, OrderHistoryActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent3.addFlags(335544320);
                context.startActivity(intent3);
                return;
            case 15:
                SearchResultsAdapter2 searchResultsAdapter2 = (SearchResultsAdapter2) item;
                // These lists are raw types. At most one list receives a single entry: the grape
                // is checked first, then the wine style, then the country.
                ArrayList wineStyleIds = new ArrayList();
                ArrayList grapeIds = new ArrayList();
                ArrayList countryCodes = new ArrayList();
                Grape grape = searchResultsAdapter2.grape;
                if (grape != null) {
                    grapeIds.add(grape.getId());
                } else {
                    WineStyle wineStyle = searchResultsAdapter2.wineStyle;
                    if (wineStyle != null) {
                        wineStyleIds.add(wineStyle.getId());
                    } else {
                        Country country = searchResultsAdapter2.country;
                        if (country != null) {
                            countryCodes.add(country.getCode());
                        }
                    }
                }
                EventTracker eventTracker3 = EventTracker.getInstance();
                EventTracker.EventName eventName3 = EventTracker.EventName.SEARCH_BUTTON_EXPLORE;
                Serializable[] exploreEventProperties = new Serializable[4];
                exploreEventProperties[0] = "Type";
                // The type label checks the wine style before the grape. With only a grape set,
                // the event reads "Grape" plus the grape id. With nothing set, it reads "Country"
                // plus a null id.
                exploreEventProperties[1] = searchResultsAdapter2.wineStyle != null ? "Regional Style" : searchResultsAdapter2.grape != null ? "Grape" : "Country";
                exploreEventProperties[2] = "Object ID";
                WineStyle wineStyle2 = searchResultsAdapter2.wineStyle;
                Serializable objectId;
                if (wineStyle2 != null) {
                    objectId = wineStyle2.getId();
                } else {
                    Grape grape2 = searchResultsAdapter2.grape;
                    if (grape2 != null) {
                        objectId = grape2.getId();
                    } else {
                        Country country2 = searchResultsAdapter2.country;
                        objectId = country2 != null ? country2.getCode() : null;
                    }
                }
                exploreEventProperties[3] = objectId;
                eventTracker3.trackEvent(eventName3, exploreEventProperties);
                // The price range may be null, and that case is handled when the price bounds are
                // set below.
                PriceRange priceRange = FilterBuilder.getPriceRange(false);
                ExploreSearchIntent exploreSearchIntent = new ExploreSearchIntent(searchResultsAdapter2.activity);
                // Empty lists are passed to the search intent as null rather than as empty lists.
                exploreSearchIntent.styleIds = wineStyleIds.isEmpty() ? null : wineStyleIds;
                exploreSearchIntent.grapeIds = grapeIds.isEmpty() ? null : grapeIds;
                exploreSearchIntent.countries = countryCodes.isEmpty() ? null : countryCodes;
                // With a merchant set, the minimum rating and both price bounds stay null. Without
                // one, the minimum rating is 3.0, and the price bounds come from the range's
                // defaults when a range exists.
                exploreSearchIntent.minRating = searchResultsAdapter2.merchant != null ? null : Float.valueOf(3.0f);
                Float minPrice;
                if (searchResultsAdapter2.merchant != null || priceRange == null) {
                    minPrice = null;
                } else {
                    minPrice = Float.valueOf(priceRange.defaults.minimum);
                }
                exploreSearchIntent.priceMin = minPrice;
                Float maxPrice;
                if (searchResultsAdapter2.merchant != null || priceRange == null) {
                    maxPrice = null;
                } else {
                    maxPrice = Float.valueOf(priceRange.defaults.maximum);
                }
                exploreSearchIntent.priceMax = maxPrice;
                Merchant merchant = searchResultsAdapter2.merchant;
                // The merchant id is boxed, or null when there is no merchant.
                exploreSearchIntent.merchantId = merchant != null ? Long.valueOf(merchant.getId()) : null;
                exploreSearchIntent.launchResults();
                return;
            case 16:
                EditWineActivity editWineActivity = (EditWineActivity) item;
                // Asks for confirmation first. The send-to-experts action runs only from the
                // positive button's listener, so dismissing the dialog sends nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(editWineActivity);
                builder.setTitle(com.soltator.ralvatix.R.string.send_to_our_experts);
                builder.setMessage(com.soltator.ralvatix.R.string.send_to_experts_confirmation);
                builder.setPositiveButton(com.soltator.ralvatix.R.string.send_to_our_experts, new com.soltator.ralvatix.activities.SendToExpertsClickListener(editWineActivity));
                builder.create().show();
                return;
            case 17:
                // Hands the fragment and the clicked view to the fragment's static helper.
                CustomGenericBottomSheetDialogFragment.dismissAndNotifyUnderlinedCta((CustomGenericBottomSheetDialogFragment) item, v);
                return;
            case 18:
                MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity) item;
                // Treats the click exactly like pressing Back on this activity.
                merchandizingFlurpActivity.onBackPressed();
                return;
            case 19:
                AdventureActivity adventureActivity = (AdventureActivity) item;
                AdventureManager adventureManager = AdventureManager.getInstance();
                UserAdventure userAdventure = adventureActivity.getUserAdventure();
                // Marks the user's adventure progress as VOTED. The vote UI is then turned off and
                // the vote view hidden.
                AdventureManager.updateProgress(userAdventure, new ProgressBackend(Progress.ProgressStatus.VOTED));
                adventureActivity.updateVoteState(false);
                AnimationUtils.hideView(adventureActivity.voteView);
                return;
            case 20:
                AdventureAdapter adventureAdapter = (AdventureAdapter) item;
                Intent intent4 = new Intent();
                // Addresses the library screen by a class-name string resolved in the adapter
                // context's package, so no compile-time class reference is needed. The click is
                // then logged as a profile list item.
                intent4.setClassName(adventureAdapter.context, "com.soltator.activities.WineAdventureLibraryActivity");
                adventureAdapter.context.startActivity(intent4);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BUTTON_LIST_ITEM, "List", "Adventure_library");
                return;
            default:
                // Any selector not matched above lands here, so the target must be a
                // FriendsSection.
                FriendsSection friendsSection = (FriendsSection) item;
                Bundle bundle = new Bundle();
                Long localUserVintageId = friendsSection.userId;
                // The user id is put in the bundle only when it is present, while the vintage id
                // is always put.
                if (localUserVintageId != null) {
                    bundle.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId.longValue());
                }
                bundle.putLong("VINTAGE_ID", friendsSection.vintageId);
                // The section's host must be a BaseActivity. It receives the result under request
                // code 20011.
                ComponentActivity hostActivity = (BaseActivity) friendsSection.host;
                Intent intent5 = new Intent(hostActivity, FriendsReviewActivity.class);
                intent5.putExtras(bundle);
                hostActivity.startActivityForResult(intent5, 20011);
                return;
        }
    }
}
