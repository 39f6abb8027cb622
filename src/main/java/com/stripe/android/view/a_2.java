/*
 * Runs one of many unrelated click actions, picked by the integer kind fixed when the listener is
 * built. Each case casts target and arg to the types that kind needs, then opens a screen,
 * enqueues background work, switches a tab or returns a result. The listener keeps no state of its
 * own, and every effect goes through the target, a launcher, a worker or the event tracker. A
 * caller that passes the wrong pair for its kind gets a ClassCastException only when the view is
 * clicked, and a kind with no case does nothing.
 */
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.ShowImageActivity;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import java.util.List;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.GuestVerificationGate;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.TakeoverBannerUtils;
import app.campaign2.VintageDetailsLauncher;
import app.database.DatabaseHelper;
import app.feed.ActivityFeedAdapter;
import app.feed.StoryAdapter;
import app.labelscan.ShareReviewTask;
import app.market2.BottleThumbnailAdapter;
import app.market2.PurchaseBottleAdapter;
import navigation.FriendProfileNavigator;
import network.NetworkUtils;
import app.solbenor.GrapeAdapter;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.ReviewTabsDelegate;
import app.solbenor.ReviewsAdapter;
import app.solbenor.SummaryTabsAdapter;
import app.solbenor.VintageMenu;
import app.ui.UserReviewsAdapter;
import app.campaign2.UserVintageUtils;
import checkout.ui.ShippingOptionsAdapter;

/**
 * The app's merged click lambdas, told apart by kind. target and arg are cast per kind, so each
 * caller passes the pair its kind expects.
 */
public final class a_2 implements View.OnClickListener {
    /**
     * Selects the switch case; values with no case, such as 1 or 28, reach default and the click
     * is ignored.
     */
    public final int kind;
    /**
     * Usually the screen, adapter, delegate or holder that owns the clicked view; it is cast only
     * inside the chosen case.
     */
    public final Object target;
    /**
     * The item or view holder bound to the clicked view; some kinds read it and others ignore it.
     */
    public final Object arg;

    /**
     * Stores the three values as given, with no checks, so a mismatched kind and pair fails only
     * on click.
     */
    public a_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5: {
                // The checkout price of the shown wine opens the quantity picker, as on the wine
                // page's price view.
                ShowImageActivity activity = (ShowImageActivity) this.target;
                ShowImageActivity.ShareableVintage model = (ShowImageActivity.ShareableVintage) this.arg;
                // Prefers the price availability's vintage when both it and its vintage are
                // non-null. For example, model.vintageId 10 with an availability vintage id of 12
                // gives vintageId 12 and requestedVintageId 10; with no availability, both are 10.
                long vintageId = (model.priceAvailability == null || model.priceAvailability.vintage == null) ? model.vintageId : model.priceAvailability.vintage.id;
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(activity);
                launcher.checkoutPrice = model.checkoutPrice;
                launcher.vintageId = vintageId;
                launcher.requestedVintageId = model.vintageId;
                launcher.merchantId = model.shopId;
                launcher.fromScreen = model.priceInfo;
                launcher.sourceString = model.currency;
                launcher.userLabel = model.label;
                // Every launcher field is assigned above, before launch() reads them.
                launcher.launch();
                return;
            }
            case 10: {
                // Like or unlike the rating's activity, as the box is now checked.
                final UserReviewsAdapter adapter = (UserReviewsAdapter) this.target;
                final UserVintageUnifiedBackend item = (UserVintageUnifiedBackend) this.arg;
                // CompoundButton toggles its checked state before the click listener runs, so true
                // here means the user has just liked the item.
                final boolean liked = ((CheckBox) view).isChecked();
                // The like or unlike is enqueued only from onSuccess; liked and item are captured
                // as finals, so a later callback still acts on the state at the time of the click.
                GuestVerificationGate.requireRegistration(view.getContext(), new GuestVerificationGate.LikeRequestCallback() {
                    @Override
                    public void onSuccess() {
                        if (liked) {
                            ActivityLikeWorker.enqueue(item.activityId);
                        } else {
                            ActivityUnlikeWorker.enqueue(item.activityId, null);
                        }
                    }
                });
                return;
            }
            case 12: {
                // Opens the detail screen of the bound grape, passing its id under "object_id" and
                // starting it from the item view's context.
                GrapeAdapter.GrapeItemHolder holder = (GrapeAdapter.GrapeItemHolder) this.target;
                Grape grape = (Grape) this.arg;
                Intent intent = new Intent(holder.itemView.getContext(), GrapeDetailActivity.class);
                intent.putExtra("object_id", grape.getId());
                holder.itemView.getContext().startActivity(intent);
                return;
            }
            case 13: {
                // The edit link under the user's own review opens the review editor.
                ReviewsAdapter adapter = (ReviewsAdapter) this.target;
                Review review = (Review) this.arg;
                Vintage vintage = review.getReview_vintage();
                // The review holds only the vintage, so the user's own entry is looked up by that
                // vintage's id before the editor opens with the review's rating.
                UserVintage userVintage = UserVintageUtils.findByVintageId(vintage.getId());
                FriendProfileNavigator.editReview(adapter.activity, userVintage, vintage, review.getRating());
                return;
            }
            case 14: {
                // The price of a recommended vintage opens that vintage's page with its prices
                // expanded; the context shows only the price view.
                RecommendedVintagesDelegate.RecommendedVintagesAdapter adapter = (RecommendedVintagesDelegate.RecommendedVintagesAdapter) this.target;
                WineHighlightBackend highlight = (WineHighlightBackend) this.arg;
                VintageDetailsLauncher launcher = new VintageDetailsLauncher(adapter.delegate.activity);
                // Only the highlight's vintage id is passed; expandVcPrices makes the page open
                // with its prices shown.
                launcher.setVintageId(highlight.metadata.vintage_id);
                launcher.expandVcPrices = true;
                launcher.fromScreen = BandSource.WINE_PAGE_RECOMMENDED_VINTAGES;
                launcher.launch();
                return;
            }
            case 15: {
                ReviewTabsDelegate delegate = (ReviewTabsDelegate) this.target;
                ReviewTabsDelegate.ReviewTabsViewHolder holder = (ReviewTabsDelegate.ReviewTabsViewHolder) this.arg;
                // Switches the holder to the Friends tab first, then records the tab change.
                delegate.selectFriendsTab(holder);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_TAB_CHANGE, "Tab", "Friends");
                return;
            }
            case 16: {
                // The user's other entries of this same vintage, listed like the other vintages
                // of the wine.
                VintageMenu menu = (VintageMenu) this.target;
                Vintage vintage = (Vintage) this.arg;
                Intent intent = new Intent(view.getContext(), MyLogRelatedWines.class);
                // The detail type tells MyLogRelatedWines which list to build; its result comes
                // back under request 2010, the same code case 17 uses.
                intent.putExtra("arg_vintage_detail_type", ActivityConstants.VintageDetailType.TYPE_LOG_SAME_VINTAGE);
                intent.putExtra("VINTAGE_ID", vintage.getId());
                intent.putExtra("wine_id", vintage.getWine_id());
                menu.activity.startActivityForResult(intent, 2010);
                return;
            }
            case 17: {
                // One wishlisted vintage opens its page; more open the list of them.
                VintageMenu menu = (VintageMenu) this.target;
                List<UserVintage> wishlisted = (List<UserVintage>) this.arg;
                // The first entry is read before the size check, so the list must hold at least
                // one element; an empty list throws here.
                UserVintage first = wishlisted.get(0);
                if (wishlisted.size() == 1) {
                    // The view's context must be an AppCompatActivity for the cast to succeed.
                    VintageDetailsLauncher launcher = new VintageDetailsLauncher((AppCompatActivity) view.getContext());
                    launcher.setUserVintage(first);
                    launcher.fromScreen = BandSource.MYLOG;
                    launcher.launch();
                    return;
                }
                Intent intent = new Intent(view.getContext(), MyLogRelatedWines.class);
                intent.putExtra("arg_vintage_detail_type", ActivityConstants.VintageDetailType.TYPE_LOG_WISHLISTED);
                intent.putExtra("VINTAGE_ID", first.getVintage_id());
                // The wine id comes through the first entry's local vintage, so that vintage must
                // be loaded.
                intent.putExtra("wine_id", first.getLocal_vintage().getWine_id());
                menu.activity.startActivityForResult(intent, 2010);
                return;
            }
            case 18: {
                SummaryTabsAdapter adapter = (SummaryTabsAdapter) this.target;
                SummaryTabsAdapter.SummaryViewHolder holder = (SummaryTabsAdapter.SummaryViewHolder) this.arg;
                // User tabs are turned off before the event is tracked and the Facts tab is
                // selected.
                adapter.userTabsEnabled = false;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_SCREEN_ACTION, "Type", "Summary tab: Facts");
                adapter.selectFactsTab(holder);
                return;
            }
            case 19: {
                Activity activity = (Activity) this.target;
                User user = (User) this.arg;
                // Opens the profile by the bound user's id.
                ActivityFeedAdapter.openUserProfile(activity, user.getId());
                return;
            }
            case 20: {
                // Accepting the ice packs answers the screen that asked (request 1006).
                IcePackInfoActivity activity = (IcePackInfoActivity) this.target;
                Intent intent = new Intent();
                // The extra set to true travels with RESULT_OK, and the caller reads it from
                // onActivityResult.
                intent.putExtra("ARG_ICE_PACK_ACCEPTED", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.supportFinishAfterTransition();
                return;
            }
            case 21: {
                ShippingOptionsAdapter adapter = (ShippingOptionsAdapter) this.target;
                holders.ShippingOptionViewHolder holder = (holders.ShippingOptionViewHolder) this.arg;
                // -1 is RecyclerView.NO_POSITION, returned while the holder is being removed or
                // not yet bound; skipping it keeps services from being indexed with -1.
                int position = holder.getAdapterPosition();
                if (position != -1) {
                    // The services list is indexed directly by adapter position, so its order must
                    // match the rows on screen.
                    CarrierService service = adapter.services.get(position);
                    adapter.listener.onCarrierSelected(service);
                }
                return;
            }
            case 23: {
                FilterSpecialFragment.WsaYearAdapter adapter = (FilterSpecialFragment.WsaYearAdapter) this.target;
                FilterSpecialFragment.ChipViewHolder holder = (FilterSpecialFragment.ChipViewHolder) this.arg;
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                // The default index clears the filter with null; any other position p picks
                // years.get(p - 1). For example, position 3 selects years.get(2).
                adapter.setSelectedYear(position == FilterSpecialFragment.DEFAULT_YEAR_INDEX ? null : adapter.years.get(position - 1));
                return;
            }
            case 24: {
                // Skip: the banner is posted as skipped and the takeover closes.
                BaseFragment fragment = (BaseFragment) this.target;
                // The skip is recorded before the hosting activity closes, which needs the
                // fragment to still be attached so getActivity() is non-null.
                TakeoverBannerUtils.skipBanner((Banner) this.arg);
                fragment.getActivity().supportFinishAfterTransition();
                return;
            }
            case 26: {
                // Share of a rating in the feed: the item's object is a user vintage id,
                // shared through ShareReviewTask, the app's rating share.
                ActivityFeedAdapter adapter = (ActivityFeedAdapter) this.target;
                ActivityFeedAdapter.ActivityViewHolder holder = (ActivityFeedAdapter.ActivityViewHolder) this.arg;
                // Connectivity is checked before the position here, while case 27 checks the
                // position first; in both cases an offline tap only shows the dialog.
                if (!NetworkUtils.isConnected()) {
                    adapter.showNoInternetDialog();
                    return;
                }
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                // The binding position is mapped to an item index before the lookup.
                ActivityItemBase item = adapter.getItem(adapter.mapPosition(holder.getBindingAdapterPosition()));
                // Items with no object id are ignored without a message.
                if (item.object_id == null) {
                    return;
                }
                // The feed keeps the user vintage under its server id (the Id column), not as the local key.
                UserVintage userVintage = DatabaseHelper.getUserVintageDao2().queryBuilder()
                        .where(UserVintageDao.Properties.Id.eq(item.object_id)).unique();
                if (userVintage != null) {
                    // Shares the entry together with its local vintage; nothing happens when no
                    // row has that server id.
                    new ShareReviewTask((AppCompatActivity) adapter.activity, userVintage, userVintage.getLocal_vintage()).execute();
                }
                return;
            }
            case 27: {
                // Tapping the story picture opens its comments, like the comment label.
                StoryAdapter adapter = (StoryAdapter) this.target;
                StoryAdapter.StoryViewHolder holder = (StoryAdapter.StoryViewHolder) this.arg;
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    adapter.showNoInternetDialog();
                    return;
                }
                ActivityItemBase item = adapter.getItem(adapter.mapPosition(holder.getBindingAdapterPosition()));
                // Comments open by the activity's own id, item.id, not by its object_id.
                ActivityFeedAdapter.openComments(holder.itemView.getContext(), item.id);
                return;
            }
            case 29: {
                PurchaseBottleAdapter adapter = (PurchaseBottleAdapter) this.target;
                BottleThumbnailAdapter.BottleViewHolder holder = (BottleThumbnailAdapter.BottleViewHolder) this.arg;
                // A holder that is no longer bound to a position is ignored.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                // getVintage may return null for a position, and nothing opens in that case.
                VintageBackend vintage = adapter.getVintage(position);
                if (vintage != null) {
                    VintageDetailsLauncher launcher = new VintageDetailsLauncher((AppCompatActivity) adapter.context);
                    launcher.setVintageId(vintage.getId());
                    // The bottle image is passed to the launcher as its shared view, and order
                    // history is recorded as the source.
                    launcher.sharedView = holder.bottleImage;
                    launcher.fromScreen = BandSource.ORDER_HISTORY;
                    launcher.launch();
                }
                return;
            }
            default:
                // Any kind with no case above ends here, and the click has no effect.
                return;
        }
    }
}
