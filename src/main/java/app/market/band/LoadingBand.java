/*
 * Shows a loading row and calls the ResultCallback's onSuccess each time that row is bound, so
 * whatever the callback does is driven by the row appearing. It is built from the HomeFeedAdapter
 * itself rather than a BandContext.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;

import app.callback.ResultCallback;
import app.market.bands.BaseBandAdapter;
import app.market2.HomeFeedAdapter;
import app.campaign2.BandSource;

public final class LoadingBand extends BaseBandAdapter
{
	public ResultCallback callback;

	public LoadingBand(HomeFeedAdapter marketAdapter, ResultCallback resultCallback )
	{
		super(marketAdapter);
		callback = resultCallback;
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.LOADING;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		LoadingViewHolder holder = (LoadingViewHolder) viewHolder;
		// This runs on every bind, including rebinds after recycling, so onSuccess can fire more
		// than once.
		callback.onSuccess();
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder( ViewGroup parent )
	{
		View v = LayoutInflater.from( parent.getContext() ).inflate( R.layout.market_loading, parent, false );
		return new LoadingViewHolder( v );
	}

	@Override
	public String getBandType()
	{
		// This band reports no band type.
		return null;
	}

	public static final class LoadingViewHolder extends RecyclerView.ViewHolder
	{
		public LoadingViewHolder( View view )
		{
			super( view );
		}
	}
}
