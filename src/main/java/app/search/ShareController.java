/*
 * Adds at most one no-matches row: showLoading and hideLoading set visible and notify, and
 * getItemCount maps the flag to one row or none. The row's action button is relabelled to invite
 * friends; tapping it opens a share chooser with a plain-text invite message. Each bind rebuilds
 * the message from find_friends_no_results plus the query, read from the listener, else a
 * SearchHost activity, else a ShareListener activity.
 */
package app.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The find-friends "no matches" row (showLoading/hideLoading): tells that nobody matched and
 * offers to invite friends with a share.
 */
public final class ShareController extends BaseDataBinder<RecyclerView.ViewHolder> {

    /** Gives the query that found nobody. */
    public interface Listener {
        String getSearchQuery();
    }

    /** A host screen with its own search field. */
    public interface SearchHost {
        String getSearchText();

        void clearSearchText();
    }

    /** A host screen with several search pages, each with its own query. */
    public interface ShareListener {
        String getCurrentQuery();

        void clearQuery();

        String getDefaultQuery();
    }

    public final FragmentActivity activity;
    public Listener listener;
    public boolean visible;

    public ShareController(AdapterListener adapter, FragmentActivity activity) {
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

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friends_message_item, parent, false);
        TextView button = view.findViewById(R.id.action_button);
        button.setText(R.string.find_friends_invite);
        // The click sends ACTION_SEND through a chooser so the user picks the app; the text sent
        // is the fixed invite message, not the query.
        button.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.find_friends_invite_message));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A listener takes precedence over the activity, and an activity that implements both host
        // interfaces is read as a SearchHost.
        String query;
        if (listener != null) {
            query = listener.getSearchQuery();
        } else if (activity instanceof SearchHost) {
            query = ((SearchHost) activity).getSearchText();
        } else if (activity instanceof ShareListener) {
            query = ((ShareListener) activity).getCurrentQuery();
        } else {
            query = "";
        }
        TextView message = holder.itemView.findViewById(R.id.message);
        // The query is appended after a colon only when it is non-empty. For the query "merlot"
        // the text is the no-results string followed by ": merlot"; for null or "" it is the
        // string alone.
        message.setText(activity.getString(R.string.find_friends_no_results) + (query == null || query.isEmpty() ? "" : ": " + query));
    }
}
