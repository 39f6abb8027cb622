/*
 * Renders one merchandising campaign as a market card. createViewHolder inflates the intro layout,
 * and the holder records the message view's default colours. Each bind colours and fills the
 * headline, loads the background and foreground images with Picasso, and attaches a click listener
 * only when the campaign has a deeplink. Each bind also sends a band-shown event carrying the
 * campaign's type, id, name and headline.
 */
package app.market.band;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.BandSource;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import app.shopping.MultiActionClickListener;

import com.squareup.picasso.Picasso;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

public final class BazookaBand extends BaseBandAdapter {

    public static final int TYPE_ID = 0;
    public final Context context;

    public BazookaBand(BandContext bandContext, Context context) {
        super(bandContext);
        this.context = context;
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.BAZOOKA;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        final BazookaViewHolder holder = (BazookaViewHolder) holder1;
        // The item at position must be a MerchandizingCampaign; any other type fails the cast.
        final MerchandizingCampaign intro = (MerchandizingCampaign) getItemAt(position);

        // Resets to the layout's colours first, because a recycled holder may still carry the
        // previous campaign's headline colour; an empty or unparsable colour then leaves the
        // default in place.
        holder.messageView.setTextColor(holder.defaultMessageColors);

        if (!TextUtils.isEmpty(intro.headlineColor)) {
            try {
                int color = Color.parseColor(intro.headlineColor);
                holder.messageView.setTextColor(color);
            } catch (Exception e) {
                // invalid color keeps the default
            }
        }
        Picasso.get().load(intro.cardBackgroundImage).into(holder.backgroundImage, null);
        Picasso.get().load(intro.cardForegroundImage).into(holder.foregroundImage, null);
        if (TextUtils.isEmpty(intro.headline)) {
            holder.messageView.setVisibility(View.GONE);
        } else {
            holder.messageView.setVisibility(View.VISIBLE);
            // The headline is read as HTML, so its markup is rendered rather than shown as text.
            holder.messageView.setText(Html.fromHtml(intro.headline));
        }

        // The listener is cleared when there is no deeplink; otherwise a recycled holder would
        // still run the previous campaign's click action.
        if (intro.deeplink != null) {
            holder.itemView.setOnClickListener(new MultiActionClickListener(this, intro, position));
        } else {
            holder.itemView.setOnClickListener(null);
        }
        // Fires on every bind, so scrolling a card back into view tracks it again.
        trackBandShown(safeGetCount(), "Campaign type", intro.cmsCampaignType, "Campaign ID", intro.cmsContentId,
                "Campaign Name", intro.cmsCampaignName, "Message", intro.headline);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = inflateBandView(parent, R.layout.market_bazooka_intro);
        return new BazookaViewHolder(view);
    }

    @Override
    public final String getBandType() {
        return "Bazooka";
    }

    public static final class BazookaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView backgroundImage;
        public final ImageView foregroundImage;
        public final TextView messageView;
        /**
         * Captured from the inflated layout before any campaign colour is applied, so it always
         * holds the layout's own colours.
         */
        private final ColorStateList defaultMessageColors;

        public BazookaViewHolder(View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.background);
            foregroundImage = (ImageView) itemView.findViewById(R.id.foreground);
            messageView = (TextView) itemView.findViewById(R.id.message);
            defaultMessageColors = messageView.getTextColors();
        }
    }
}
