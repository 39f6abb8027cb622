/*
 * Adapter for a list of the user's vintages, each row showing a wine image and a rating chip.
 * Binding loads the image URI from UserVintageUtils through Picasso, with fit, center crop and a
 * rounded-corner transform, and writes the local review's rating into the chip. Each holder gets
 * one click listener when it is created, which receives the holder itself. A null entry in the
 * list leaves its holder as it was.
 */
package app.market2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.ClickDispatcher;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.elbevik.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import app.campaign2.UserVintageUtils;

import java.util.List;

public final class VintageListAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Held by reference; its size is the item count.
     */
    public final List<UserVintage> vintages;

    public VintageListAdapter(List<UserVintage> vintageList, FragmentActivity fragmentActivity) {
        this.vintages = vintageList;
        this.activity = fragmentActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.vintages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VintageViewHolder vintageViewHolder = (VintageViewHolder) viewHolder;
        UserVintage userVintage = this.vintages.get(i);
        if (userVintage != null) {
            RequestCreator load = Picasso.get().load(UserVintageUtils.getImageUri(userVintage));
            // Only an error image is set; no placeholder is shown while loading.
            load.error(R.drawable.thumbnail_placeholder_square);
            load.fit();
            load.centerCrop();
            load.transform(PicassoHelper.transformationCornerRadiusFourteen);
            load.into(vintageViewHolder.image, null);
            // Without a local review the chip text is cleared, so a recycled holder does not keep
            // its earlier rating.
            if (userVintage.getLocal_review() != null) {
                vintageViewHolder.rating.setText(TextUtils.getRatingString(userVintage.getLocal_review().getRating()));
            } else {
                vintageViewHolder.rating.setText("");
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VintageViewHolder vintageViewHolder = new VintageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upp_part4_detail, viewGroup, false));
        // Set once per holder; the listener gets the holder rather than a position, so the clicked
        // row can be read at click time.
        vintageViewHolder.selectableView.setOnClickListener(new ClickDispatcher(22, this, vintageViewHolder));
        return vintageViewHolder;
    }

    public static final class VintageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final Chip rating;
        public final View selectableView;

        public VintageViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.wine_image);
            this.rating = (Chip) view.findViewById(R.id.rating);
            this.selectableView = view.findViewById(R.id.selectable_view);
        }
    }
}
