/*
 * Shows the User objects held in items as RecyclerView rows inflated from itemLayoutId; each row
 * is bound through UserViewHolder with the activity, a callback wrapping this adapter and the
 * user's bio.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.social.adapters.UserViewHolder;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.ArrayList;

import soltator.web.app.R;

public final class FindFriendsAdapter extends RecyclerView.Adapter<UserViewHolder> {
    public FragmentActivity activity;
    public final ArrayList<User> items = new ArrayList<>();
    /**
     * Read in onCreateViewHolder, so a change affects only holders created after it.
     */
    public int itemLayoutId = R.layout.find_friend_user_item;

    public FindFriendsAdapter(final FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final User user = items.get(position);
        // A new callback is built on every bind, each wrapping this adapter.
        holder.bind(activity, new com.facebook.appevents.ml.a_2(this, 15), user, user.getBio());
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new UserViewHolder(v);
    }
}
