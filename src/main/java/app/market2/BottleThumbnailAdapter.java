/*
 * Abstract RecyclerView adapter that shows at most four bottle thumbnails, each with a count
 * badge, while subclasses supply the data through the abstract getters. getItemCount caps the rows
 * at four, and when more items exist the fourth slot becomes a gray "+N" tile instead of a bottle.
 * Normal slots load the image with Picasso only when both a vintage and a URI are present, call
 * the onBindExtras hook, then show the count. onCreateViewHolder always returns a
 * BottleViewHolder, which the generic onBindViewHolder relies on for its cast.
 */
package app.market2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.ImageTransforms;

import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public abstract class BottleThumbnailAdapter extends RecyclerView.Adapter {
    public final Context context;

    public static final class BottleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bottleImage;
        public final TextView countText;
        public final TextView extraText;
        public final ImageView unavailableIcon;

        public BottleViewHolder(View view) {
            super(view);
            this.bottleImage = (ImageView) view.findViewById(R.id.bottle_image_view);
            this.countText = (TextView) view.findViewById(R.id.bottle_count_text_view);
            this.unavailableIcon = (ImageView) view.findViewById(R.id.vintage_unavailable_image_view);
            this.extraText = (TextView) view.findViewById(R.id.extra_bottles_text_view);
        }
    }

    public BottleThumbnailAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    public abstract int getBottleCount(int position);

    public abstract Uri getImageUri(int position);

    public abstract int getItemTotal();

    public abstract void onBindExtras();

    public abstract VintageBackend getVintage(int position);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Example: 2 items give 2 slots, 4 give 4, and 9 still give 4.
        return Math.min(getItemTotal(), 4);
    }

    public void onBindViewHolder(BottleViewHolder bottleViewHolder, int position) {
        // Holders are recycled, so every optional view is hidden (8 is GONE) and the placeholder
        // restored before this slot is filled.
        bottleViewHolder.countText.setVisibility(8);
        bottleViewHolder.unavailableIcon.setVisibility(8);
        bottleViewHolder.extraText.setVisibility(8);
        bottleViewHolder.bottleImage.setImageResource(R.drawable.thumbnail_placeholder_square);
        // Example: 7 items show slots 0 to 2 as bottles and slot 3 as "+4", which counts the item
        // in slot 3 itself; with exactly 4 items slot 3 stays a normal bottle.
        if (position == 3 && getItemTotal() > 4) {
            // The last slot shows how many bottles are not listed
            int extraCount = getItemTotal() - 4 + 1;
            bottleViewHolder.extraText.setText("+" + extraCount);
            bottleViewHolder.extraText.setVisibility(0);
            bottleViewHolder.bottleImage.setImageResource(R.drawable.rounded_gray_background);
        } else {
            if (getVintage(position) != null) {
                Uri imageUri = getImageUri(position);
                // With no vintage or no URI the square placeholder set above stays in place.
                if (imageUri != null) {
                    RequestCreator request = Picasso.get().load(imageUri);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(ImageTransforms.getTransforms());
                    request.into(bottleViewHolder.bottleImage, null);
                }
            }
            // Called once per normal slot with no arguments, before the count is written.
            onBindExtras();
            bottleViewHolder.countText.setText(String.valueOf(getBottleCount(position)));
            bottleViewHolder.countText.setVisibility(0);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((BottleViewHolder) viewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.overview_bottle_item, viewGroup, false);
        return new BottleViewHolder(view);
    }
}
