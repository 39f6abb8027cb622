/*
 * Binds each TopListItem of a fixed list into an inflated top_list_item row that shows the
 * vintage's name and a wishlist check read from wishlistStates. Every row is created as an
 * ItemHolder, and onBindViewHolder depends on that when it casts the holder. A row tap gets a
 * TopListClickListener only when the item has a vintage, while the wishlist button gets a
 * ClickHandler on every bind. sourceForTopList is a static lookup of the stored list and does not
 * depend on the adapter's rows.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.HashMap;
import java.util.List;

import app.campaign2.BandSource;
import app.database.DatabaseHelper;
import app.listeners2.ClickHandler;
import soltator.web.app.R;

/**
 * The wines of one top list: name, image and a wishlist toggle per row. A row opens the vintage
 * (TopListClickListener); the toggle is handled by ClickHandler kind 2, which records the new
 * state in wishlistStates.
 */
public class TopListAdapter extends RecyclerView.Adapter<TopListAdapter.TopListViewHolder> {
    public final FragmentActivity activity;
    public final List<TopListItem> items;
    /** Wishlist state by vintage id, as toggled on this list. */
    public final HashMap<Long, Boolean> wishlistStates = new HashMap<>();

    public TopListAdapter(FragmentActivity activity, List<TopListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /** Lists with an author are editorial; the others are computed. */
    public static BandSource sourceForTopList(Long topListId) {
        // A null id skips the database lookup, and an id with no stored list loads null; both fall
        // through to the computed source.
        TopList topList = topListId != null ? DatabaseHelper.getTopListDao2().load(topListId) : null;
        if (topList != null && topList.getLocalAuthor() != null) {
            return BandSource.EDITORIAL_TOP_LISTS;
        }
        return BandSource.COMPUTATIONAL_TOP_LISTS;
    }

    public static class TopListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public TopListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }

    public static final class ItemHolder extends TopListViewHolder {
        public final CheckedTextView wishlistButton;

        public ItemHolder(View itemView) {
            super(itemView);
            wishlistButton = itemView.findViewById(R.id.wishlist_button);
        }
    }

    @NonNull
    @Override
    public TopListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself when it lays the
        // holder out.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopListViewHolder holder, int position) {
        TopListItem item = items.get(position);
        VintageBackend vintage = item.getVintage();
        holder.name.setText(vintage != null ? vintage.getName() : null);
        if (vintage != null) {
            // The listener captures the position at bind time, so it stays correct only while the
            // list is not changed without a rebind.
            holder.itemView.setOnClickListener(new TopListClickListener(this, position, vintage, holder));
        } else {
            // Holders are recycled, so the listener must be cleared here; otherwise a row without
            // a vintage would still open the vintage of whatever row the holder showed before.
            holder.itemView.setOnClickListener(null);
        }
        // The cast holds because onCreateViewHolder only ever creates ItemHolder; any other holder
        // type created there would throw ClassCastException here.
        ItemHolder itemHolder = (ItemHolder) holder;
        // Both a missing vintage and a vintage never toggled on this list give null, and the next
        // line shows null as unchecked.
        Boolean wishlisted = vintage != null ? wishlistStates.get(vintage.getId()) : null;
        itemHolder.wishlistButton.setChecked(wishlisted != null && wishlisted);
        // The listener is replaced on every bind, even for items without a vintage, so a recycled
        // button never acts on its previous item.
        itemHolder.wishlistButton.setOnClickListener(new ClickHandler(2, this, itemHolder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
