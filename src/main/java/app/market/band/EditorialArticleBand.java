/*
 * Renders editorial campaign cards as a market band. Each bound item is a MerchandizingCampaign
 * shown with a headline, pitch, action button and top image. Tapping a card opens an article
 * screen with a shared-image transition. handleError reports an error every time, so items reach
 * this band only through the base adapter's getItemAt. The click listeners built in bindViewHolder
 * hold this band, and openArticle starts the article activity and tracks the action.
 */
package app.market.band;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign2.ViewTextUtils;
import androidx.core.app.ActivityOptionsCompat;
import app.listeners2.ClickHandler;
import app.listeners2.MultiActionClickListener2;
import app.market.bands.BaseBandAdapter;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.Util;
import app.market.context.BandContext;
import com.squareup.picasso.Picasso;
import app.campaign2.BandSource;
import androidx.core.view.ViewCompat;

public final class EditorialArticleBand extends BaseBandAdapter {

    public final FragmentActivity activity;
    public static final int defaultCount = 0;

    public EditorialArticleBand(BandContext bandContext, FragmentActivity activity) {
        super(bandContext);
        this.activity = activity;
    }

    @Override
    public String getBandType() {
        return "Today-editorial";
    }

    @Override
    public synchronized void handleError(LoadCallback callback) {
        callback.onError();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ArticleViewHolder(inflateBandView(parent, R.layout.market_editorial_article));
    }

    /**
     * Launches the article activity by class name and passes the campaign as an extra. The scene
     * transition is keyed to the image's transition name, so the image animates between screens.
     * The open action is tracked after startActivity, with the campaign id.
     */
    public void openArticle(MerchandizingCampaign campaign, ImageView image) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.soltator.activities.EditorialArticleActivity");
        intent.putExtra("merchandizing campaign", campaign);
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, ViewCompat.getTransitionName(image)).toBundle());
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND,
                "Band type", "Today-editorial",
                "Article ID", campaign.config.campaignId,
                "Action", "Open article");
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        // Each bind also forces a 24 dp top margin on the item view, converted to pixels for the
        // device density.
        MerchandizingCampaign item = (MerchandizingCampaign) getItemAt(position);
        ((ViewGroup.MarginLayoutParams)viewHolder.itemView.getLayoutParams()).topMargin =
                Util.dpToPx(viewHolder.itemView.getContext(), 24.0F);
        // Listeners are set again on every bind, so a recycled holder acts on its current item;
        // each listener holds this band, the item and the holder.
        viewHolder.itemView.setOnClickListener(new ClickHandler(8, this, item, viewHolder));
        viewHolder.actionButton.setOnClickListener(new MultiActionClickListener2(6,
                this, item, viewHolder));

        // An empty or null headline hides the header, so no blank gap remains.
        if (!TextUtils.isEmpty(item.headline)) {
            viewHolder.header.setVisibility(View.VISIBLE);
            ViewTextUtils.setText(viewHolder.header, item.headline);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }
        ViewTextUtils.setText(viewHolder.pitch, item.pitch);
        ViewTextUtils.setText(viewHolder.actionButton, item.actionButton);

        // The image is requested only when a mobile URL exists; otherwise the ImageView is left
        // unchanged.
        if (item.image != null && !TextUtils.isEmpty(item.image.mobile)) {
            Picasso.get().load(item.image.mobile).into(viewHolder.topImage, null);
        }
        // Sends a shown event on each bind, so rebinding the same position tracks it again.
        trackBandShown(safeGetCount(), "Article ID", item.config.campaignId);
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.EDITORIAL_ARTICLE;
    }

    /**
     * Looks up the four views once, at creation, so binding needs no findViewById calls.
     */
    public static final class ArticleViewHolder extends RecyclerView.ViewHolder {

        public final ImageView topImage;
        public final TextView header;
        public final TextView pitch;
        public final TextView actionButton;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            topImage = (ImageView) itemView.findViewById(R.id.top_image);
            header = (TextView) itemView.findViewById(R.id.header);
            pitch = (TextView) itemView.findViewById(R.id.pitch);
            actionButton = (TextView) itemView.findViewById(R.id.action_button);
        }
    }
}
