/*
 * A static card band with one button. It needs no data, so handleError reports a bare Object as
 * loaded right away. Binding only records a band-shown event, and the button's clicks go to a
 * ClickDispatcher created with the holder.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;

import java.io.IOException;

import app.callback.LoadCallback;
import app.market.context.BandContext;
import app.market.ClickDispatcher;
import app.market.bands.BaseBandAdapter;
import app.campaign2.BandSource;

public final class LastCardBand extends BaseBandAdapter
{
	public static final int DEFAULT_INDEX = 0;

	public LastCardBand(BandContext bandContext)
	{
		super(bandContext);
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.LAST_CARD;
	}

	@Override
	public synchronized void handleError(LoadCallback callback) throws IOException
	{
		// The placeholder Object lets the band count as loaded without any fetch, and it never
		// reports an error.
		callback.onLoaded(new Object());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		LastCardViewHolder holder = (LastCardViewHolder)viewHolder;
		// The holder cast only checks the type; nothing on the card changes per bind.
		trackBandShown(safeGetCount());
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
	{
		LastCardViewHolder viewHolder = new LastCardViewHolder(inflateBandView( parent, R.layout.market_last_card ));
		viewHolder.showMeButton.setOnClickListener(new ClickDispatcher(viewHolder, 8));
		return viewHolder;
	}

	@Override
	public String getBandType()
	{
		return "WE search";
	}

	public final static class LastCardViewHolder extends RecyclerView.ViewHolder
	{
		public View showMeButton;

		public LastCardViewHolder(View itemView)
		{
			super(itemView);
			// The button is looked up once per holder, when it is created.
			showMeButton = itemView.findViewById(R.id.show_me);
		}
	}
}
