/*
 * Adapts PromosLoader's listener to a LoadCallback: the loaded ExploreResultsAdapter becomes the
 * band item, and errors are relayed unchanged.
 */
package app.market.band;

import app.callback.LoadCallback;
import app.campaign.PromosLoader;
import app.market2.ExploreResultsAdapter;

public final class HandpickedOffersCallback implements PromosLoader.PromosListener
{
	private final LoadCallback callback;

	public HandpickedOffersCallback( LoadCallback callback )
	{
		this.callback = callback;
	}

	@Override
	public void onPromosLoaded( ExploreResultsAdapter vintagelistAdapter )
	{
		callback.onLoaded( vintagelistAdapter );
	}

	@Override
	public void onError()
	{
		callback.onError();
	}
}
