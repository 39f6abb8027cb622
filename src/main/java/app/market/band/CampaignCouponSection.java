/*
 * Shop band that renders coupon campaigns. Each bind fills a coupon_banner view binding from a
 * MerchandizingCampaign taken from the band's items. It loads the background picture with Picasso
 * and wires the call-to-action button to the campaign's deeplink. Every bind also reports the band
 * as shown, together with the campaign's type, id and name.
 */
package app.market.band;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.databinding.CouponBannerBinding;
import com.squareup.picasso.Picasso;

import app.campaign2.BandSource;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import com.soltator.elbevik.R;

/**
 * Shop band of a coupon campaign (CAMPAIGN_COUPON_BAZOOKA): the campaign's headline, its text with
 * the terms, its picture and a button that opens the campaign's deep link. The campaigns come in
 * through the feed's insertCampaign.
 */
public final class CampaignCouponSection extends BaseBandAdapter {

    public CampaignCouponSection(BandContext bandContext) {
        super(bandContext);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.CAMPAIGN_COUPON_BAZOOKA;
    }

    @Override
    public final String getBandType() {
        return "Campaign coupon";
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CouponViewHolder(CouponBannerBinding.bind(inflateBandView(parent, R.layout.coupon_banner)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CouponViewHolder holder = (CouponViewHolder) viewHolder;
        // Items of this band must be MerchandizingCampaign objects, otherwise the cast throws
        // ClassCastException.
        final MerchandizingCampaign campaign = (MerchandizingCampaign) getItemAt(position);
        // Headline and content are HTML rendered through Html.fromHtml. A null field sets null, so
        // a recycled holder shows no text left over from an earlier campaign.
        holder.binding.headline.setText(campaign.headline == null ? null : Html.fromHtml(campaign.headline));
        holder.binding.bodyAndTcs.setText(campaign.content == null ? null : Html.fromHtml(campaign.content));
        holder.binding.btnCta.setText(campaign.actionButton);
        if (!TextUtils.isEmpty(campaign.cardBackgroundImage)) {
            Picasso.get().load(campaign.cardBackgroundImage).into(holder.binding.imageView, null);
        } else {
            // Without an image URL, any pending Picasso load into this recycled view is cancelled
            // and the picture cleared, so an earlier campaign's image cannot arrive late.
            Picasso.get().cancelRequest(holder.binding.imageView);
            holder.binding.imageView.setImageDrawable(null);
        }
        // Both the visibility and the listener are set in each branch, because holders are reused
        // across campaigns.
        if (campaign.deeplink != null) {
            holder.binding.btnCta.setVisibility(View.VISIBLE);
            holder.binding.btnCta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The deeplink is parsed into a URI and opened with ACTION_VIEW, so
                        // whichever installed app claims it handles the click.
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.deeplink)));
                    } catch (ActivityNotFoundException e) {
                        // No installed activity handles this deeplink; the click is ignored.
                    }
                }
            });
        } else {
            holder.binding.btnCta.setVisibility(View.GONE);
            holder.binding.btnCta.setOnClickListener(null);
        }
        // Tracking runs on every bind, so a row scrolled back into view is reported again. The
        // count comes from safeGetCount, and the remaining arguments alternate a label with its
        // campaign value.
        trackBandShown(safeGetCount(), "Campaign type", campaign.cmsCampaignType, "Campaign ID", campaign.cmsContentId,
                "Campaign Name", campaign.cmsCampaignName);
    }

    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public final CouponBannerBinding binding;

        public CouponViewHolder(CouponBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
