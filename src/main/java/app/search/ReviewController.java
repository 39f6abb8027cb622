/*
 * Adds at most one empty-state row to a shared list. show and hide flip visible and notify, and
 * getItemCount turns that flag into one row or none. Each bind fills the message from the
 * find_friends_no_friends_on string, with a source name taken from the listener, else from the
 * activity as a SearchHost, else empty.
 */
package app.search;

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
 * The find-friends empty state: shown (show/hide) when the selected source gave no friends, it
 * names that source.
 */
public final class ReviewController extends BaseDataBinder<RecyclerView.ViewHolder> {

    /** Names the selected source; an empty title when none is selected. */
    public interface Listener {
        String getTitle();
    }

    /** A host screen that gives the empty-state text of its friends list. */
    public interface SearchHost {
        String getEmptyMessage();
    }

    public final FragmentActivity activity;
    public Listener listener;
    public boolean visible;

    public ReviewController(AdapterListener adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    public void show() {
        visible = true;
        notifyDataSetChanged();
    }

    public void hide() {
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
        // The shared find_friends_message_item layout has an action button, and this row hides it;
        // the no-matches row in ShareController instead uses it to invite.
        view.findViewById(R.id.action_button).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener takes precedence over the activity, so setting one overrides a SearchHost
        // activity. The text is recomputed on every bind, so a changed source shows after the next
        // show or hide.
        String source;
        if (listener != null) {
            source = listener.getTitle();
        } else if (activity instanceof SearchHost) {
            source = ((SearchHost) activity).getEmptyMessage();
        } else {
            source = "";
        }
        ((TextView) holder.itemView.findViewById(R.id.message))
            .setText(activity.getString(R.string.find_friends_no_friends_on, source));
    }
}
