package app.solbenor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.AdapterListener;
import binders.BaseDataBinder;

/**
 * The rows of the user's own entries for a vintage on the wine page (cellar, price, place, note,
 * wishlist...), one row per VintageMenuItem in the order of items. The activity starts what the
 * rows open.
 */
public final class VintageMenu extends BaseDataBinder<VintageMenu.ItemViewHolder> {
    public static final int DEFAULT_ID = 0;

    public final AppCompatActivity activity;
    public final ArrayList<VintageMenuItem> items = new ArrayList<>();

    public VintageMenu(AdapterListener adapter, AppCompatActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder newViewHolder(ViewGroup parent) {
        return new ItemViewHolder(parent.getContext());
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        VintageMenuItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.text.setText(item.text);
        holder.itemView.setOnClickListener(item.listener);
        holder.itemView.setClickable(item.listener != null);
        if (item.actionTextRes != null || item.actionIconRes != null) {
            holder.action.setVisibility(android.view.View.VISIBLE);
            holder.action.setText(item.actionTextRes != null ? activity.getString(item.actionTextRes) : null);
            holder.action.setCompoundDrawablesRelativeWithIntrinsicBounds(item.actionIconRes != null ? item.actionIconRes : 0, 0, 0, 0);
            holder.action.setOnClickListener(item.actionListener);
        } else {
            holder.action.setVisibility(android.view.View.GONE);
            holder.action.setOnClickListener(null);
        }
    }

    /** A row: the icon, the text and the action, side by side. */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final TextView action;

        public ItemViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setPaddingRelative(padding, 0, padding, 0);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            action = new TextView(context);
            row.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
