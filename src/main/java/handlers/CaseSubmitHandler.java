package handlers;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.work.Data;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteReviewWorker;
import com.soltator.workers.DeleteUserVintageWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import app.campaign2.GuestVerificationGate;
import app.database.DatabaseHelper;
import app.feed.CommentClickListener;
import app.feed.CommentFeedAdapter;
import app.feed.CommentMenuClickListener;
import app.listeners2.ClickDispatcher;
import app.ui.MyWinesAdapter;
import app.ui.WineViewHolder;
import click.dispatch.DispatchingClickListener;
import session.ChatSession;
import support.salesforce.SalesforceSupport;
import soltator.web.app.R;

/**
 * One class for several small callbacks, told apart by kind; the three values each one needs are
 * kept in adapter, vintage and price, whatever their type:
 * 1 (review card, like button, review) and 7 (like button, clicked view, review): like or unlike
 * the review once the guest gate lets it through;
 * 2 (MyWinesAdapter, WineViewHolder, clicked view): the remove entries of the wine actions menu;
 * 3 (CommentFeedAdapter, comment, holder): the comment menu (1 reply, 2 copy, 3 delete, 4 report);
 * 4 (ExploreResultsAdapter, vintage, PriceSelection): read by the pairings adapter on a tap;
 * 5 (case callback, activity, order id): the case form's callback, handed on to the caller's.
 */
public final class CaseSubmitHandler implements GuestVerificationGate.LikeRequestCallback, PopupMenu.OnMenuItemClickListener, SalesforceSupport.CaseCallback {
    public final int kind;
    public final Object adapter;
    public final Object vintage;
    public final Object price;

    public CaseSubmitHandler(int kind, Object adapter, Object vintage, Object price) {
        this.kind = kind;
        this.adapter = adapter;
        this.vintage = vintage;
        this.price = price;
    }

    @Override
    public final void onSuccess() {
        switch (this.kind) {
            case 1:
                toggleLike((View) this.vintage, (Review) this.price);
                return;
            case 7:
                toggleLike((View) this.adapter, (Review) this.price);
                return;
            default:
                return;
        }
    }

    /**
     * The button's checked state is the wish: checked likes, unchecked unlikes. The count shown on
     * the button (and kept in its tag) follows the stored statistics.
     */
    public static void toggleLike(View view, Review review) {
        Long activityId = review.getActivityId();
        if (!(view instanceof CompoundButton) || activityId == null) {
            return;
        }
        CompoundButton button = (CompoundButton) view;
        if (button.isChecked()) {
            ActivityLikeWorker.enqueue(activityId);
        } else {
            ActivityUnlikeWorker.enqueue(activityId, null);
        }
        ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(activityId);
        if (statistics != null) {
            int count = statistics.getLikes_count();
            button.setTag(count);
            button.setText(String.valueOf(count));
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 2:
                return onWineAction(item.getItemId());
            case 3:
                return onCommentAction(item.getItemId());
            default:
                return false;
        }
    }

    private boolean onWineAction(int itemId) {
        WineViewHolder holder = (WineViewHolder) this.vintage;
        View view = (View) this.price;
        UserVintage userVintage = MyWinesAdapter.loadVintage(holder);
        if (userVintage == null) {
            return false;
        }
        if (itemId == R.id.action_remove_my_rating) {
            Review review = userVintage.getLocal_review();
            if (review != null) {
                DeleteReviewWorker.schedule(review);
            }
            return true;
        }
        if (itemId == R.id.action_remove_from_wishlist) {
            RemoveFromWishlistWorker.enqueueRemoveFromWishlist(view.getContext(), userVintage);
            return true;
        }
        if (itemId == R.id.action_remove_all_bottles_from_cellar) {
            MyWinesAdapter.addToCellar(holder, 0, CellarHistoryType.consume);
            return true;
        }
        if (itemId == R.id.action_remove_from_my_wines) {
            Data data = new Data.Builder().putLong("local_user_vintage_id", userVintage.getLocal_id()).build();
            ConnectedWorker.enqueueAppend(data, DeleteUserVintageWorker.class, "delete_user_vintage_" + userVintage.getLocal_id());
            return true;
        }
        return false;
    }

    /**
     * The menu entries do what the row's buttons do.
     */
    private boolean onCommentAction(int itemId) {
        CommentFeedAdapter commentFeedAdapter = (CommentFeedAdapter) this.adapter;
        CommentBasic comment = (CommentBasic) this.vintage;
        CommentFeedAdapter.CommentViewHolder holder = (CommentFeedAdapter.CommentViewHolder) this.price;
        switch (itemId) {
            case 1:
                new DispatchingClickListener(17, commentFeedAdapter, comment).onClick(holder.itemView);
                return true;
            case 2:
                new ClickDispatcher(19, commentFeedAdapter, holder).onClick(holder.itemView);
                return true;
            case 3:
                new CommentClickListener(commentFeedAdapter, comment, 1).onClick(holder.itemView);
                return true;
            case 4:
                new CommentMenuClickListener(commentFeedAdapter, comment, 1).onClick(holder.itemView);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onShow(ChatSession session, Activity activity) {
        ((SalesforceSupport.CaseCallback) this.adapter).onShow(session, activity);
    }

    @Override
    public final void onHide(Activity activity, String conversationId) {
        ((SalesforceSupport.CaseCallback) this.adapter).onHide(activity, conversationId);
    }
}
