/*
 * Lists reasons, one row per IxdaTixReason, each showing its text and, optionally, a start icon.
 * The first row can optionally be styled as a header. newViewHolder inflates reason_item and
 * attaches a RowClickListener built from the adapter and the holder. bindViewHolder fills in the
 * text, icon and background from the reasons list and two flags fixed at construction.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.elbevik.R;

import java.util.List;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import app.market2.RowClickListener;
import app.market2.IxdaTixReasonsSection;
import androidx.core.content.ContextCompat;

public final class ReasonsAdapter extends BaseDataBinder {
    public final AppCompatActivity activity;
    public final AdapterListener config;
    /**
     * Stored for use by click handling; this class never calls it directly.
     */
    public final IxdaTixReasonsSection.ReasonSelectionListener listener;

    /**
     * The constructor keeps the caller's list reference; it may be null, which getItemCount treats
     * as empty.
     */
    public final List<IxdaTixReason> reasons;

    /**
     * When true, row 0 gets the header drawable and every other row the glass_bright color.
     */
    public final boolean highlightHeader;
    /**
     * Final, so when false no row's compound drawables are ever changed by this adapter.
     */
    public final boolean showIcons;

    public ReasonsAdapter(AdapterListener config, AppCompatActivity activity, List<IxdaTixReason> reasons, IxdaTixReasonsSection.ReasonSelectionListener listener, boolean showIcons, boolean highlightHeader) {
        super(config);
        this.config = config;
        this.activity = activity;
        this.reasons = reasons;
        this.listener = listener;
        this.showIcons = showIcons;
        this.highlightHeader = highlightHeader;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
        // Safe to index because positions come from getItemCount, which is the list size.
        IxdaTixReason reason = reasons.get(position);

        viewHolder.text.setText(reason.text);

        if (showIcons) {
            // The icon is applied only when icons are enabled and the reason has an icon type, the
            // drawable of that name (none when the app has no such drawable). It
            // goes at the start of the text, and the 0s leave no drawable on the other sides.
            if (reason.iconType != null) {
                viewHolder.text.setCompoundDrawablesWithIntrinsicBounds(viewHolder.text.getResources().getIdentifier(reason.iconType, "drawable", viewHolder.text.getContext().getPackageName()), 0, 0, 0);
            } else {
                // Clears any icon a recycled row kept from a previous reason that had one.
                viewHolder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        if (highlightHeader) {
            // Both branches set a background, so a recycled row that once was row 0 loses the
            // header look when it moves.
            if (position == 0) {
                viewHolder.itemView.setBackgroundResource(R.drawable.field_type_list_header_item_background);
            } else {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.glass_bright));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return reasons != null ? reasons.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reason_item, parent, false);

        // Return a new holder instance
        RecyclerView.ViewHolder vh = new ReasonViewHolder(v);
        // The listener is built once per created holder, not on every bind.
        vh.itemView.setOnClickListener(new RowClickListener(1, this, vh));

        return vh;
    }

    public final static class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ReasonViewHolder(View v) {
            super(v);
            // findViewById returns null when the id is absent, so the layout must contain
            // R.id.value or bindViewHolder throws on setText.
            text = (TextView) v.findViewById(R.id.value);
        }
    }
}
