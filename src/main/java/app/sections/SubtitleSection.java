/*
 * Binds one full-width TextView showing subtitle. The click listener is attached only when
 * foldable is true.
 */
package app.sections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binders.BaseController;
import binders.BaseDataBinder;

/**
 * The subtitle row of a section; when the section folds, tapping it opens or folds the list.
 */
public final class SubtitleSection extends BaseDataBinder<RecyclerView.ViewHolder> {
    public final String subtitle;
    public final boolean foldable;
    public final View.OnClickListener listener;

    public SubtitleSection(BaseController controller, String subtitle, boolean foldable, View.OnClickListener listener) {
        super(controller);
        this.subtitle = subtitle;
        this.foldable = foldable;
        // The listener is kept even when foldable is false, but it is only used for foldable
        // sections.
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(subtitle);
        // Passing null for sections that don't fold clears any listener a recycled view kept from
        // an earlier bind.
        holder.itemView.setOnClickListener(foldable ? listener : null);
    }
}
