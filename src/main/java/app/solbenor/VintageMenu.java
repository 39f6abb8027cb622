/*
 * Lists a vintage's menu rows from items. The header count is the list size, and each row is
 * inflated from vintage_menu_item and bound from the VintageMenuItem at its position.
 * notifyItemsChanged redraws every row that has a given id. Callers fill and order items, and each
 * row's icon, text, tap and end action come from its own item.
 */
package app.solbenor;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

/**
 * The user's own entries for a vintage (price, place, note, cellar, wishlist, other vintages), one
 * row per VintageMenuItem, in the order of items. Row taps start screens from activity.
 */
public final class VintageMenu extends OptionalHeaderAdapter {
    /**
     * An id that items may share; notifyItemsChanged(DEFAULT_ID) redraws every row built with it.
     */
    public static final int DEFAULT_ID = 0;

    public final ArrayList<VintageMenuItem> items = new ArrayList<>();
    public final AppCompatActivity activity;

    public VintageMenu(StableIdAdapter adapter, AppCompatActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public final int getHeaderCount() {
        // Each item is one header row, so an empty list shows nothing.
        return items.size();
    }

    /** Redraws the rows of the items with the given id. */
    public final void notifyItemsChanged(int id) {
        // Ids need not be unique, and every match is redrawn. Example: items with ids 0, 3 and 0
        // redraw positions 0 and 2 for id 0.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) {
                notifyBinderItemChanged(i);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vintage_menu_item, parent, false);
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
        VintageMenuItem item = items.get(position);
        holder.iconView.setImageResource(item.iconRes);
        // Some entries carry markup (a line break, a grey hint).
        holder.textView.setText(item.text != null ? Html.fromHtml(item.text, Html.FROM_HTML_MODE_LEGACY) : null);
        holder.itemView.setOnClickListener(item.listener);
        // Clickable is set from the item each time, because passing a null listener does not undo
        // the clickable state a recycled row had.
        holder.itemView.setClickable(item.listener != null);
        // The action shows only when it has a label. Its icon is optional, and 0 puts no drawable
        // at the start.
        if (item.actionTextRes != null) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(item.actionTextRes);
            holder.actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.actionIconRes != null ? item.actionIconRes : 0, 0, 0, 0);
            holder.actionView.setOnClickListener(item.actionListener);
        } else {
            holder.actionView.setVisibility(View.GONE);
            // A hidden action also loses its listener, so a recycled row cannot fire an earlier
            // item's action.
            holder.actionView.setOnClickListener(null);
        }
    }

    public static final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView textView;
        public final TextView actionView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.menu_item_icon);
            this.textView = (TextView) itemView.findViewById(R.id.menu_item_text);
            this.actionView = (TextView) itemView.findViewById(R.id.menu_item_action);
        }
    }
}
