package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import binders.BaseController;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The "show more" row under a collapsed list: one row while showing, none once the list is
 * expanded. The listener expands the list.
 */
public final class ShowMoreAdapter extends BaseDataBinder<RecyclerView.ViewHolder> {
    public final AtomicBoolean showing = new AtomicBoolean(true);
    public View.OnClickListener listener;

    public ShowMoreAdapter(BaseController manager) {
        super(manager);
    }

    @Override
    public int getItemCount() {
        return showing.get() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_more_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(listener);
    }
}
