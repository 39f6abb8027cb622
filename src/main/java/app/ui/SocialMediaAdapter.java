/*
 * Shows social networks as icon-and-label rows inflated from item_social_media_source. Callers
 * build a SocialMediaItem with its own click listener and add it through addItem, which appends it
 * and announces the single insertion. Binding attaches that item's listener to the whole row, so
 * what a tap does is decided entirely by the caller.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import soltator.web.app.R;

/** The social networks offered for finding friends, in the order they are added. */
public final class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder> {

    /** One network: its icon, its name and what a tap does. */
    public static final class SocialMediaItem {
        /**
         * Drawable resource id passed to setImageResource.
         */
        public final int iconRes;
        /**
         * String resource id, passed to setText as a resource rather than as literal text.
         */
        public final int labelRes;
        /**
         * Set on the whole row at bind time. A null listener leaves the row with no click
         * handling.
         */
        public final View.OnClickListener clickListener;

        public SocialMediaItem(int iconRes, int labelRes, View.OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.clickListener = clickListener;
        }
    }

    public static final class SocialMediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public SocialMediaViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder, so binding does not search the view tree.
            icon = view.findViewById(R.id.social_media_icon);
            label = view.findViewById(R.id.social_media_label);
        }
    }

    public final FragmentActivity activity;
    public final ArrayList<SocialMediaItem> items = new ArrayList<>();

    public SocialMediaAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void addItem(SocialMediaItem item) {
        items.add(item);
        // The notified position is the new last index, e.g. adding a third item notifies position
        // 2.
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public SocialMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SocialMediaViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_media_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SocialMediaViewHolder holder, int position) {
        SocialMediaItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.label.setText(item.labelRes);
        // Replaces any listener left from the item this recycled row showed before.
        holder.itemView.setOnClickListener(item.clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
