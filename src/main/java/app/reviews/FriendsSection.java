/*
 * Shows the friends reviews section as one row. Binding reads the current user, the reviews list
 * and network state. It then shows either an empty-state message or up to four reviews rendered by
 * HelpfulSection.populateReviews, with a show-all control when there are five or more.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;

import java.util.List;

import android.support.v4.media.d_2;

import app.market.ClickDispatcher;

import account.DeviceIdProvider;

import network.NetworkUtils;

import binders.BaseController;

import soltator.web.app.R;

public final class FriendsSection extends ConditionalSection implements Section2 {
    public final ReviewHost host;
    public Long userId;
    public Long vintageId;
    public List<Review> reviews;

    public FriendsSection(BaseController manager, ReviewHost host) {
        super(manager);

        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FriendsViewHolder(d_2.h(parent, R.layout.friends_reviews_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        final FriendsViewHolder holder;
        User localUser;

        holder = ((FriendsViewHolder) holder2);

        // vintageId is unboxed here, so it must be set before binding.
        final long mVintageId = vintageId;
        List<Review> reviewsList = reviews;

        // The row may be rebound, so old review views are removed and every optional view is
        // hidden before one case turns its view back on.
        holder.reviewItems.removeAllViews();
        holder.noneRatedView.setVisibility(View.GONE);
        holder.notConnectedView.setVisibility(View.GONE);
        holder.showAll.setVisibility(View.GONE);

        // The current user must be non-null; its statistics may be null and are checked each time.
        localUser = DeviceIdProvider.getCurrentUser();

        if (localUser.getUserStatistics() != null) {
            int i = localUser.getUserStatistics().getFollowings_count();
        }

        // Empty with at least one following shows the none-rated view; empty otherwise shows the
        // not-connected view. For example, seven reviews show the first four plus show-all, and
        // three reviews show all three.
        if (reviewsList.isEmpty() && localUser.getUserStatistics() != null && localUser.getUserStatistics().getFollowings_count() > 0) {
            holder.noneRatedView.setVisibility(View.VISIBLE);
        } else if (reviewsList.isEmpty()) {
            holder.notConnectedView.setVisibility(View.VISIBLE);
        } else if (reviewsList.size() < 5) {
            HelpfulSection.populateReviews(host, holder.reviewItems, reviewsList, mVintageId);
        } else if (reviewsList.size() >= 5) {
            holder.showAll.setVisibility(View.VISIBLE);
            HelpfulSection.populateReviews(host, holder.reviewItems, reviewsList.subList(0, 4), mVintageId);
        }

        // When empty and offline, both messages carry the no-internet text, replacing whatever an
        // earlier bind set; otherwise their default texts are restored.
        if (reviewsList.isEmpty() && !NetworkUtils.isOnline()) {
            holder.noneRatedView.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
            holder.notConnectedView.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
        } else {
            holder.noneRatedView.setText(R.string.none_have_rated);
            holder.notConnectedView.setText(R.string.you_are_not_connected);
        }

        // The show-all listener is set on every bind, even when the control is hidden.
        holder.showAll.setOnClickListener(new ClickDispatcher(this, 21));
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final int getTitle(Integer i) {
        return R.string.friends;
    }

    public final class FriendsViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup reviewItems;
        public TextView notConnectedView;
        public TextView noneRatedView;
        public ViewGroup showAll;

        public FriendsViewHolder(View view) {
            super(view);

            this.reviewItems = (ViewGroup) view.findViewById(R.id.review_items);
            this.showAll = (ViewGroup) view.findViewById(R.id.show_all);
            this.notConnectedView = (TextView) view.findViewById(R.id.you_are_not_connected);
            this.noneRatedView = (TextView) view.findViewById(R.id.none_have_rated);
        }
    }
}
