/*
 * Shows a list of flavor keyword and group pairs, one text view per row: the keyword's name as its
 * text and its group's colour resource as its text colour.
 */
package app.market2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.List;

import app.checkout3.DispatchClickListener;
import soltator.web.app.R;

/**
 * The food pairings of one explored wine, one coloured note per row; a tap opens the wine through
 * the handler.
 */
public final class PairingsAdapter extends RecyclerView.Adapter<PairingsAdapter.PairingViewHolder> {
    public final Object handler;
    /**
     * Null until assigned; getItemCount then returns 0, so nothing is bound. Callers must notify
     * the adapter after replacing it.
     */
    public List<FlavorKeywordAndGroup> items;

    public PairingsAdapter(Object handler) {
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PairingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // and RecyclerView gives the row default ones.
        TextView textView = (TextView) View.inflate(parent.getContext(), R.layout.text_view_flavor_note, null);
        return new PairingViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(PairingViewHolder holder, int position) {
        FlavorKeywordAndGroup item = items.get(position);
        Context context = holder.textView.getContext();
        // A colour resource id, resolved against the row's context on the next lines.
        int colorResourceId = item.flavorGroup.getColorResourceId();
        holder.textView.setText(item.flavorKeyword.name);
        holder.textView.setTextColor(ContextCompat.getColor(context, colorResourceId));
        // A new listener on every bind, holding this adapter and a fixed code; the row's position
        // is not passed to it.
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 20));
    }

    public static final class PairingViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public PairingViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
