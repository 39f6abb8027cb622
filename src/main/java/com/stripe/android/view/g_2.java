/*
 * Turns a tap on a row or button into the action its kind selects: opening a wine, profile,
 * comments, cart summary, checkout or detail page, picking a mention or survey answer, queueing a
 * wishlist removal or toggling a box. One onClick switch holds every action, and the kind fixed at
 * construction picks the branch. target and arg are cast to the types that branch expects, so a
 * mismatched pair throws ClassCastException on the first tap. Adapter-based kinds read the
 * holder's position when the tap happens, so a row that has moved since binding still maps to its
 * current item.
 */
package com.stripe.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.jsonModels.BasicUser;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.workers.RemoveFromWishlistWorker;

import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.CartSummaryData;
import app.campaign2.ImpressionTracker;
import app.campaign2.VintageComparisons;
import app.campaign2.VintageDetailsLauncher;
import app.checkout3.IcePackController;
import app.checkout3.CheckoutNavigation;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.feed.UserRatedAdapter;
import app.market2.CartsAdapter;
import app.market2.ExploreResultsAdapter;
import app.market2.PerfectBottleAdapter;
import app.market2.PreferenceListAdapter;
import app.solbenor.VintageMenu;
import app.ui.MentionAdapter;
import app.ui.RecentScansSection;
import app.ui.ReviewDetailsAdapter;
import app.ui.SurveyAnswerAdapter;
import network.NetworkUtils;
import holders.PriceSelection;
import topstory.viewholder.SameTopStoryViewHolder;

/**
 * The app's merged click lambdas, told apart by kind. target and arg are cast per kind, so each
 * caller passes the pair its kind expects.
 */
public final class g_2 implements View.OnClickListener {
    /**
     * Picks the onClick branch; 12, 13, 14, 16, 20, values below 4 and values above 24 have no
     * case and fall to the default, which does nothing.
     */
    public final int kind;
    /**
     * The object the action works on, usually an adapter or holder; kind 11 reads only arg, and
     * kind 9 reads only this.
     */
    public final Object target;
    public final Object arg;

    /**
     * Stores the three values as given; nothing is checked until onClick casts target and arg for
     * the kind.
     */
    public g_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                // A user row of the mention list picks that user.
                MentionAdapter adapter = (MentionAdapter) this.target;
                MentionAdapter.MentionViewHolder holder = (MentionAdapter.MentionViewHolder) this.arg;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is being
                // removed or not yet laid out; the check keeps items.get from throwing then, and a
                // null listener makes the tap do nothing.
                int position = holder.getAdapterPosition();
                if (position != -1 && adapter.listener != null) {
                    adapter.listener.onUserSelected((BasicUser) adapter.items.get(position));
                }
                return;
            }
            case 5: {
                RecentScansSection.RecentScansAdapter adapter = (RecentScansSection.RecentScansAdapter) this.target;
                RecentScansSection.RecentScansAdapter.RecentScanViewHolder holder = (RecentScansSection.RecentScansAdapter.RecentScanViewHolder) this.arg;
                // The binding-adapter position is relative to this adapter even inside a
                // concatenated adapter; any negative value skips the rating.
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    RecentScansSection.rateNow(adapter.section, adapter.vintages.get(position));
                }
                return;
            }
            case 6: {
                // Row 0 is the place, row 1 the price.
                ReviewDetailsAdapter adapter = (ReviewDetailsAdapter) this.target;
                ReviewDetailsAdapter.PlacePriceViewHolder holder = (ReviewDetailsAdapter.PlacePriceViewHolder) this.arg;
                // Any position other than 0 takes the price branch, including -1 when the holder
                // has just been unbound.
                if (holder.getBindingAdapterPosition() == 0) {
                    adapter.presenter.onPlaceClicked();
                } else {
                    adapter.presenter.onPriceClicked();
                }
                return;
            }
            case 7: {
                SurveyAnswerAdapter adapter = (SurveyAnswerAdapter) this.target;
                SurveyAnswerAdapter.SurveyButtonViewHolder holder = (SurveyAnswerAdapter.SurveyButtonViewHolder) this.arg;
                // Same -1 guard as the mention list, but listener is not null-checked here, so the
                // adapter needs one set before a row can be clicked.
                int position = holder.getAdapterPosition();
                if (position != -1) {
                    adapter.listener.onAnswerSelected(adapter.answers.get(position));
                }
                return;
            }
            case 8: {
                // The user's other wines from this winery, in the related-wines list.
                VintageMenu menu = (VintageMenu) this.target;
                Vintage vintage = (Vintage) this.arg;
                // The intent is built from the clicked view's context, but it is started from the
                // menu's activity, which receives the result under request code 2010.
                Intent intent = new Intent(view.getContext(), MyLogRelatedWines.class);
                intent.putExtra("arg_vintage_detail_type", ActivityConstants.VintageDetailType.TYPE_LOG_WINERY);
                intent.putExtra("VINTAGE_ID", vintage.getId());
                intent.putExtra("wine_id", vintage.getWine_id());
                // The winery id comes from the vintage's local wine, not from the vintage itself,
                // so getLocal_wine must return a wine here.
                intent.putExtra("winery_id", vintage.getLocal_wine().getWinery_id());
                menu.activity.startActivityForResult(intent, 2010);
                return;
            }
            case 9: {
                // The trash button of the wishlist entry.
                UserVintage userVintage = (UserVintage) this.target;
                // The removal is queued as background work using the tapped view's context, and
                // the click returns at once.
                RemoveFromWishlistWorker.enqueueRemoveFromWishlist(view.getContext(), userVintage);
                return;
            }
            case 10: {
                SameTopStoryViewHolder holder = (SameTopStoryViewHolder) this.target;
                // arg must be a FragmentActivity, since the launcher's constructor takes one and
                // the cast throws otherwise.
                Context context = (Context) this.arg;
                VintageDetailsLauncher launcher = new VintageDetailsLauncher((FragmentActivity) context);
                launcher.setVintageId(holder.getVintageId());
                // Marks the launch as coming from the news feed; kind 17 leaves fromScreen unset.
                launcher.fromScreen = BandSource.NEWSFEED;
                launcher.launch();
                return;
            }
            case 11: {
                // Tapping the row toggles the box; its checked-change listener does the rest.
                IcePackController.IcePackView holder = (IcePackController.IcePackView) this.arg;
                holder.checkBox.toggle();
                return;
            }
            case 15: {
                // Same as the state ship-to label.
                CartHelper.CartSummaryView summaryView = (CartHelper.CartSummaryView) this.target;
                CartSummaryData summary = (CartSummaryData) this.arg;
                Context context = summaryView.context;
                // Only a FragmentActivity context opens the summary; with any other context the
                // tap does nothing.
                if (context instanceof FragmentActivity) {
                    ImpressionTracker.openCartSummary(context, summaryView.pickupOptions, "Cart", summary.getCartId(), false, null, summary.getCartItems(), null);
                }
                return;
            }
            case 17: {
                VintageComparisons.VintageViewHolder holder = (VintageComparisons.VintageViewHolder) this.target;
                Vintage vintage = (Vintage) this.arg;
                // The activity comes from the holder's item view, so the comparison list can sit
                // in any host whose context is a FragmentActivity.
                VintageDetailsLauncher launcher = new VintageDetailsLauncher((FragmentActivity) holder.itemView.getContext());
                launcher.setVintageId(vintage.getId());
                launcher.launch();
                return;
            }
            case 18: {
                // The author's name opens the author's profile, like the avatar.
                CommentFeedAdapter adapter = (CommentFeedAdapter) this.target;
                CommentBasic comment = (CommentBasic) this.arg;
                ActivityFeedAdapter.openUserProfile(adapter.activity, comment.user.getId());
                return;
            }
            case 19: {
                // The note of a feed rating opens the rating's comments, where it shows in full.
                UserRatedAdapter adapter = (UserRatedAdapter) this.target;
                UserRatedAdapter.UserRatedViewHolder holder = (UserRatedAdapter.UserRatedViewHolder) this.arg;
                // A holder already detached from the list (-1) is ignored before the network
                // check, so a stale tap shows no dialog.
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                // Connectivity is checked first, so an offline tap shows the no-internet dialog
                // instead of opening the comments.
                if (!NetworkUtils.isConnected()) {
                    adapter.showNoInternetDialog();
                    return;
                }
                // mapPosition turns the binding position into an item index for getItem, and that
                // item's id chooses the comments to open.
                ActivityFeedAdapter.openComments(holder.itemView.getContext(), adapter.getItem(adapter.mapPosition(holder.getBindingAdapterPosition())).id);
                return;
            }
            case 21: {
                // The market price opens the wine page with its prices expanded.
                PerfectBottleAdapter adapter = (PerfectBottleAdapter) this.target;
                Vintage vintage = (Vintage) this.arg;
                VintageDetailsLauncher launcher = new VintageDetailsLauncher(adapter.activity);
                launcher.setVintageId(vintage.getId());
                launcher.expandVcPrices = true;
                // The launch is tagged with the adapter's clickHandler as its source screen.
                launcher.fromScreen = adapter.clickHandler;
                launcher.launch();
                return;
            }
            case 22: {
                // The price opens the wine, as a tap on the card does.
                ExploreResultsAdapter adapter = (ExploreResultsAdapter) this.target;
                PriceSelection selection = (PriceSelection) this.arg;
                // The holder position counts header rows, so the header count is subtracted: with
                // 2 headers, position 5 opens vintage index 3.
                adapter.onVintageTapped(adapter.getVintageAt(selection.getAdapterPosition() - adapter.getHeaderCount()), selection);
                return;
            }
            case 23: {
                // A preference opens the detail page of its region, grape or style.
                PreferenceListAdapter adapter = (PreferenceListAdapter) this.target;
                UserWinePreferenceBackend preference = (UserWinePreferenceBackend) this.arg;
                Class<?> screen;
                // equals is called on the constant, so a null objectTypeId does not throw; null or
                // any other type falls through to the style screen.
                if (ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                    screen = RegionDetailActivity.class;
                } else if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                    screen = GrapeDetailActivity.class;
                } else {
                    screen = StyleDetailActivity.class;
                }
                Intent intent = new Intent(adapter.context, screen);
                intent.putExtra("object_id", preference.objectId);
                adapter.context.startActivity(intent);
                return;
            }
            case 24: {
                CartsAdapter adapter = (CartsAdapter) this.target;
                CartsAdapter.CartViewHolder holder = (CartsAdapter.CartViewHolder) this.arg;
                int position = holder.getAdapterPosition();
                // A stale tap (-1) returns before carts.get, which would throw on that index.
                if (position == -1) {
                    return;
                }
                CartBackend cart = adapter.carts.get(position);
                // A null entry in carts is skipped, so checkout starts only for a present cart.
                if (cart != null) {
                    CheckoutNavigation.startCheckout(adapter.activity, cart);
                }
                return;
            }
            default:
                return;
        }
    }
}
