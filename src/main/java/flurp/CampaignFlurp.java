package flurp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.squareup.picasso.Picasso;

/**
 * The small campaign card ("flurp") of a merchandizing campaign on the wine page: the campaign's
 * image placed in the page's campaign container, hidden until ShowCampaignRunnable shows it.
 */
public final class CampaignFlurp {
    public final Activity activity;
    public final View anchor;
    public final ViewGroup container;
    public final MerchandizingCampaign campaign;
    public final ImageView imageView;

    public CampaignFlurp(Activity activity, View anchor, ViewGroup container, MerchandizingCampaign campaign) {
        this.activity = activity;
        this.anchor = anchor;
        this.container = container;
        this.campaign = campaign;
        this.imageView = new ImageView(activity);
        this.imageView.setAdjustViewBounds(true);
        String imageUrl = campaign.image != null ? campaign.image.mobile : campaign.cardForegroundImage;
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).into(this.imageView);
        }
        container.removeAllViews();
        container.addView(this.imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.GONE);
    }
}
