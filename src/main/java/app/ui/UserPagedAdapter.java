/*
 * Shows a paged list of users and appends one loading row while loadState is RUNNING. The extra
 * row changes the count, so callers must notify the adapter when loadState changes. Identity in
 * diffs comes from user ids and content equality from toString.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;
import app.social.adapters.UserViewHolder;
import app.workstate.WorkState;

import com.soltator.databasemanager.vivinomodels.User;

import soltator.web.app.R;

public final class UserPagedAdapter extends PagedListAdapter<User, RecyclerView.ViewHolder> {
    public WorkState loadState;
    public final FragmentActivity activity;

    public UserPagedAdapter(FragmentActivity activity) {
        super(diffCallback);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Twenty loaded users while RUNNING give a count of 21.
        return super.getItemCount() + (WorkState.RUNNING.equals(loadState) ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the extra last slot is type 0: with a count of 21, position 20 is the loading row
        // and 0 to 19 are users.
        return WorkState.RUNNING.equals(loadState) && position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            // The differ's item: loads around the position, or throws when there is no list.
            Object item = getItem(position);
            User user = (User) item;
            // PagedList returns null for placeholders not yet loaded; such rows are left unbound.
            if (user != null)
                ((UserViewHolder)holder).bind(activity, new CallbackDispatcher(this, 17), user, user.getBio());
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 builds a user row; any other type builds the loading row.
        if (viewType == 1)
            return new UserViewHolder(
                    android.support.v4.media.d_2.h(parent, R.layout.find_friend_user_item_full_width, parent, false));

        return new LoadingViewHolder(
                android.support.v4.media.d_2.h(parent, R.layout.explore_results_loading, parent, false));
    }

    public static final UserDiffCallback diffCallback = new UserDiffCallback();

    private static final class UserDiffCallback extends DiffUtil.ItemCallback<User> {
        @Override
        public final boolean areContentsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            // Two users count as unchanged only when their toString output matches exactly.
            return oldItem.toString().equals(newItem.toString());
        }

        @Override
        public final boolean areItemsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    }
}
