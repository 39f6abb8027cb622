/*
 * Shows one row holding a nested vertical list of ranked users, and only while visible is set and
 * rankings is non-empty. The outer binder reports 0 or 1 items. Its row inflates the band layout
 * and plugs adapterCallback in as the nested adapter, which reads rankings directly by position.
 * After replacing rankings, call update so both the nested list and the outer count refresh;
 * showLoading and hideLoading only flip visibility and refresh the outer count.
 */
package app.sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Rank;

import java.util.ArrayList;
import java.util.List;

import app.base.AdapterListener;
import app.campaign.ElbeVikBinder.ElbeVikViewHolder;
import app.listeners.CallbackDispatcher;
import app.social.adapters.UserViewHolder;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The top users of the user's country, shown in the find-friends list while no source is
 * selected and the query is empty (showLoading/hideLoading); the list comes from the rankings
 * request (rankingKey is the country asked for).
 */
public final class AdapterHolder extends BaseDataBinder<ElbeVikViewHolder> {
    public final FragmentActivity activity;
    public String rankingKey;
    /**
     * Starts empty rather than null, so the row stays hidden until rankings arrive; the null
     * checks below still cover a null assignment.
     */
    public List<Rank> rankings = new ArrayList<>();
    public boolean visible;
    public final AdapterCallback adapterCallback = new AdapterCallback();

    /** The ranked users' rows; a follow change rebinds them. */
    public final class AdapterCallback extends RecyclerView.Adapter<UserViewHolder> {
        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friend_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            Rank rank = rankings.get(position);
            // Each row gets the activity, a CallbackDispatcher wrapping this nested adapter, and
            // the rank's user and description.
            holder.bind(activity, new CallbackDispatcher(this, 16), rank.user, rank.description);
        }

        @Override
        public int getItemCount() {
            return rankings != null ? rankings.size() : 0;
        }
    }

    public AdapterHolder(AdapterListener adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    public void showLoading() {
        visible = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        visible = false;
        notifyDataSetChanged();
    }

    /** Shows the rankings now held. */
    @Override
    public void update() {
        // Both are notified: the nested list redraws its rows, and the outer count may move
        // between 0 and 1 when rankings turns empty or non-empty.
        adapterCallback.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: visible true with three rankings gives 1; visible true with an empty list, or
        // visible false with any list, gives 0.
        return visible && rankings != null && !rankings.isEmpty() ? 1 : 0;
    }

    @Override
    public ElbeVikViewHolder createViewHolder(ViewGroup parent) {
        ElbeVikViewHolder holder = new ElbeVikViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.market_band_base_layout, parent, false));
        holder.title.setText(R.string.find_friends_top_users);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The one adapterCallback instance is shared, so rankings set later show through this
        // holder once update runs.
        holder.recyclerView.setAdapter(adapterCallback);
        return holder;
    }
}
