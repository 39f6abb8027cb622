/*
 * Opens the details page for a recommended similar wine, first logging an analytics event that
 * names the chosen wine.
 */
package app.solbenor;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;

public final class SimilarWinesClickListener implements View.OnClickListener {

	public final RecommendationBinder.RecommendationHolder.Recommendation recommendation;
	public final RecommendationBinder.RecommendationHolder parent;
	public final Vintage vintage;
	public final String wineName;

	public SimilarWinesClickListener(RecommendationBinder.RecommendationHolder parent, String wineName, Vintage vintage,
	                                 RecommendationBinder.RecommendationHolder.Recommendation recommendation) {
		this.parent = parent;
		this.wineName = wineName;
		this.vintage = vintage;
		this.recommendation = recommendation;
	}

	@Override
	public void onClick(View v) {
		// Logged before the launcher is built, tagging the event with the tapped wine's name.
		EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_SIMILAR_WINES_WINE, "Type",
				"New similar wines", "Selected wine", wineName);

		// Built from the activity of the holder's owner; the vintage id, the recommendation's
		// shared view and the recommended-vintages source are all set before launch is called.
		final VintageDetailsLauncher intent = new VintageDetailsLauncher(parent.owner.activity);
		intent.setVintageId(vintage.getId());
		intent.sharedView = recommendation.sharedView;
		intent.fromScreen = BandSource.WINE_PAGE_RECOMMENDED_VINTAGES;
		intent.launch();
	}
}
