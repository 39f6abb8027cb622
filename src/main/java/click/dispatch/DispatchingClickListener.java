/*
 * Routes one View click to one of many screen-specific actions, chosen by the integer actionCode
 * fixed at construction. Each case casts target and payload to the types it expects, so whoever
 * builds the listener must pair code, target type and payload type correctly, or onClick fails
 * with a ClassCastException. Most cases do one of three things: build an Intent and start an
 * activity, hand an id or vintage to a launcher object and call launch, or change adapter state
 * and tell RecyclerView which rows changed. Many also send an analytics event through the
 * EventTracker singleton first. Any code other than 0 to 27 runs the default branch, which expects
 * a PromosLoader target.
 */
package click.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.greendao.Property;

import app.ui.MentionUserAdapter;
import app.ui.MyWinesAdapter;
import app.ui.RecentScansSection;
import app.ui.CartItemsAdapter;
import app.ui.SourcePillsAdapter;
import app.ui.UserReviewsAdapter;
import app.ui.WineViewHolder;

import app.analytics.EventTracker;
import app.analytics.EventTracker.EventName;

import app.market.band.MerchantCartBand;
import app.market.band.SimilarWinesLastScannedBand;
import app.market.band.SuperCardAdapter;

import app.dispatch.CallbackDispatcher;

import app.checkout3.CheckoutAnalytics;

import com.google.android.material.snackbar.Snackbar;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.activities.NegativeSignalActivity;
import com.soltator.elbevik.activities.RegionPageDetailActivity;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.elbevik.activities.SignalPriceRangeSelectorActivity;
import com.soltator.elbevik.activities.TasteProfileSearchUserWinePreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixMainActivity;
import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.workers.DeleteWinePreferenceWorker;

import app.database.DatabaseHelper;

import app.checkout2.DeliveryInstructionAdapter;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.feed.CommentFeedAdapter;

import app.cards.FilterPickerController;

import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.ImpressionTracker;
import app.campaign2.MentionAutocomplete;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.SmartOrderManager;
import app.campaign2.UserVintageUtils;
import app.campaign2.ValueForMoneyHelper;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;

import app.market2.CartsAdapter;
import app.market2.RegionAdapter;

import app.campaign.OnboardingCampaign;
import app.campaign.PromosLoader;

import network.NetworkUtils;

import checkout2.PaymentMethod2;

import filters.FilterBuilder;

import app.shopping.ProfileAdapter;

import androidx.core.app.ActivityOptionsCompat;

import app.elbevik.WineStyleModels;

import toplists.TopListsAdapter;

import androidx.core.content.ContextCompat;

import account.DeviceIdProvider;

import androidx.work.ExistingWorkPolicy;

import solbenor.SimilarWinesSection;
import app.solbenor.TasteCharacteristicsAdapter;
import app.solbenor.WineryAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * Click listener that dispatches on an action code to one of several click handlers.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 27 each have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int actionCode;
    /**
     * The object the chosen case acts on, usually an adapter, activity, fragment or band. Its
     * runtime type must match the cast at the top of that case.
     */
    public final Object target;
    /**
     * Second input for the case, such as a view holder, model item, nested listener or view. Its
     * expected type differs per case, and a mismatch fails at the cast, not here.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them, so a wrong pairing only shows up when the
     * first click arrives.
     */
    public DispatchingClickListener(final int actionCode, final Object target, final Object payload) {
        this.actionCode = actionCode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Reads the final fields on every click, so one instance can fire any number of times. All
     * state that changes lives in the target objects.
     */
    @Override
    public final void onClick(final View view) {

        switch (actionCode) {

            case 0: {
                final Snackbar snackbar = (Snackbar) target;
                final View.OnClickListener onClickListener = (View.OnClickListener) payload;
                // The wrapped action runs before dismiss. If that listener throws, the snackbar is
                // not dismissed.
                onClickListener.onClick(view);
                snackbar.dismiss();
                break;
            }

            case 1: {
                final ThreeDS2Button button = (ThreeDS2Button) target;
                final ChallengeActivity challengeActivity = (ChallengeActivity) payload;
                // The cancel button: it stops taking clicks and the challenge is cancelled.
                button.setClickable(false);
                // Cancel.INSTANCE is the library's singleton action object, submitted to the
                // challenge view model reached through its release accessor.
                challengeActivity.getViewModel$3ds2sdk_release().submit(com.stripe.android.stripe3ds2.transaction.ChallengeAction.Cancel.INSTANCE);
                break;
            }

            case 2: {
                final com.twitter.sdk.android.tweetui.b_2 tURLSpan = (com.twitter.sdk.android.tweetui.b_2) target;
                final String url = (String) payload;
                // Uri.parse does not validate the string, so a malformed payload gives an opaque
                // Uri rather than an exception. It is wrapped in an ACTION_VIEW intent.
                final Uri parsed = Uri.parse(url);
                final Intent intent = new Intent("android.intent.action.VIEW", parsed);
                // The context comes from the span target's d field, and j_2.q0 receives that
                // context together with the view intent.
                final Context context = tURLSpan.d.getContext();
                j_2.q0(context, intent);
                break;
            }

            case 3: {
                final CartItemsAdapter setRecyclerViewAdapter = (CartItemsAdapter) target;
                final CartHelper.CartItemViewHolder searchCategoryListener = (CartHelper.CartItemViewHolder) payload;
                // The position is read at click time, not bind time, so it reflects any inserts or
                // removals since the row was bound. getCartItem resolves it against the cart's
                // items.
                final int position = searchCategoryListener.getAdapterPosition();
                final CartItemBackend cartItemBackend = CartItemsAdapter.getCartItem(position, setRecyclerViewAdapter.cart.items);
                final FragmentActivity activity = setRecyclerViewAdapter.activity;
                final VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
                // Only a valid cart item passes the cart's merchant id on, so details for an
                // invalid item open without a merchant id set.
                if (cartItemBackend.valid) {
                    launcher.merchantId = setRecyclerViewAdapter.cart.merchant_id;
                }
                // The wine image becomes the shared view for the transition, and the adapter's
                // source records the screen of origin. launch must come after every setter.
                launcher.setVintageId(cartItemBackend.vintage.getId());
                launcher.sharedView = searchCategoryListener.wineImage;
                launcher.fromScreen = setRecyclerViewAdapter.source;
                launcher.launch();
                break;
            }

            case 4: {
                final MentionUserAdapter mentionUserAdapter = (MentionUserAdapter) target;
                final BasicUser basicUser = (BasicUser) payload;
                // The adapter's listener must be a CallbackDispatcher whose target is the
                // MentionAutocomplete. Any other listener type fails this cast.
                final MentionAutocomplete mentionAutocomplete = (MentionAutocomplete) ((CallbackDispatcher) mentionUserAdapter.listener).target;
                // A null user, or one with an empty alias, inserts nothing, but the popup is still
                // dismissed below in every case.
                if (basicUser != null
                        && !TextUtils.isEmpty(basicUser.alias)) {
                    mentionAutocomplete.insertMention(basicUser);
                }
                mentionAutocomplete.dismissPopup();
                break;
            }

            case 5: {
                final RecentScansSection.RecentScansAdapter recentScansAdapter = (RecentScansSection.RecentScansAdapter) target;
                final RecentScansSection.RecentScansAdapter.RecentScanViewHolder holder = (RecentScansSection.RecentScansAdapter.RecentScanViewHolder) payload;
                // The binding position is relative to this adapter and indexes the adapter's
                // vintages list. The element is cast to UserVintage for the static rateNow call on
                // the owning section.
                final int bindingAdapterPosition = holder.getBindingAdapterPosition();
                RecentScansSection.rateNow(recentScansAdapter.section, (UserVintage) recentScansAdapter.vintages.get(bindingAdapterPosition));
                break;
            }

            case 6: {
                final SourcePillsAdapter sourcePillsAdapter = (SourcePillsAdapter) target;
                final SourcePillsAdapter.PillViewHolder pillViewHolder = (SourcePillsAdapter.PillViewHolder) payload;
                final int position = pillViewHolder.getAdapterPosition();
                // Pills map one to one onto FriendSource.values() by position, so enum order is
                // row order. For example, position 2 picks the third constant.
                SourcePillsAdapter.FriendSource clickedSource = SourcePillsAdapter.FriendSource.values()[position];
                // True only when some pill was selected before and it differs from the clicked
                // one. It is computed before selected changes, because the old value is gone
                // afterwards.
                boolean wasPreviouslySelected = sourcePillsAdapter.selected != null
                        && !clickedSource.equals(sourcePillsAdapter.selected);
                // Tapping the currently selected pill clears the selection. Tapping any other pill
                // selects it.
                if (clickedSource.equals(sourcePillsAdapter.selected)) {
                    sourcePillsAdapter.selected = null;
                } else {
                    sourcePillsAdapter.selected = clickedSource;
                }

                // The listener always gets the new selection, which is null after a pill is tapped
                // off.
                sourcePillsAdapter.listener.setSelectedSource(sourcePillsAdapter.selected);
                // The clicked row is rebound directly. Neighbours are refreshed below only when
                // another pill loses its selected state.
                sourcePillsAdapter.bindSelection(pillViewHolder, clickedSource);
                // With no earlier selection, or with the same pill toggled off, no other row
                // changes state, so the range notifications are skipped.
                if (wasPreviouslySelected) {
                    // Update left items
                    if (position != 0 && SourcePillsAdapter.FriendSource.values().length > 1) {
                        // Notifies positions 0 to position minus one. With position 3, that is
                        // items 0, 1 and 2.
                        sourcePillsAdapter.notifyItemRangeChanged(0, position);
                    }

                    // Update right items
                    int firstRightIndex = position + 1;
                    if (firstRightIndex < SourcePillsAdapter.FriendSource.values().length) {
                        // The count is values().length minus firstRightIndex. With 5 sources and
                        // position 1, items 2, 3 and 4 are refreshed.
                        sourcePillsAdapter.notifyItemRangeChanged(
                                firstRightIndex, SourcePillsAdapter.FriendSource.values().length - firstRightIndex);
                    }
                }
                break;
            }

            case 7: {
                final UserReviewsAdapter userReviewsAdapter = (UserReviewsAdapter) target;
                final WineViewHolder holder = (WineViewHolder) payload;
                // The list event is sent only when the list belongs to another user and has a
                // non-null title.
                if (!DeviceIdProvider.isCurrentUser(userReviewsAdapter.ownerId)) {
                    if (userReviewsAdapter.getListTitle() != null) {
                        EventTracker.getInstance().trackEvent(EventName.WINE_LIST_BUTTON_PRESS, "List", userReviewsAdapter.getListTitle(), "Button", "Open wine");
                    }
                }
                // The row's data comes from the item view's tag, which binding must have set to a
                // UserVintageUnifiedBackend.
                final UserVintageUnifiedBackend userVintageUnifiedBackend = (UserVintageUnifiedBackend) holder.itemView.getTag();
                final ImageView imageView = holder.wineImage;
                final BandSource bandSource = userReviewsAdapter.listType;
                // For another user's wine, the vintage is stored locally. When an image exists, a
                // LabelScan built from the image location, label id and owner id is inserted or
                // replaced and then passed to the launcher.
                if (!DeviceIdProvider.isCurrentUser(userReviewsAdapter.ownerId)) {
                    LabelScan labelScan = null;
                    final VintageBackend vintage = userVintageUnifiedBackend.vintage;
                    // With a null vintage nothing is stored or launched for another user's row, so
                    // the click has no visible effect beyond the event.
                    if (vintage != null) {
                        VintageImageUtils.storeVintage(vintage, false);
                        final WineImageBackend image = userVintageUnifiedBackend.image;
                        if (image != null) {
                            j_2.s0(image);
                            final LabelScan labelScan2 = new LabelScan();
                            labelScan2.setImage_id(userVintageUnifiedBackend.image.getLocation());
                            labelScan2.setId(userVintageUnifiedBackend.label_id);
                            labelScan2.setUser_id(userReviewsAdapter.ownerId);
                            DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan2);
                            labelScan = labelScan2;
                        }
                        final FragmentActivity activity2 = userReviewsAdapter.activity;
                        final VintageDetailsLauncher launcher2 = new VintageDetailsLauncher(activity2);
                        launcher2.setVintageId(userVintageUnifiedBackend.vintage.getId());
                        // labelScan stays null when the backend row carried no image.
                        launcher2.setLabelScan(labelScan);
                        launcher2.sharedView = imageView;
                        launcher2.fromScreen = bandSource;
                        launcher2.launch();
                    }
                } else {
                    // For the current user's wine, the local store is queried by the row's id. The
                    // match decides whether the row is saved before launching.
                    final QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    queryBuilder.where(UserVintageDao.Properties.Id.eq(userVintageUnifiedBackend.getId()), new WhereCondition[0]);
                    // unique returns null when no row matches. In that case the backend row is
                    // saved locally first, then the same launch as the else branch runs.
                    if (queryBuilder.unique() == null) {
                        UserVintageUtils.save(userVintageUnifiedBackend);
                        final FragmentActivity activity3 = userReviewsAdapter.activity;
                        final VintageDetailsLauncher launcher3 = new VintageDetailsLauncher(activity3);
                        launcher3.setVintageId(userVintageUnifiedBackend.vintage.getId());
                        launcher3.sharedView = imageView;
                        launcher3.fromScreen = bandSource;
                        launcher3.launch();
                    } else {
                        final FragmentActivity activity4 = userReviewsAdapter.activity;
                        final VintageDetailsLauncher launcher4 = new VintageDetailsLauncher(activity4);
                        launcher4.setVintageId(userVintageUnifiedBackend.vintage.getId());
                        launcher4.sharedView = imageView;
                        launcher4.fromScreen = bandSource;
                        launcher4.launch();
                    }
                }
                break;
            }

            case 8: {
                final MyWinesAdapter myWinesAdapter = (MyWinesAdapter) target;
                final WineViewHolder holder = (WineViewHolder) payload;
                EventTracker.getInstance().trackEvent(EventName.WINE_LIST_BUTTON_PRESS, "List", myWinesAdapter.title, "Button", "Open review");
                // Resolves the UserVintage shown by this holder.
                final UserVintage loadVintage = MyWinesAdapter.loadVintage(holder);
                // Both refresh calls re-read the entities from the database. Any exception is
                // swallowed, including one from a missing local review, and the values already in
                // memory are then used.
                try {
                    loadVintage.refresh();
                    loadVintage.getLocal_review().refresh();
                } catch (Exception ignored) {
                }
                final Review local_review = loadVintage.getLocal_review();
                // With no local review, the click does nothing beyond the tracking event sent
                // above.
                if (local_review != null) {
                    final Long id = local_review.getId();
                    final Long activityId = local_review.getActivityId();
                    // Either id is enough to open the comment feed, and each non-null id becomes
                    // its own extra.
                    if (id != null
                            || activityId != null) {
                        final FragmentActivity activity5 = myWinesAdapter.activity;
                        final Intent intent = new Intent(activity5, CommentFeedActivity.class);
                        if (id != null) {
                            intent.putExtra("review_id", local_review.getId());
                        }
                        if (activityId != null) {
                            intent.putExtra("activity_id", local_review.getActivityId());
                        }
                        myWinesAdapter.activity.startActivity(intent);
                        break;
                    } else {
                        // With neither id, the click is forwarded to the row's edit button, so
                        // that button's own listener decides what happens.
                        holder.edit.performClick();
                        break;
                    }
                }
                break;
            }

            case 9: {
                final SimilarWinesSection.SimilarWinesHolder holder = (SimilarWinesSection.SimilarWinesHolder) target;
                final Vintage relation = (Vintage) payload;
                final BaseActivity activity6 = holder.section.activity;
                final QuantityPickerLauncher launcher5 = new QuantityPickerLauncher(activity6);
                // Both vintageId and requestedVintageId take the related vintage's id. The fixed
                // source string labels where the picker was opened from.
                launcher5.vintageId = relation.getId();
                launcher5.requestedVintageId = relation.getId();
                launcher5.sourceString = "Similar wines to buy";
                launcher5.launch();
                break;
            }

            case 10: {
                final TasteCharacteristicsAdapter.FlavorAdapter flavorAdapter = (TasteCharacteristicsAdapter.FlavorAdapter) target;
                final Flavor flavor = (Flavor) payload;
                final Context context2 = flavorAdapter.context;
                final Intent intent2 = new Intent(context2, ReviewsByTasteActivity.class);
                // The wine id comes from the nested adapter's listener, which must implement
                // ActivityConstants. Flavor must be Serializable or Parcelable for this putExtra
                // call to compile.
                intent2.putExtra("wine_id", ((ActivityConstants) flavorAdapter.adapter.listener).getWineId());
                intent2.putExtra("selected_flavor", flavor);
                flavorAdapter.context.startActivity(intent2);
                break;
            }

            case 11: {
                final WineryAdapter wineryAdapter = (WineryAdapter) target;
                final Long n2 = (Long) payload;
                final FragmentActivity activity7 = wineryAdapter.activity;
                final Intent intent3 = new Intent(activity7, RegionPageDetailActivity.class);
                // The boxed Long payload selects the Serializable overload of putExtra, so the
                // extra is a Long. A null payload is stored as a null extra.
                intent3.putExtra("object_id", n2);
                wineryAdapter.activity.startActivity(intent3);
                break;
            }

            case 12: {
                final OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) target;
                final PaymentMethod2 paymentMethod2 = (PaymentMethod2) payload;
                // The current cart is written into the payment method before any check, even when
                // it is null, replacing whatever cart it held.
                final CartBackend k2 = orderSummaryBaseActivity.getCart();
                paymentMethod2.cart = k2;
                if (k2 != null) {
                    final CartBackend cart = paymentMethod2.cart;
                    // Order details take the cart total, the coupon discount, a billing URI built
                    // from the cart id, and the cart id itself. They are stored only for a
                    // non-null cart.
                    paymentMethod2.storeOrderDetails(cart.total_amount, cart.coupon_discount, PaymentMethod2.buildBillingUri(cart.id), paymentMethod2.cart.id);
                }
                // Without network an error dialog is shown and no order is placed, although cart
                // details may already have been stored above.
                if (!NetworkUtils.isNetworkAvailable()) {
                    orderSummaryBaseActivity.showErrorDialog(orderSummaryBaseActivity.getString(R.string.no_network));
                    break;
                }
                // Records the launching activity's simple class name before placing the order.
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                CoreApplication.instance.getWineListPreferences().edit().putString("ARG_PAYMENT_FLOW_LAUNCHED_FROM", orderSummaryBaseActivity.getClass().getSimpleName()).apply();
                orderSummaryBaseActivity.placeOrder(paymentMethod2);
                break;
            }

            case 13: {
                final DeliveryInstructionAdapter deliveryInstructionAdapter = (DeliveryInstructionAdapter) target;
                final DeliveryInstructionAdapter.DeliveryOptionViewHolder deliveryOptionViewHolder = (DeliveryInstructionAdapter.DeliveryOptionViewHolder) payload;
                // The adapter position goes through toItemIndex before it indexes options, so
                // rows and options need not line up one to one.
                final OptionBackend optionBackend = deliveryInstructionAdapter.options.get(deliveryInstructionAdapter.listener.toItemIndex(deliveryOptionViewHolder.getBindingAdapterPosition()));
                final int id2 = optionBackend.id;
                // An option whose id equals Integer.MAX_VALUE does not return a result. Its name
                // goes to showOtherOptionInput and the activity stays open.
                if (id2 == Integer.MAX_VALUE) {
                    CheckoutAnalytics.showOtherOptionInput(deliveryInstructionAdapter.activity, optionBackend.name);
                    break;
                }
                final Intent intent4 = new Intent();
                intent4.putExtra("ARG_SELECTED_OPTION", optionBackend);
                // -1 is Activity.RESULT_OK. The chosen option travels under ARG_SELECTED_OPTION
                // before the activity finishes.
                deliveryInstructionAdapter.activity.setResult(-1, intent4);
                deliveryInstructionAdapter.activity.finish();
                break;
            }

            case 14: {
                final ProfileAdapter profileAdapter = (ProfileAdapter) target;
                final IxdaTix ixdaTix = (IxdaTix) payload;
                // The event carries the club id and a Join action and is sent before the screen
                // opens.
                EventTracker.getInstance().trackEvent(EventName.PROFILE_BAND_ACTION, "Band type", "Wine Club", "Club ID", ixdaTix.id, "Action", "Join");
                final Context context3 = profileAdapter.fragment.getContext();
                final Intent intent5 = new Intent(context3, IxdaTixMainActivity.class);
                intent5.putExtra("wine_club_id", ixdaTix.id);
                intent5.putExtra("wine_club", ixdaTix);
                // The Intent uses the fragment's context, but the start goes through the
                // fragment's activity. Both are null when the fragment is not attached.
                profileAdapter.fragment.getActivity().startActivity(intent5);
                break;
            }

            case 15: {
                final CartHelper.CartSummaryView viewCartSummary = (CartHelper.CartSummaryView) target;
                final CartHelper.CartSummaryView.CartSummaryData cartSummaryData = (CartHelper.CartSummaryView.CartSummaryData) payload;
                final Context context4 = viewCartSummary.context;
                // Only a FragmentActivity context opens the cart summary. With any other context
                // the click does nothing.
                if (context4 instanceof FragmentActivity) {
                    ImpressionTracker.openCartSummary(context4, viewCartSummary.pickupOptions, "Cart", cartSummaryData.getCartId(), false, null, cartSummaryData.getCartItems(), null);
                    break;
                }
                break;
            }

            case 16: {
                final ValueForMoneyHelper.ValueForMoneyInfo valueForMoneyInfo = (ValueForMoneyHelper.ValueForMoneyInfo) target;
                final Activity activity8 = (Activity) payload;
                final Intent intent6 = new Intent();
                // The first review is read before the size check, so reviews must hold at least
                // one entry.
                final Review review = valueForMoneyInfo.reviews.get(0);
                // A single review opens its comment feed by class name, along with the like count,
                // which falls back to 0 when statistics are null. More than one review opens the
                // friends review list keyed by the first review's ids.
                if (valueForMoneyInfo.reviews.size() == 1) {
                    intent6.setClassName(activity8, "com.soltator.activities.CommentFeedActivity");
                    intent6.putExtra("activity_id", review.getActivityId());
                    intent6.putExtra("total_likes", review.getReview_activity().getActivityStatistics() != null ? review.getReview_activity().getActivityStatistics().getLikes_count() : 0);
                } else {
                    intent6.setClassName(activity8, "com.soltator.activities.FriendsReviewActivity");
                    final Bundle extras2 = new Bundle();
                    // Each id is added only when meaningful: the user vintage id when it is
                    // non-null, and the vintage id when it is positive.
                    if (review.getUser_vintage_id() != null) {
                        extras2.putLong("USER_VINTAGE_ID", review.getUser_vintage_id());
                    }
                    if (review.getVintageId() > 0L) {
                        extras2.putLong("VINTAGE_ID", review.getVintageId());
                    }
                    intent6.putExtras(extras2);
                }
                // Request code 2004 lets the calling activity recognise this result in
                // onActivityResult.
                activity8.startActivityForResult(intent6, 2004);
                break;
            }

            case 17: {
                final CommentFeedAdapter commentFeedAdapter = (CommentFeedAdapter) target;
                // actionListener must be a CommentFeedActivity for the mention to reach it.
                final CommentBasic commentBasic = (CommentBasic) payload;
                ((CommentFeedActivity) commentFeedAdapter.actionListener).mentionUser(commentBasic);
                break;
            }

            case 18: {
                final NegativeSignalActivity.SignalActionListener signalActionListener = (NegativeSignalActivity.SignalActionListener) target;
                final NegativeSignalActivity.SignalActionListener.SignalItem signalItem = (NegativeSignalActivity.SignalActionListener.SignalItem) payload;
                final SignalInput signalInput = signalItem.signalInput;
                // A wine price signal needs a range first. The item is parked in pendingSignal and
                // the range selector starts with request code 9002. Every other signal type is
                // submitted at once.
                if (signalInput.type_name == SignalType.Name.UWP_WINE_PRICE) {
                    signalActionListener.negativeSignalActivity.pendingSignal = signalItem;
                    final Activity host = signalActionListener.host;
                    host.startActivityForResult(new Intent(host, SignalPriceRangeSelectorActivity.class), 9002);
                    break;
                }
                final NegativeSignalActivity activity9 = signalActionListener.negativeSignalActivity;
                activity9.submitSignal(signalInput);
                break;
            }

            case 19: {
                final TasteProfileSearchUserWinePreferenceActivity tasteProfileSearchUserWinePreferenceActivity = (TasteProfileSearchUserWinePreferenceActivity) target;
                final UserWinePreference userWinePreference = (UserWinePreference) payload;
                // The removal event carries type, extra key and value, preference name and page,
                // and is tracked before the deletion worker is queued.
                EventTracker.getInstance().trackEvent(tasteProfileSearchUserWinePreferenceActivity.getRemoveEvent(), "Type", tasteProfileSearchUserWinePreferenceActivity.getTypeValue(), "Action", "Remove", tasteProfileSearchUserWinePreferenceActivity.getExtraKey(), tasteProfileSearchUserWinePreferenceActivity.getExtraValue(), "Name", tasteProfileSearchUserWinePreferenceActivity.preferenceName, "Page", tasteProfileSearchUserWinePreferenceActivity.getPageName());
                // ExistingWorkPolicy.APPEND is the WorkManager policy that chains new work after
                // existing work with the same unique name instead of replacing it.
                DeleteWinePreferenceWorker.enqueue(userWinePreference, ExistingWorkPolicy.APPEND);
                // RESULT_OK (-1) is set before finishing so the calling activity receives it. The
                // finish runs any shared element exit transition.
                tasteProfileSearchUserWinePreferenceActivity.setResult(-1);
                tasteProfileSearchUserWinePreferenceActivity.supportFinishAfterTransition();
                break;
            }

            case 20: {
                final RegionAdapter regionAdapter = (RegionAdapter) target;
                final RegionAdapter.CountryViewHolder countryViewHolder = (RegionAdapter.CountryViewHolder) payload;
                final int adapterPosition = countryViewHolder.getAdapterPosition();
                final RegionAdapter.RegionItem item = regionAdapter.getItem(adapterPosition);
                // n3 starts as the direct child count and grows by each child's own flags, ending
                // as the total number of rows reported removed.
                int n3 = item.flags;
                // flags above zero marks an expanded row and, from the expand branch, holds how
                // many rows were inserted below it.
                if (n3 > 0) {
                    // Collapse: remove the expanded children, including nested expansions
                    int n4 = 0;
                    while (true) {
                        int n5 = item.flags;
                        if (n4 >= n5) {
                            regionAdapter.removeItems(adapterPosition, n5);
                            // The removed range starts just below the tapped row and spans n3
                            // rows, so nested expansions are counted in the notification.
                            regionAdapter.notifyItemRangeRemoved(adapterPosition + 1, n3);
                            // Resetting flags to 0 marks the row collapsed, so the next tap takes
                            // the expand branch.
                            item.flags = 0;
                            break;
                        }
                        // Reads the child rows directly below the country, one per iteration. For
                        // example, 3 children where one has 2 expanded sub-rows give n3 = 3 + 2 =
                        // 5.
                        final int n6 = regionAdapter.getItem(adapterPosition + n4 + 1).flags;
                        n3 += n6;
                        if (n6 > 0) {
                            regionAdapter.removeItems(adapterPosition, n6);
                        }
                        ++n4;
                    }
                } else {
                    // Expand: insert the country's top-level regions below it
                    regionAdapter.resourceHelper.setTargetPosition(adapterPosition);
                    regionAdapter.recyclerView.getLayoutManager().startSmoothScroll(regionAdapter.resourceHelper);
                    final QueryBuilder<Region> queryBuilder2 = DatabaseHelper.getRegionDao().queryBuilder();
                    final WhereCondition countryCondition = RegionDao.Properties.Country.eq(item.region.description);
                    final Property parent_id = RegionDao.Properties.Parent_id;
                    // Only top-level regions match: the same country description and a Parent_id
                    // that IS NULL, passed as a raw property condition. Results are sorted by
                    // name.
                    queryBuilder2.where(countryCondition, new WhereCondition[]{new WhereCondition.PropertyCondition(parent_id, " IS NULL")});
                    queryBuilder2.orderAsc(RegionDao.Properties.Name);
                    final List<Region> k3 = queryBuilder2.list();
                    // The item count before any insert is kept in n9 so the number of rows added
                    // can be derived after the loop.
                    int n7 = regionAdapter.getItemCount();
                    int n8 = 0;
                    final Iterator<Region> iterator = k3.iterator();
                    int n9;
                    while (true) {
                        n9 = n7;
                        if (!iterator.hasNext()) {
                            break;
                        }
                        final Region region = iterator.next();
                        ++n8;
                        // n8 counts from 1, so the regions land in query order directly below the
                        // country. For example, a country at 4 gets its regions at 5, 6, 7 and so
                        // on.
                        final int n10 = adapterPosition + n8;
                        final Long id3 = region.getId();
                        final WineStyleModels.WineStyleEntry wineStyleEntry = (WineStyleModels.WineStyleEntry) regionAdapter.regionsById.get(id3);
                        final long longValue = region.getId();
                        final String name = region.getName();
                        // Rating and rating count come from the matching entry in regionsById, or
                        // 0 when the region has none.
                        final float n11 = (wineStyleEntry != null) ? wineStyleEntry.rating : 0.0f;
                        final int n12 = (wineStyleEntry != null) ? wineStyleEntry.ratingsCount : 0;
                        final TypeOf inferred = TypeOf.INFERRED;
                        final String r3 = item.region.description;
                        final Long id4 = region.getId();
                        final WineStyleModels.WineStyleEntry wineStyleEntry2 = new WineStyleModels.WineStyleEntry(longValue, name, n11, n12, inferred, r3, id4);
                        final long a3 = item.region.id;
                        final int sub_regions_count = region.getSub_regions_count();
                        n7 = n9;
                        final RegionAdapter.RegionItem regionItem = new RegionAdapter.RegionItem(2, item, sub_regions_count, wineStyleEntry2);
                        // Both lists are updated under the adapter's lock so that any reader
                        // synchronized on the adapter never sees one list changed without the
                        // other.
                        synchronized (regionAdapter) {
                            regionAdapter.allItems.add(n10, regionItem);
                            regionAdapter.items.add(n10, regionItem);
                        }
                    }
                    // flags becomes the number of rows added. For example, 10 items before and 4
                    // regions inserted give 14 minus 10 = 4.
                    item.flags = regionAdapter.getItemCount() - n9;
                }
                // Runs for both branches. After a collapse flags is 0, so the range is empty.
                // After an expand it covers exactly the inserted rows.
                regionAdapter.notifyItemRangeInserted(adapterPosition + 1, item.flags);
                break;
            }

            case 21: {
                final CartsAdapter cartsAdapter = (CartsAdapter) target;
                final CartsAdapter.CartViewHolder cartViewHolder = (CartsAdapter.CartViewHolder) payload;
                // The cart is chosen by the current adapter position. A null entry makes the click
                // do nothing, with no event sent.
                final CartBackend cartBackend = cartsAdapter.carts.get(cartViewHolder.getAdapterPosition());
                if (cartBackend != null) {
                    EventTracker.getInstance().trackEvent(EventName.CARTS_OVERVIEW_SCREEN_GO_TO_CART, "Cart ID", cartBackend.id);
                    final FragmentActivity activity10 = cartsAdapter.activity;
                    final Intent intent7 = new Intent(activity10, ShoppingCartActivity.class);
                    intent7.putExtra("ARG_SHOPPING_CART_ID", cartBackend.id);
                    cartsAdapter.activity.startActivity(intent7);
                    break;
                }
                break;
            }

            case 22: {
                final TopListsAdapter topListsAdapter = (TopListsAdapter) target;
                final TopListsAdapter.TopListViewHolder topListViewHolder = (TopListsAdapter.TopListViewHolder) payload;
                final TopList topList = topListsAdapter.topLists.get(topListViewHolder.getAdapterPosition());
                final Intent intent8 = new Intent();
                // The details screen is addressed by class name and receives the top list id.
                intent8.setClassName(topListsAdapter.context, "com.soltator.activities.TopListsDetailsActivity");
                intent8.putExtra("TopListId", topList.getId());
                final Context context5 = topListsAdapter.context;
                // A scene transition needs an Activity, so with any other context nothing is
                // started.
                if (context5 instanceof Activity) {
                    ContextCompat.startActivity(topListsAdapter.context, intent8, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context5).toBundle());
                    break;
                }
                break;
            }

            case 23: {
                final MerchantCartBand merchantCartBand = (MerchantCartBand) target;
                final ImageView imageView2 = (ImageView) payload;
                final Intent intent9 = new Intent();
                // The class name is paired with the image view's package name, so the results
                // screen must be in this app's package. It is opened filtered by merchant id.
                intent9.setClassName(imageView2.getContext().getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                intent9.putExtra("merchant_id", merchantCartBand.merchant.getId());
                // The logo image is the shared element under the transition name merchant_logo.
                // The band event is tracked after the start call returns.
                merchantCartBand.activity.startActivity(intent9, ActivityOptionsCompat.makeSceneTransitionAnimation(merchantCartBand.activity, imageView2, "merchant_logo").toBundle());
                EventTracker.getInstance().trackEvent(EventName.MARKET_ACTION_BAND, "Band type", "Complete your cart from merchant", "Action", "See all");
                break;
            }

            case 24: {
                final SimilarWinesLastScannedBand similarWinesLastScannedBand = (SimilarWinesLastScannedBand) target;
                final ImageView imageView3 = (ImageView) payload;
                final FragmentActivity activity11 = similarWinesLastScannedBand.activity;
                final VintageDetailsLauncher launcher6 = new VintageDetailsLauncher(activity11);
                // Launches from the band's last scanned user vintage rather than from an id,
                // tagged with the fixed similar-wines band source.
                launcher6.setUserVintage(similarWinesLastScannedBand.lastScannedVintage);
                launcher6.sharedView = imageView3;
                launcher6.fromScreen = BandSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED;
                launcher6.launch();
                break;
            }

            case 25: {
                final SuperCardAdapter superCardAdapter = (SuperCardAdapter) target;
                final PriceAvailabilityBackend priceAvailabilityBackend = (PriceAvailabilityBackend) payload;
                // The price tap is recorded for the band's tracking type through the prefs helper
                // before the picker opens.
                SmartOrderManager.InteractionType.PRICE_TAPPED.record(superCardAdapter.getBandTrackingType(), superCardAdapter.prefsHelper);
                final FragmentActivity activity12 = superCardAdapter.activity;
                final QuantityPickerLauncher launcher7 = new QuantityPickerLauncher(activity12);
                // The chained assignment gives vintageId and requestedVintageId the same vintage
                // id.
                launcher7.requestedVintageId = (launcher7.vintageId = priceAvailabilityBackend.vintage.id);
                launcher7.sourceString = "MARKET_TODAY_SUPER_CARD";
                launcher7.fromScreen = superCardAdapter.getBandTrackingType();
                launcher7.launch();
                break;
            }

            case 26: {
                final MixedCaseFragment mixedCaseFragmentListener = (MixedCaseFragment) target;
                final User user2 = (User) payload;
                final Activity activity13 = mixedCaseFragmentListener.getActivity();
                // A detached fragment (null activity) or a finishing activity skips the profile
                // launch entirely.
                if (activity13 != null && !activity13.isFinishing()) {
                    final Intent intent10 = new Intent();
                    intent10.setClassName(activity13, "com.soltator.profile.UserProfileActivity");
                    intent10.putExtra("arg_user_id", user2.getId());
                    activity13.startActivity(intent10);
                    break;
                }
                break;
            }

            case 27: {
                final TasteProfileQuestionnairePriceRangeFragment tasteProfileQuestionnairePriceRangeFragment = (TasteProfileQuestionnairePriceRangeFragment) target;
                final FilterPickerController filterPickerController = (FilterPickerController) payload;
                // Clearing this view's listener first stops further taps from starting the pulse
                // again. The callback built with the fragment and controller is handed to the
                // pulse animation.
                view.setOnClickListener(null);
                OnboardingCampaign.animateButtonPulse(view, new com.facebook.login.d_2(7, tasteProfileQuestionnairePriceRangeFragment, filterPickerController));
                break;
            }

            default: {
                final PromosLoader promosLoader = (PromosLoader) target;
                final PromosLoader.PromosViewHolder promosViewHolder = (PromosLoader.PromosViewHolder) payload;
                // The event includes the promos row's adapter position as the band position.
                EventTracker.getInstance().trackEvent(EventName.MARKET_ACTION_BAND, "Band type", "Promo offers", "Action", "Show all", "Position of the band", promosViewHolder.getAdapterPosition());
                final Intent intent11 = new Intent();
                intent11.setClassName(promosLoader.activity, "com.soltator.activities.ExploreResultsActivity");
                intent11.putExtra("offer", true);
                // getPriceRange(true) may return null, in which case both bounds stay null and no
                // price extras are sent.
                final PriceRange e3 = FilterBuilder.getPriceRange(true);
                Float fMin;
                Float fMax;
                if (e3 != null) {
                    // Bounds are cast to float. For a range of 0 to 50 the minimum is zero, so the
                    // defaults replace both bounds, not just the zero one.
                    fMin = (float) e3.price_range.minimum;
                    fMax = (float) e3.price_range.maximum;
                    // Fall back to the default range when either bound is unset
                    if (fMin == 0.0f || fMax == 0.0f) {
                        fMin = (float) e3.defaults.minimum;
                        fMax = (float) e3.defaults.maximum;
                    }
                } else {
                    fMin = null;
                    fMax = null;
                }
                final Float[] array = {fMin, fMax};
                // Both bounds must be non-null for either extra to be added. As boxed Floats they
                // select the Serializable overload of putExtra.
                if (array[0] != null && array[1] != null) {
                    intent11.putExtra("price_min", array[0]);
                    intent11.putExtra("price_max", array[1]);
                }
                // The results screen always starts with the offer flag set, with or without price
                // extras.
                promosLoader.activity.startActivity(intent11);
                break;
            }
        }
    }
}
