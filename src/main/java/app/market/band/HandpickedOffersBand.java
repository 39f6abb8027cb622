/*
 * Shows promo offers loaded through a PromosLoader. The constructor configures that helper with
 * this class's simple name and the activity. handleError sets the helper's list position and
 * tracking source, then starts loadPromos. HandpickedOffersCallback passes the resulting
 * ExploreResultsAdapter to the LoadCallback as this band's item. Binding attaches that adapter to
 * the row's RecyclerView.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;

import java.io.IOException;

import app.callback.LoadCallback;
import app.campaign.PromosLoader;
import app.market.context.BandContext;
import app.market.bands.BaseBandAdapter;
import app.market2.ExploreResultsAdapter;
import app.campaign2.BandSource;

public final class HandpickedOffersBand extends BaseBandAdapter
{
	public final PromosLoader helper;

	public HandpickedOffersBand( BandContext bandContext, FragmentActivity activity )
	{
		super( bandContext );
		helper = new PromosLoader();
		helper.cachedString = this.getClass().getSimpleName();
		helper.activity = activity;
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.HANDPICKED_SOLTATOR_OFFERS;
	}

	@Override
	public synchronized void handleError( LoadCallback callback ) throws IOException
	{
		// The position is refreshed from safeGetCount() on each load, before loadPromos runs.
		helper.listPosition = safeGetCount();
		helper.tracker = BandSource.HANDPICKED_SOLTATOR_OFFERS;
		helper.loadPromos( new HandpickedOffersCallback( callback ) );
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		PromosLoader.PromosViewHolder holder = ( PromosLoader.PromosViewHolder ) viewHolder;
		// The stored item is the ExploreResultsAdapter that HandpickedOffersCallback passed to
		// onLoaded.
		ExploreResultsAdapter adapter = (ExploreResultsAdapter) getItemAt( position );
		holder.recyclerView.setAdapter( adapter );
		trackBandShown( safeGetCount() );
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder( ViewGroup parent )
	{
		View root = inflateBandView( parent, R.layout.handpicked_soltator_offers_binder );
		PromosLoader.PromosViewHolder result = new PromosLoader.PromosViewHolder( root );
		// The header is bound once, when the holder is created, not on each bind.
		helper.bindHeader( result );
		return result;
	}

	@Override
	public String getBandType()
	{
		return "Promo offers";
	}
}
