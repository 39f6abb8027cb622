/*
 * RecyclerView adapter that builds each row in code as a vertical LinearLayout holding two
 * TextViews, the name above the winery. Binding fills both texts and sets a click handler that
 * passes the item and the current list size to the listener; onSuggestionDismissed is not called
 * from this adapter.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.CheckoutItem;

/**
 * Wines suggested as the right match of a scan (the other wines of its winery): name and winery
 * per row; tapping one hands it to the listener with the length of the list.
 */
public final class SuggestedWinesAdapter extends RecyclerView.Adapter<SuggestedWinesAdapter.WineViewHolder> {

    /** The screen offering the suggestions. */
    public interface SearchCategoryListener {
        void onSuggestedWineSelected(CheckoutItem item, int listLength);

        void onSuggestionDismissed();
    }

    public final SearchCategoryListener listener;
    /**
     * Held as given; a null list yields zero rows through getItemCount.
     */
    public final List<CheckoutItem> items;

    public SuggestedWinesAdapter(SearchCategoryListener listener, List<CheckoutItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final WineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels: at density 2.0 the padding is 32 px on the sides and 16 px at
        // top and bottom.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WineViewHolder(row);
    }

    @Override
    public final void onBindViewHolder(WineViewHolder holder, int position) {
        final CheckoutItem item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.wineryView.setText(item.getWineryName());
        // items.size() is read at tap time, so the listener gets the list's length as it stands
        // then.
        holder.itemView.setOnClickListener(view -> listener.onSuggestedWineSelected(item, items.size()));
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static final class WineViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView wineryView;

        public WineViewHolder(LinearLayout row) {
            super(row);
            // The text views are created and added once per holder, then reused across binds.
            nameView = new TextView(row.getContext());
            wineryView = new TextView(row.getContext());
            row.addView(nameView);
            row.addView(wineryView);
        }
    }
}
