/*
 * Asks the server for wine style ids recommended to the user, picks up to five at random and loads
 * them through BaseWineBand.loadStyles. An unsuccessful response or an empty list ends in onError.
 * The title is the style name, unchanged.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import app.callback.LoadCallback;
import app.campaign2.BandSource;
import app.net.interceptors.SessionManager;
import com.soltator.CoreApplication;
import app.market.context.BandContext;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExploreSomethingNewBand extends BaseWineBand {

    public ExploreSomethingNewBand(BandContext bandContext, final FragmentActivity fragmentActivity) {
        super(bandContext, fragmentActivity);
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {

        // Blocking call, so handleError must run off the main thread.
        Response body = SessionManager.getInstance().getRestService().getUsersWineStylesRecommendation(CoreApplication.getUserId()).execute();

        if (body.isSuccessful()) {
            List<Integer> notTheUsuals = (List<Integer>) body.body();
            if (!notTheUsuals.isEmpty()) {
                final List<Long> styleIds = new ArrayList<>();
                // Null entries are dropped and each Integer id is widened to Long.
                for (Integer id : notTheUsuals) {
                    if (id != null) {
                        styleIds.add(Long.valueOf(id));
                    }
                }

                Collections.shuffle(styleIds);

                // Shuffling before trimming gives a random pick: 8 ids yield 5 random ones, while
                // 3 ids are all kept. subList is a view of styleIds, not a copy.
                final List<Long> styleSubIds = styleIds.size() > 5 ? styleIds.subList(0 , 5) : styleIds;

                loadStyles(loadCallback, styleSubIds, BandSource.EXPLORE_SOMETHING_NEW);
            } else {
                loadCallback.onError();
            }
        } else {
            loadCallback.onError();
        }
    }

    @Override
    public String getBandType() {
        return "Explore something new";
    }

    @Override
    public String formatTitle(String styleName) {
        return styleName;
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.EXPLORE_SOMETHING_NEW;
    }

    @Override
    public BandSource getElbeVik() {
        return BandSource.MARKET_EXPLORE_SOMETHING_NEW;
    }

    @Override
    public void onStylesLoaded() {
        // No op
    }
}
