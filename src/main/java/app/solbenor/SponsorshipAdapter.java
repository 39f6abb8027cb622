/*
 * Binds one sponsorship card. The winery's picture is loaded into a bordered circle, and a country
 * flag is chosen from the winery's local region. The sponsorship picture is loaded with rounded
 * corners, then the extract text and a click listener are set. The winery and sponsorship fields
 * are read at bind time, so both must be assigned before the card is bound; if either is null, the
 * bind does nothing.
 */
package app.solbenor;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import app.campaign2.VintageImageUtils;

import app.base.AdapterListener;

import soltator.web.app.R;

public final class SponsorshipAdapter extends OptionalHeaderAdapter {

    /**
     * Holds the four views that binding writes to, looked up once here so binding does not search
     * the layout again.
     */
    public static final class SponsorshipViewHolder extends RecyclerView.ViewHolder {
        public final ImageView wineryImage;
        public final ImageView countryImage;
        public final ImageView sponsorshipImage;
        public final TextView extract;

        public SponsorshipViewHolder(View view) {
            super(view);

            this.wineryImage = itemView.findViewById(R.id.winery_image);
            this.countryImage = itemView.findViewById(R.id.winery_country_image);
            this.sponsorshipImage = itemView.findViewById(R.id.sponsorship_card_image);
            this.extract = itemView.findViewById(R.id.extract);
            TextView readMore = itemView.findViewById(R.id.read_more);
        }
    }

    public final BaseActivity activity;
    public Winery winery;
    public WinerySponsorshipBackend sponsorship;
    public Vintage vintage;

    public SponsorshipAdapter(AdapterListener config, BaseActivity baseActivity) {
        super(config);
        this.activity = baseActivity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SponsorshipViewHolder holder = (SponsorshipViewHolder) viewHolder;

        // With either field null the holder is left untouched, so a recycled view keeps whatever
        // it showed before.
        if (this.winery != null && this.sponsorship != null) {
            // A null URI means there is no usable winery picture, and the load is skipped rather
            // than the image being cleared.
            Uri wineryImageUri = VintageImageUtils.toImageUri(this.winery.getWineImage());

            if (wineryImageUri != null) {
                RequestCreator request = Picasso.get().load(wineryImageUri);
                request.transform(PicassoHelper.transparentBorderedCircleTransformation);
                request.fit();
                request.centerCrop();
                request.into(holder.wineryImage, null);
            }

            // Country stays null when the winery has no local region, and that null is still
            // passed on to the flag lookup.
            String country = null;

            if (this.winery.getLocal_region() != null) {
                country = this.winery.getLocal_region().getCountry();
            }

            holder.countryImage.setImageDrawable(
                    ViewUtils.getCountryFlagDrawable(this.activity, country));

            WineImageBackend wineImageBackend = this.sponsorship.image;

            // A sponsorship without an image passes null variations here, and the request is built
            // only when a URI comes back.
            Uri imageUri = VintageImageUtils.toVariationUri(
                    wineImageBackend != null ? wineImageBackend.variations : null);

            if (imageUri != null) {
                RequestCreator request = Picasso.get().load(imageUri);
                request.transform(PicassoHelper.transformationCornerRadiusFive);
                request.fit();
                request.centerCrop();
                request.into(holder.sponsorshipImage, null);
            }

            holder.extract.setText(this.sponsorship.extract);

            // A new listener is created on every bind, holding this adapter and the holder.
            holder.itemView.setOnClickListener(new SponsorshipClickListener(this, holder));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = android.support.v4.media.d_2.h(viewGroup,
                R.layout.winer_sponsorship_item, viewGroup, false);

        return new SponsorshipViewHolder(view);
    }
}
