/*
 * Lists related wine styles as plain TextView rows, one per WineStyleRelated entry. Each row's
 * name is looked up by related id in the local style table at bind time, not when the list is
 * built. A RowClickListener of kind 2 is attached once per created holder and handles taps.
 */
package app.styles;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;

import java.util.List;

import app.database.DatabaseHelper;
import app.market2.RowClickListener;

/**
 * The styles related to a wine style, one row each; a tap opens the related style's page
 * (RowClickListener kind 2).
 */
public final class StyleRelatedAdapter extends RecyclerView.Adapter<StyleRelatedAdapter.StyleRelatedViewHolder> {
    public final Context context;
    /**
     * Read directly by position. The adapter is not told of changes, so callers that change this
     * list must notify it themselves.
     */
    public final List<WineStyleRelated> items;

    public StyleRelatedAdapter(Context context, List<WineStyleRelated> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public StyleRelatedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is a bare TextView created in code with no layout inflation. The holder keeps it
        // as nameView.
        StyleRelatedViewHolder holder = new StyleRelatedViewHolder(new TextView(parent.getContext()));
        // Set once when the holder is created, not on bind, so the same listener serves every item
        // later bound to this recycled holder.
        holder.itemView.setOnClickListener(new RowClickListener(2, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleRelatedViewHolder holder, int position) {
        // The name comes from the stored style; a style not stored shows no name.
        WineStyle style = DatabaseHelper.getWineStyleDao2().load(items.get(position).getRelated_id());
        holder.nameView.setText(style != null ? style.getName() : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class StyleRelatedViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public StyleRelatedViewHolder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }
}
