/*
 * Binds feed rows that share a like toggle, comment and share labels, and like and comment counts,
 * and leaves the body of each row to a subclass through buildHolder. newViewHolder inflates the
 * shared row through inflateHolder, hands its content container to buildHolder, and wires the
 * like, count, comment and share views to listeners that get the adapter and the holder.
 * bindViewHolder goes through bindItem, which loads the row item's like state and statistics from
 * the local database, stores them on the item and sets the toggle and count views. getItem and
 * getItemCount read items under the adapter's lock, and mapPosition turns a holder position into
 * an index through the AdapterListener. Static helpers open the comment feed or a user profile by
 * id.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;

import app.ui.CheckedChangeListener;

import app.base.AdapterListener;
import binders.BaseDataBinder;

import reporting.ErrorReporter;

import app.database.DatabaseHelper;

/**
 * T is the holder type a subclass builds; getItem casts every element of items to ActivityItem, so
 * only ActivityItem objects may be stored there.
 */
public abstract class ActivityFeedAdapter<T extends ActivityFeedAdapter.ActivityViewHolder> extends BaseDataBinder<T> {
    public final FragmentActivity activity;
    public final AdapterListener adapter;
    /**
     * If this or statsHidden is true, bindItem hides both the likes and comments counts on every
     * row.
     */
    public boolean countsHidden = false;
    /**
     * CommentFeedAdapter passes this flag to MentionHelper.highlightMentions when it binds comment
     * text.
     */
    public boolean enabled;
    /**
     * Raw list with an initial capacity of 50; getItem and getItemCount read it while holding the
     * adapter's lock.
     */
    public final ArrayList items = new ArrayList(50);
    public ItemClickListener listener;
    public ItemMenuListener actionListener;
    public boolean statsHidden = false;

    /**
     * Looks up the shared row views by id once per holder; findViewById yields null for an id the
     * inflated layout lacks, which bindItem allows for by checking likeToggle and the count views.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public final TextView commentLabel;
        public final TextView shareLabel;
        public final ToggleButton likeToggle;
        public final ToggleButton wishlistToggle;
        public final TextView commentsCount;
        public final TextView likesCount;

        public ActivityViewHolder(View view) {
            super(view);
            this.commentLabel = (TextView) view.findViewById(R.id.comment);
            this.shareLabel = (TextView) view.findViewById(R.id.share);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.content);
            this.likeToggle = (ToggleButton) view.findViewById(R.id.like);
            this.wishlistToggle = (ToggleButton) view.findViewById(R.id.wishlist);
            this.commentsCount = (TextView) view.findViewById(R.id.comments);
            this.likesCount = (TextView) view.findViewById(R.id.likes);
        }
    }

    public interface ItemClickListener {
    }

    public interface ItemMenuListener {
    }

    /**
     * viewGroup is the R.id.content container inside the inflated row, and view is the whole row.
     */
    public abstract T buildHolder(ViewGroup viewGroup, View view);

    /**
     * Starts the comment feed by class name, which resolves within this context's package, with
     * the activity id in the long extra activity_id.
     */
    public static void openComments(Context context, long j) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.CommentFeedActivity");
        intent.putExtra("activity_id", j);
        context.startActivity(intent);
    }

    /** A story is an activity: it opens in the comment feed of that activity. */
    public static void openStory(Context context, long j) {
        openComments(context, j);
    }

    /**
     * Starts the profile screen by class name with the user id in the long extra arg_user_id.
     */
    public static void openUserProfile(Context context, long j) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", j);
        context.startActivity(intent);
    }

    public ActivityFeedAdapter(FragmentActivity fragmentActivity, AdapterListener adapterListener) {
        super(adapterListener);
        this.adapter = adapterListener;
        this.activity = fragmentActivity;
    }

    /** Binds a row whose holder is typed as a plain ViewHolder; it must be one of this adapter's. */
    @SuppressWarnings("unchecked")
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        // After erasure the cast checks only ActivityViewHolder, and the call then goes to the
        // typed overload below.
        bindItem((T) viewHolder, i);
    }

    /**
     * Reloads the item's user_context and statistics from the database by item id on every bind
     * and shows them; each group of views is skipped when its views are absent.
     */
    public void bindItem(T t, int i) {
        ActivityItemBase item = getItem(i);
        if (t.likeToggle != null) {
            UserContext userContext = DatabaseHelper.getUserContextDao().load(item.id);
            item.user_context = userContext;
            // Checked only when a stored context has a like id other than -1; a missing context or
            // a null like id leaves the toggle unchecked.
            t.likeToggle.setChecked(userContext != null && userContext.getLike_id() != null && item.user_context.getLike_id().longValue() != -1);
        }
        if (t.likesCount != null && t.commentsCount != null) {
            ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(item.id);
            item.statistics = statistics;
            // Both counts hide together when counts or stats are hidden, no statistics row exists,
            // or both counts are zero or less; for example 0 likes and 2 comments still shows both
            // views, with 0 and 2.
            if (this.countsHidden || this.statsHidden || statistics == null || (statistics.getLikes_count() <= 0 && item.statistics.getComments_count() <= 0)) {
                t.likesCount.setVisibility(8);
                t.commentsCount.setVisibility(8);
                return;
            }
            t.likesCount.setVisibility(0);
            t.commentsCount.setVisibility(0);
            t.likesCount.setText(String.valueOf(item.statistics.getLikes_count()));
            t.commentsCount.setText(String.valueOf(item.statistics.getComments_count()));
        }
    }

    public final synchronized ActivityItem getItem(int i) {
        return (ActivityItem) this.items.get(i);
    }

    /**
     * Converts a binding position to this binder's index with AdapterListener.getBinderPosition;
     * it returns 0 when the listener has no items, and on any exception it logs, reports to
     * ErrorReporter and returns 0, so failures fall back to index 0.
     */
    public final synchronized int mapPosition(int i) {
        int position;
        position = 0;
        try {
            if (this.adapter.getItemCount() != 0) {
                position = this.adapter.getBinderPosition(i);
            }
        } catch (Exception e) {
            Log.e("c", "Exception", e);
            ErrorReporter.getInstance().recordException(e);
            return 0;
        }
        return position;
    }

    public T inflateHolder(ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_base, viewGroup, false);
        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(R.id.content);
        T buildHolder = buildHolder(viewGroup2, inflate);
        // Listeners are set once per created holder rather than on each bind, and each gets this
        // adapter and the holder; buildHolder must return a holder whose toggle, count and label
        // views were found, since they are used here without null checks.
        buildHolder.likeToggle.setOnCheckedChangeListener(new CheckedChangeListener(1, buildHolder, this));
        // likesCount and commentsCount share this one dispatcher.
        ClickDispatcher clickDispatcher = new ClickDispatcher(18, this, buildHolder);
        buildHolder.likesCount.setOnClickListener(clickDispatcher);
        buildHolder.commentsCount.setOnClickListener(clickDispatcher);
        buildHolder.commentLabel.setOnClickListener(new MultiClickListener(18, this, buildHolder));
        buildHolder.shareLabel.setOnClickListener(new com.stripe.android.view.a_2(26, this, buildHolder));
        return buildHolder;
    }

    /**
     * The user id comes from userVintage when it has a non-zero user id, otherwise from user, and
     * is 0 if neither has one; for example, a vintage with user id 0 and a user with id 42 gives
     * 42.
     */
    public final void bindUserAvatar(FragmentActivity fragmentActivity, User user, UserVintage userVintage, View view, ImageView imageView) {
        long userId = 0;
        if (userVintage == null || userVintage.getUser_id() == 0) {
            if (user != null && user.getId() != null) {
                userId = user.getId().longValue();
            }
        } else {
            userId = userVintage.getUser_id();
        }
        // The signed-in user's own avatar gets no profile click listener.
        boolean isCurrentUser = userId == CoreApplication.getUserId();
        boolean isFeatured = true;
        Uri uri = null;
        // With id 0 no user is known, so the badge view is hidden, the avatar is not clickable and
        // the placeholder is shown.
        if (userId != 0) {
            if (!(user == null || user.getWineImage() == null || user.getWineImage().getVariation_large() == null)) {
                uri = user.getWineImage().getVariation_large();
            }
            if (user == null || !user.getIs_featured()) {
                isFeatured = false;
            }
            // view is shown only when user is non-null and featured.
            if (isFeatured) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }
            if (isCurrentUser) {
                imageView.setOnClickListener(null);
            } else {
                imageView.setOnClickListener(new ProfileClickListener(this, fragmentActivity, userId));
            }
        } else {
            view.setVisibility(8);
            imageView.setOnClickListener(null);
        }
        if (uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            Transformation imageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(imageTransformation);
            request.fit();
            request.centerCrop();
            request.into(imageView, null);
            return;
        }
        // Cancelling stops an earlier load started for a recycled ImageView from later replacing
        // the placeholder.
        Picasso.get().cancelRequest(imageView);
        imageView.setImageResource(R.drawable.ic_user_placeholder_round);
    }

    /**
     * Any dialog already tagged commonnotificationDialog is removed in the same transaction before
     * the new one is shown, so repeated calls replace the dialog rather than stack it; show
     * commits the transaction, which is also added to the back stack.
     */
    public final void showNoInternetDialog() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);
        NotificationDialogFragment.newInstance(1000, this.activity.getString(R.string.no_internet_connection), this.activity.getString(R.string.you_cannot_like_and_comment_offline)).show(transaction, "commonnotificationDialog");
    }

    @Override
    public synchronized int getItemCount() {
        // CommentFeedAdapter overrides this to count its comments list instead.
        return this.items.size();
    }

    @Override
    public void bindViewHolder(T viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public T newViewHolder(ViewGroup viewGroup) {
        return inflateHolder(viewGroup);
    }
}
