package app.listeners2;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.ui.WineStyleListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wine styles recommended to the user: the stored styles of the returned ids, in the server's
 * order, become the screen's recommendations section. A failed call lets a later update ask again.
 */
public final class RecommendationsCallback implements Callback<List<Integer>> {

    public final AllWinesStylesActivity activity;

    public RecommendationsCallback(AllWinesStylesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response) {
        List<Integer> ids = response.body();
        if (!response.isSuccessful() || ids == null) {
            activity.recommendationsRequested = false;
            return;
        }
        List<WineStyle> styles = new ArrayList<>();
        for (Integer id : ids) {
            WineStyle style = id != null ? DatabaseHelper.getWineStyleDao2().load(id.longValue()) : null;
            if (style != null) {
                styles.add(style);
            }
        }
        activity.recommendations = new WineStyleListAdapter(activity, styles);
        activity.updateAdapter();
    }

    @Override
    public void onFailure(Call<List<Integer>> call, Throwable t) {
        activity.recommendationsRequested = false;
    }
}
