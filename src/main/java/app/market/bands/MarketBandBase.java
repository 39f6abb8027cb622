/*
 * Base for market bands drawn by ElbeVikBinder. It supplies ElbeVikModel defaults of null
 * listeners, texts and URIs and zero resource ids, so subclasses override only what they show, and
 * getAdapter returns the filter field. onCreateViewHolder inflates the shared band layout through
 * inflateBandView, which also records a card-display interaction. It then creates a binder on this
 * model and binds the new holder.
 */
package app.market.bands;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.views.BubblesTextureView;

import app.ui.VintageListAdapter;
import app.market.context.BandContext;
import app.campaign.ElbeVikBinder;
import app.market.band.RecommendedForYouBand;

public abstract class MarketBandBase<T> extends BaseBandAdapter<T, ElbeVikBinder.ElbeVikViewHolder> implements ElbeVikBinder.ElbeVikModel
{
    /**
     * Returned as the model's adapter, and null until assigned.
     */
    public VintageListAdapter filter;

    public ElbeVikBinder bandBinder;

    public MarketBandBase(BandContext bandContext)
    {
        super(bandContext);
    }

    @Override
    public View.OnClickListener getFooterClickListener(ImageView imageView)
    {
        return null;
    }

    @Override
    public String getFooterText()
    {
        return null;
    }

    @Override
    public final VintageListAdapter getAdapter()
    {
        return filter;
    }

    @Override
    public int getBackgroundResId()
    {
        return 0;
    }

    @Override
    public Uri getBackgroundImageUri()
    {
        return null;
    }

    @Override
    public int getImageResId()
    {
        return 0;
    }

    @Override
    public View.OnClickListener getImageClickListener(ImageView imageView)
    {
        return null;
    }

    @Override
    public Uri getProfileImageUri()
    {
        return null;
    }

    @Override
    public String getSubtitle()
    {
        return null;
    }

    @Override
    public BubblesTextureView.Scheme getScheme()
    {
        return null;
    }

    @Override
    public int getSchemeResId()
    {
        return 0;
    }

    @Override
    public boolean isBadgeVisible()
    {
        // The badge depends on the runtime class alone: only RecommendedForYouBand instances show
        // it.
        return this instanceof RecommendedForYouBand;
    }

    @Override
    public ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(ViewGroup viewGroup)
    {
        // Each created holder gets a new ElbeVikBinder, which replaces the one in
        // bandBinder.
        this.bandBinder = new ElbeVikBinder(this);
        View view = inflateBandView(viewGroup, R.layout.market_band_base_layout);
        CoreApplication application = CoreApplication.instance;
        ElbeVikBinder adapter = this.bandBinder;
        ElbeVikBinder.ElbeVikViewHolder holder = new ElbeVikBinder.ElbeVikViewHolder(view);
        // Turning off nested scrolling keeps the inner list from taking scroll gestures from the
        // outer list. A fixed size lets RecyclerView skip remeasuring when the inner list's
        // contents change.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setHasFixedSize(true);
        adapter.bind(holder);
        return holder;
    }
}
