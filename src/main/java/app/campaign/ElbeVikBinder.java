/*
 * Fills a section header view holder from an ElbeVikModel in one bind pass. It sets the title and
 * an optional subtitle, and picks one of three backgrounds: particles, bubbles, or a remote or
 * local image. It then shows an optional profile image with its badge and an optional footer, and
 * sets the inner list's adapter. Each background, profile, badge, subtitle and footer view has its
 * visibility set on every call, so a recycled holder shows only the current model's parts.
 */
package app.campaign;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.elbevik.R;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.ParticlesTextureView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.StardustTextureView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.ui.VintageListAdapter;

/**
 * Binds a market section header: title, subtitle, background, profile image, footer and its list.
 */
public final class ElbeVikBinder {
    /**
     * The model is read again on every bind call, so model changes appear at the next bind.
     */
    public final ElbeVikModel model;

    public ElbeVikBinder(ElbeVikModel elbeVikModel) {
        model = elbeVikModel;
    }

    public final void bind(final ElbeVikViewHolder elbeVikViewHolder) {
        // The image group starts hidden, and only the remote background branch shows it again.
        elbeVikViewHolder.backgroundGroup.setVisibility(View.GONE);
        elbeVikViewHolder.title.setText(model.getTitle());
        // A null subtitle and an empty subtitle both hide the view.
        if (!TextUtils.isEmpty(model.getSubtitle())) {
            elbeVikViewHolder.subtitle.setText(model.getSubtitle());
            elbeVikViewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            elbeVikViewHolder.subtitle.setVisibility(View.GONE);
        }
        // A scheme selects an animated background and hides the static image. A non-zero scheme
        // resource id picks particles, and zero picks bubbles. The other animated view is hidden
        // either way.
        if (model.getScheme() != null) {
            elbeVikViewHolder.backgroundImage.setVisibility(View.GONE);
            if (model.getSchemeResId() != 0) {
                elbeVikViewHolder.particles.setScheme(model.getScheme(), model.getSchemeResId());
                elbeVikViewHolder.particles.setVisibility(View.VISIBLE);
                elbeVikViewHolder.bubbles.setVisibility(View.GONE);
            } else {
                elbeVikViewHolder.bubbles.setScheme(model.getScheme());
                elbeVikViewHolder.bubbles.setVisibility(View.VISIBLE);
                elbeVikViewHolder.particles.setVisibility(View.GONE);
            }
        } else {
            elbeVikViewHolder.bubbles.setVisibility(View.GONE);
            elbeVikViewHolder.particles.setVisibility(View.GONE);
            elbeVikViewHolder.backgroundImage.setVisibility(View.VISIBLE);
            if (model.getBackgroundImageUri() != null) {
                elbeVikViewHolder.backgroundGroup.setVisibility(View.VISIBLE);
                // The remote background shows the default drawable while loading, then fits and
                // center-crops the image to the view.
                RequestCreator request = Picasso.get().load(model.getBackgroundImageUri());
                request.placeholder(R.drawable.ruby_bold_background);
                request.fit();
                request.centerCrop();
                request.into(elbeVikViewHolder.backgroundImage, null);
            } else {
                ImageView backgroundImage = elbeVikViewHolder.backgroundImage;
                // Cancelling first stops an earlier remote load on this recycled view from
                // replacing the local background when it finishes. The drawable is then cleared so
                // the background resource is visible.
                Picasso.get().cancelRequest(backgroundImage);
                backgroundImage.setImageDrawable(null);
                // A background resource id of 0 falls back to the default drawable, the same one
                // the remote load uses as its placeholder.
                backgroundImage.setBackgroundResource(model.getBackgroundResId() != 0
                        ? model.getBackgroundResId()
                        : R.drawable.ruby_bold_background);
            }
        }
        // The badge starts hidden and is shown only with a visible profile image when
        // isBadgeVisible is true.
        elbeVikViewHolder.stardust.setVisibility(View.GONE);
        // A profile URI or a non-zero resource id shows the image. The URI takes priority, and the
        // resource id then serves only as the placeholder.
        if (model.getProfileImageUri() != null || model.getImageResId() != 0) {
            elbeVikViewHolder.profileImage.setVisibility(View.VISIBLE);
            if (model.getProfileImageUri() != null) {
                RequestCreator request2 = Picasso.get().load(model.getProfileImageUri());
                // Picasso runs the two transformations in the order they are added: the profile
                // transformation first and the bordered one second.
                Transformation profileTransformation = PicassoHelper.profileImageTransformation;
                request2.transform(profileTransformation);
                if (model.getImageResId() != 0) {
                    request2.placeholder(model.getImageResId());
                }
                request2.fit();
                request2.centerCrop();
                Transformation borderedTransformation = PicassoHelper.borderedProfileImageTransformation;
                request2.transform(borderedTransformation);
                request2.into(elbeVikViewHolder.profileImage, null);
            } else {
                elbeVikViewHolder.profileImage.setImageResource(model.getImageResId());
            }
            if (model.isBadgeVisible()) {
                elbeVikViewHolder.stardust.setVisibility(View.VISIBLE);
            }
            ImageView imageView = elbeVikViewHolder.profileImage;
            // The model builds the click listener from the same image view it will be attached to.
            imageView.setOnClickListener(model.getImageClickListener(imageView));
        } else {
            elbeVikViewHolder.profileImage.setVisibility(View.GONE);
        }
        if (model.getFooterText() != null) {
            elbeVikViewHolder.footer.setText(model.getFooterText());
            // The footer listener receives the profile image view even when the profile view is
            // hidden.
            elbeVikViewHolder.footer.setOnClickListener(model.getFooterClickListener(elbeVikViewHolder.profileImage));
            elbeVikViewHolder.footer.setVisibility(View.VISIBLE);
        } else {
            elbeVikViewHolder.footer.setVisibility(View.GONE);
        }
        // The adapter is set on every bind and replaces whatever adapter the recycled holder had
        // before.
        elbeVikViewHolder.recyclerView.setAdapter(model.getAdapter());
    }

    /**
     * Supplies the content shown by {@link ElbeVikBinder}.
     */
    public interface ElbeVikModel {
        VintageListAdapter getAdapter();

        BubblesTextureView.Scheme getScheme();

        String getTitle();

        View.OnClickListener getFooterClickListener(ImageView profileImage);

        /**
         * Zero means no resource, and bind then uses the default background drawable.
         */
        int getBackgroundResId();

        Uri getBackgroundImageUri();

        String getSubtitle();

        Uri getProfileImageUri();

        /**
         * Zero means no image. When a profile URI exists, this id serves only as the placeholder.
         */
        int getImageResId();

        View.OnClickListener getImageClickListener(ImageView profileImage);

        /**
         * A non-zero value selects the particles view over the bubbles view.
         */
        int getSchemeResId();

        String getFooterText();

        boolean isBadgeVisible();
    }

    /**
     * Looks up the header's views once, when the holder is created.
     */
    public static final class ElbeVikViewHolder extends RecyclerView.ViewHolder {
        public final BubblesTextureView bubbles;
        public final Chip level1Chip;
        public final Chip level2Chip;
        public final Chip level3Chip;
        public final Chip level4Chip;
        public final ParticlesTextureView particles;
        public final TextView title;
        public final TextView subtitle;
        public final TextView description;
        public final ChipGroup chipGroup;
        public final RecyclerView recyclerView;
        public final ImageView backgroundImage;
        public final Group backgroundGroup;
        public final StardustTextureView stardust;
        public final TextView footer;
        public final TextView additionalFooter;
        public final ImageView bubbleMask;
        public final ImageView profileImage;
        /** The scroll listener BaseWineBand last bound to recyclerView. */
        public RecyclerView.OnScrollListener scrollListener;

        public ElbeVikViewHolder(View view) {
            super(view);
            bubbles = view.findViewById(R.id.bubbles);
            particles = view.findViewById(R.id.particles);
            backgroundImage = view.findViewById(R.id.background_image);
            backgroundGroup = view.findViewById(R.id.background_image_group);
            profileImage = view.findViewById(R.id.user_profile_image);
            stardust = view.findViewById(R.id.stardust);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            description = view.findViewById(R.id.description);
            chipGroup = view.findViewById(R.id.chip_group);
            level1Chip = view.findViewById(R.id.level1);
            level2Chip = view.findViewById(R.id.level2);
            level3Chip = view.findViewById(R.id.level3);
            level4Chip = view.findViewById(R.id.level4);
            recyclerView = view.findViewById(R.id.recycler_view);
            bubbleMask = view.findViewById(R.id.bubble_mask);
            footer = view.findViewById(R.id.footer);
            additionalFooter = view.findViewById(R.id.additional_footer);
        }
    }
}
