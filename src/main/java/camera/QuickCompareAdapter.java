/*
 * Shows quick-compare scans as a RecyclerView list of thumbnails with a colored rating bubble.
 * Each row's look comes from its QuickCompare's label scan. An id of 0 shows a placeholder, and a
 * missing match status shows a spinner. A match shows the rating tinted from a gradient bitmap,
 * and a failed match or upload adds an overlay with a retry button. Thumbnails load through
 * Picasso with a rounded white border, using a cached bitmap as placeholder. On load error,
 * ThumbnailLoadCallback decodes the file itself. Items added through addItem are flagged so their
 * rating fades in the first time it is shown.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.WineImage;

import imageloading.BitmapLruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import app.campaign2.VintageImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class QuickCompareAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; the positions passed to the notify calls are indexes into this list.
     */
    public final List<QuickCompare> items = new ArrayList<>();
    public final Context context;
    /**
     * Receives picture taps through onImageClick; while null, taps are ignored.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Ids of items added through addItem whose rating has not been shown yet; an entry is removed
     * once its fade-in runs.
     */
    public final HashMap<Long, Boolean> pendingFlashes = new HashMap<>();
    /**
     * Bitmaps keyed by "quickcompare" plus the item id, used as the placeholder while Picasso
     * loads or as the image when there is no WineImage.
     */
    public BitmapLruCache bitmapCache = new BitmapLruCache(100000);
    /**
     * Decoded once in the constructor; ratingColor samples its top row.
     */
    public final Bitmap gradientBitmap;
    public final Transformation thumbTransform;

    public QuickCompareAdapter(FragmentActivity fragmentActivity) {
        super();
        this.context = fragmentActivity;
        gradientBitmap = BitmapFactory.decodeResource(fragmentActivity.getResources(), R.drawable.ranks_color_gradient_compressed);
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.borderColor(-1); // white
        builder.borderWidth(androidx.appcompat.widget.j_2.N(1f));
        builder.cornerRadius(4f);
        builder.oval(false);
        this.thumbTransform = builder.build();
        this.jobManager = dagger.hilt.EntryPoints.get(fragmentActivity.getApplicationContext(), app.api2.AppComponent2.class).jobManager();
    }

    /** Runs the label edits made from a row's menu. */
    public com.birbit.android.jobqueue.JobManager jobManager;

    /** A tap on a row's picture is handed to the item click listener. */
    public void onImageClick(android.widget.ImageView imageView, int position) {
        // The parent is passed as null because no AdapterView is involved. getItemId is not
        // overridden here, so the id passed is RecyclerView.NO_ID.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, imageView, position, getItemId(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void addItem(QuickCompare quickCompare) {
        // The item is flagged so its rating fades in on the first bind that finds a match status;
        // the flag stays until then.
        items.add(quickCompare);
        notifyItemInserted(getItemCount() - 1);
        pendingFlashes.put(quickCompare.getId(), true);
    }

    /**
     * Linear search by label id. On a hit the item is refreshed before its index is returned; -1
     * means no item matched.
     */
    public int findPositionByLabelId(long labelId) {
        int i = 0;
        for (QuickCompare next : items) {
            // A null label id never matches; checking it first also keeps the Long from being
            // unboxed while null.
            if (next.getLabel_id() == null || next.getLabel_id() != labelId) {
                i++;
            } else {
                next.refresh();
                return i;
            }
        }
        return -1;
    }

    // Picks the color for a rating from the gradient bitmap.
    public int ratingColor(float rating) {
        // Maps a rating to a gradient column: rating × 51.2, truncated and clamped to 0–255. For
        // example, 3.5 gives 179.2 → column 179, and 5.0 gives 256 → 255. This assumes the bitmap
        // is at least 256 pixels wide, or getPixel throws.
        int i;
        // A recycled bitmap cannot be read, so color 0 (transparent) is returned instead.
        if (gradientBitmap.isRecycled()) {
            return 0;
        }
        int index = (int) (rating * 51.2f);
        if (index < 0) {
            i = 0;
        } else {
            i = index > 255 ? 255 : index;
        }
        return gradientBitmap.getPixel(i, 0);
    }

    /**
     * Only an item with a nonzero id is deleted; in either case the row is dropped from the list
     * and the removal is notified.
     */
    public void removeItem(int i) {
        QuickCompare quickCompare = this.items.get(i);
        if (quickCompare.getId() != 0) {
            quickCompare.delete();
        }
        this.items.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        QuickCompareViewHolder quickCompareViewHolder = (QuickCompareViewHolder) viewHolder;
        QuickCompare quickCompare = items.get(i);
        // An id of 0 shows the bare placeholder with the rating, spinner, overlay and retry button
        // hidden.
        if (quickCompare.getId() == 0) {
            quickCompareViewHolder.ratingText.setVisibility(View.GONE);
            quickCompareViewHolder.darkOverlay.setVisibility(View.GONE);
            quickCompareViewHolder.retryButton.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the bubble's space in the layout.
            quickCompareViewHolder.ratingBubble.setVisibility(View.INVISIBLE);
            quickCompareViewHolder.progressBar.setVisibility(View.GONE);
            quickCompareViewHolder.image.setImageResource(R.drawable.quickcompare_item_placeholder);
        } else {
            Objects.toString(quickCompare.getLabelScan().getMatch_status());
            // With no match status yet, only the spinner shows.
            if (quickCompare.getLabelScan().getMatch_status() == null) {
                quickCompareViewHolder.ratingText.setVisibility(View.GONE);
                quickCompareViewHolder.ratingBubble.setVisibility(View.INVISIBLE);
                quickCompareViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                quickCompareViewHolder.progressBar.setVisibility(View.GONE);
                quickCompareViewHolder.ratingText.setVisibility(View.VISIBLE);
                quickCompareViewHolder.ratingBubble.setVisibility(View.VISIBLE);
                Boolean bool = pendingFlashes.get(quickCompare.getId());
                // Items flagged by addItem fade their rating in once; the flag is then dropped, so
                // later binds show it directly.
                if (bool != null && bool) {
                    quickCompareViewHolder.ratingText.setAlpha(0);
                    quickCompareViewHolder.ratingText.animate().alpha(1f).start();
                    pendingFlashes.remove(quickCompare.getId());
                }
                // Without a vintage or its statistics, the bubble shows "?" on a fixed dark tint.
                if (quickCompare.getLabelScan().getVintage() == null || quickCompare.getLabelScan().getVintage().getLocal_statistics() == null) {
                	quickCompareViewHolder.ratingText.setText("?");
                	quickCompareViewHolder.ratingBubble.getBackground().setColorFilter(Color.parseColor("#1E1E1E"), PorterDuff.Mode.SRC_ATOP);
                } else {
                	String ratingAsText = null;
                	// A null or non-positive average shows "-"; a positive one is printed in its
                	// string form.
                	if (quickCompare.getLabelScan().getVintage().getLocal_statistics().getRatings_average() != null
                			&& quickCompare.getLabelScan().getVintage().getLocal_statistics().getRatings_average().floatValue() > 0 ) {
                		ratingAsText = String.valueOf(quickCompare.getLabelScan().getVintage().getLocal_statistics().getRatings_average());
                	} else {
                		ratingAsText = "-";
                	}
                	quickCompareViewHolder.ratingText.setText(ratingAsText);
                	
                	// The tint uses the average even when it is zero or negative, which
                	// ratingColor clamps to column 0; a null average also maps to column 0.
                	if (quickCompare.getLabelScan().getVintage().getLocal_statistics().getRatings_average() != null) {
                		quickCompareViewHolder.ratingBubble.getBackground().setColorFilter(ratingColor(quickCompare.getLabelScan().getVintage().getLocal_statistics().getRatings_average().floatValue()), PorterDuff.Mode.SRC_ATOP);
                	} else {
                		quickCompareViewHolder.ratingBubble.getBackground().setColorFilter(ratingColor(0), PorterDuff.Mode.SRC_ATOP);
                	}
                }
            }
            // A failed match or a failed upload shows the overlay and retry button; this check
            // also runs while the spinner is showing.
            if (quickCompare.getLabelScan().getMatch_status() == MatchStatus.Failed || UploadStatus.Failed == quickCompare.getLabelScan().getUpload_status()) {
                quickCompareViewHolder.darkOverlay.setVisibility(View.VISIBLE);
                quickCompareViewHolder.retryButton.setVisibility(View.VISIBLE);
            } else {
                quickCompareViewHolder.darkOverlay.setVisibility(View.GONE);
                quickCompareViewHolder.retryButton.setVisibility(View.GONE);
            }

            WineImage wineImage = quickCompare.getLabelScan().getWineImage();
            if (wineImage != null) {
                Uri imageUri = VintageImageUtils.getImageUri(wineImage);
                if (imageUri != null) {
                    imageUri.toString();
                    // The cached bitmap for this id becomes the placeholder; if none is cached,
                    // the drawable wraps null.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), this.bitmapCache.get("quickcompare" + quickCompare.getId()));
                    // These are resource ids, which resizeDimen resolves to pixel sizes.
                    int thumbWidth = R.dimen.quick_compare_thumb_width;
                    int thumbHeight = R.dimen.quick_compare_thumb_height;
                    RequestCreator request = Picasso.get().load(imageUri);
                    request.placeholder(bitmapDrawable);
                    request.resizeDimen(thumbWidth, thumbHeight);
                    Transformation transform = this.thumbTransform;
                    request.transform(transform);
                    // On a load failure the callback decodes the file itself and sets it on this
                    // holder.
                    request.into(quickCompareViewHolder.image, new ThumbnailLoadCallback(imageUri, quickCompareViewHolder));
                }
            } else {
                // With no WineImage, only a cached bitmap that has not been recycled is shown;
                // otherwise the image view is left unchanged.
                Bitmap cachedBitmap = this.bitmapCache.get("quickcompare" + quickCompare.getId());
                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                    quickCompareViewHolder.image.setImageBitmap(cachedBitmap);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuickCompareViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quick_compare_item, viewGroup, false));
    }

    /**
     * Holds one row's views; the container and the retry button get click listeners built from
     * this holder.
     */
    public final class QuickCompareViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView ratingText;
        public ImageView ratingBubble;
        public RelativeLayout container;
        public ProgressBar progressBar;
        public ImageView darkOverlay;
        public ImageView retryButton;

        public QuickCompareViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.image = view.findViewById(R.id.image);
            this.ratingBubble = view.findViewById(R.id.rating_bubble);
            this.ratingText = view.findViewById(R.id.rating);
            this.progressBar = view.findViewById(R.id.progress_bar);
            this.darkOverlay = view.findViewById(R.id.dark_overlay);
            this.retryButton = view.findViewById(R.id.retry);
            this.container.setOnClickListener(new com.google.android.material.textfield.j_2(this, 27));
            this.retryButton.setOnClickListener(new com.facebook.d_2(this, 25));
        }
    }
}
