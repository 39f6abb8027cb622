/*
 * Shows a merchandizing campaign as a single mixed-case card in the market list. When loading
 * fails, handleError builds a fallback campaign and fetches the user's first matching mixed case,
 * then hands it to the callback. bindViewHolder fills a recycled MixedCaseViewHolder from the
 * campaign's loadedMixedCase, or hides the row when there is none. Taps go to
 * MerchandizingMixedCaseClickListener, which reads this band's activity to open the case screen.
 */
package app.market.band;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.CaseParameters;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.views.FancyPriceView;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.PicassoHelper;

import java.io.IOException;

import app.campaign.MixedCaseBinder;
import app.campaign.MixedCaseUtils;
import app.callback.LoadCallback;
import retrofit2.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import app.campaign2.BandSource;

public final class MerchandizingMixedCaseBand extends BaseBandAdapter {
    /**
     * Read by MerchandizingMixedCaseClickListener as the context for starting MixedCaseActivity.
     */
    public FragmentActivity activity;

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.MERCHANDIZING_MIXED_CASE;
    }

    @Override
    public final String getBandType() {
        return "Merchandizing mixed case";
    }

    public MerchandizingMixedCaseBand(BandContext bandContext, FragmentActivity activity) {
        super(bandContext);
        this.activity = activity;
    }

    @Override
    public final void handleError(LoadCallback c) {
        // Fallback campaign built from fixed case parameters
        MerchandizingCampaign campaign = new MerchandizingCampaign();
        // Only wineStyleId, minBottlePrice and maxCasePrice are set. Every other CaseParameters
        // field reaches the request below with its default value.
        campaign.caseParameters = new CaseParameters();
        campaign.caseParameters.wineStyleId = 47L;
        campaign.caseParameters.minBottlePrice = 0.0f;
        campaign.caseParameters.maxCasePrice = 1000;
        campaign.cardBackgroundImage = "";
        CaseParameters defaultParams = campaign.caseParameters;
        MixedCase mixedCase;
        try {
            // execute() runs the request synchronously, so this method blocks its calling thread
            // until the response arrives or an IOException is thrown.
            Response response = SessionManager.getInstance().getRestService()
                    .getUserMixedCases(CoreApplication.getUserId(), defaultParams.wineStyleId, null, null,
                            defaultParams.maxCasePrice, defaultParams.minBottlePrice, null, defaultParams.offersOnly,
                            defaultParams.minRating, defaultParams.merchantId, defaultParams.wineTypeIds,
                            defaultParams.countryCodes, defaultParams.grapeIds, defaultParams.grapeFilter,
                            defaultParams.regionIds, SessionManager.getCountryCode(), SessionManager.getStateCode())
                    .execute();
            // A non-2xx response and an IOException both leave mixedCase null. onLoaded still
            // receives the campaign, and bindViewHolder then hides the card.
            if (response.isSuccessful()) {
                mixedCase = MixedCaseUtils.firstMixedCase((MixedCases) response.body());
            } else {
                mixedCase = null;
            }
        } catch (IOException e) {
            mixedCase = null;
        }
        campaign.loadedMixedCase = mixedCase;
        c.onLoaded(campaign);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixedCaseViewHolder h = (MixedCaseViewHolder) holder;

        MerchandizingCampaign item = ((MerchandizingCampaign) getItemAt(position));
        // Views are recycled, so price, texts and the shipping badge are cleared first. Otherwise
        // a row could show a previous campaign's values.
        h.priceView.reset();
        h.whatsInCaseButton.setText(null);
        h.heading.setText(null);
        h.subHeading.setText(null);
        h.shippingIncludedGroup.setVisibility(View.GONE);

        if (item.loadedMixedCase != null) {
            h.itemView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.cardBackgroundImage)) {
                RequestCreator request = Picasso.get().load(item.cardBackgroundImage);
                request.fit();
                request.centerCrop();
                request.into(h.background, null);
            }
            if (!TextUtils.isEmpty(item.cardForegroundImage)) {
                RequestCreator request = Picasso.get().load(item.cardForegroundImage);
                request.fit();
                request.centerCrop();
                request.into(h.foreground, null);
            }
            // The total is rounded up to a whole amount, so 89.2 shows as 90. The currency comes
            // from the first content item, so contents must hold at least one entry or get(0)
            // throws.
            h.priceView.setPrice((float) Math.ceil(item.loadedMixedCase.totalPrice),
                    item.loadedMixedCase.contents.get(0).item.price.currency);
            h.whatsInCaseButton.setText(item.actionButton);
            h.heading.setText(item.headline);
            h.subHeading.setText(item.subheader);
            h.bottlesView.setBottles(MixedCaseBinder.getBottles(item.loadedMixedCase));
            // This image is not put into any view of this card; it is only passed to
            // PicassoHelper.fetch.
            if (item.caseBackgroundImage != null) {
                PicassoHelper.fetch(Uri.parse(item.caseBackgroundImage));
            }

            // One listener instance serves both the button and the whole card, so either tap
            // records and opens the same campaign.
            MerchandizingMixedCaseClickListener listener = new MerchandizingMixedCaseClickListener(this, item);
            h.whatsInCaseButton.setOnClickListener(listener);
            h.itemView.setOnClickListener(listener);

            if (item.loadedMixedCase.qualifyFreeShipping) {
                // Country code "us" gets the shipping_included text; every other country gets
                // free_shipping.
                h.shippingIncludedText.setText("us".equals(SessionManager.getCountryCode()) ? R.string.shipping_included : R.string.free_shipping);
                h.shippingIncludedGroup.setVisibility(View.VISIBLE);
            }
        } else {
            h.itemView.setVisibility(View.GONE);
            // Listeners are cleared on hidden rows so a recycled holder cannot open a stale
            // campaign.
            h.whatsInCaseButton.setOnClickListener(null);
            h.itemView.setOnClickListener(null);
        }

        // Runs for hidden rows too, and needs item.config to be non-null.
        trackBandShown(safeGetCount(), "Id", item.config.campaignId);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new MixedCaseViewHolder(
                inflateBandView(parent, R.layout.market_merchandizing_mixed_case)
        );
    }

    /**
     * Looks up each child view by id once, when the holder is created, so binds reuse the
     * references.
     */
    public static final class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final Button whatsInCaseButton;
        public final TextView heading;
        public final TextView subHeading;
        public final ImageView background;
        public final ImageView foreground;
        public final MixedCaseBottlesView bottlesView;
        public final FancyPriceView priceView;
        public final TextView shippingIncludedText;
        public final Group shippingIncludedGroup;

        public MixedCaseViewHolder(View itemView) {
            super(itemView);
            whatsInCaseButton = itemView.findViewById(R.id.whats_in_the_case);
            heading = itemView.findViewById(R.id.heading);
            subHeading = itemView.findViewById(R.id.sub_heading);
            background = itemView.findViewById(R.id.background);
            foreground = itemView.findViewById(R.id.foreground);
            bottlesView = itemView.findViewById(R.id.mixed_case_view);
            priceView = itemView.findViewById(R.id.price);
            shippingIncludedText = itemView.findViewById(R.id.shipping_included_text);
            shippingIncludedGroup = itemView.findViewById(R.id.shipping_included_group);
        }
    }
}
