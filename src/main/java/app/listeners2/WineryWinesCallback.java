/*
 * Retrofit callback for the winery's wine list on the change-wine screen, and home of showGroups,
 * which VintageSearchCallback also calls. Each wine becomes a ChangeWineRow with no vintage, keyed
 * by its type's display name. showGroups then replaces groupedWines and installs a fresh sectioned
 * adapter, or shows the no-match view when nothing came back.
 */
package app.listeners2;

import android.view.View;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.labelscan.WineTypeUtils;
import app.ui.SectionedListAdapter;
import app.ui.WineListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wines of the scanned wine's winery: shown grouped by wine type, one section per type. Picking
 * one chooses that wine; its year is picked next.
 */
public final class WineryWinesCallback implements Callback<List<WineBackend>> {
    public final WineListForChangeWine activity;

    public WineryWinesCallback(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<WineBackend>> call, Response<List<WineBackend>> response) {
        activity.listLoadingProgress.setVisibility(View.GONE);
        List<WineBackend> wines = response.body();
        // A failed or bodiless response returns after the spinner is hidden and changes nothing
        // else.
        if (!response.isSuccessful() || wines == null) {
            return;
        }
        LinkedHashMap<String, List<ChangeWineRow>> groups = new LinkedHashMap<>();
        for (WineBackend wine : wines) {
            // row.vintage stays null, so a click on this row takes the wineId path and sets
            // resultWineId.
            ChangeWineRow row = new ChangeWineRow();
            row.wine_name = wine.getName();
            row.winery_name = wine.winery != null ? wine.winery.getName() : null;
            row.wineId = wine.getId() != null ? wine.getId() : 0L;
            row.wine_type = wine.getType_id() != null ? String.valueOf(wine.getType_id().number()) : null;
            String section = WineTypeUtils.getDisplayName(wine.getType_id(), activity);
            List<ChangeWineRow> group = groups.get(section);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(section, group);
            }
            group.add(row);
        }
        showGroups(activity, groups);
    }

    /**
     * Shows the groups as sections of the list (kept in groupedWines for counting), or the
     * no-match text when there are none.
     */
    public static void showGroups(WineListForChangeWine activity, LinkedHashMap<String, List<ChangeWineRow>> groups) {
        // groupedWines is cleared first, so each search replaces the entries instead of appending
        // to them.
        activity.groupedWines.clear();
        activity.groupedWines.addAll(groups.entrySet());
        // A new adapter is built on every call, with one section per group in the map's insertion
        // order. Each section wraps its own WineListAdapter over that group's rows.
        SectionedListAdapter adapter = new SectionedListAdapter(activity);
        for (Map.Entry<String, List<ChangeWineRow>> entry : groups.entrySet()) {
            adapter.addSection(entry.getKey(), new WineListAdapter(activity, entry.getValue(), null, null));
        }
        activity.wineAdapter = adapter;
        activity.wineListView.setAdapter(adapter);
        // An empty map, e.g. a successful response with zero wines, still installs an empty
        // adapter and then shows the no-match view.
        activity.noWineMatchView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailure(Call<List<WineBackend>> call, Throwable t) {
        // On a transport failure the spinner is hidden and the offline screen shown, while the
        // list is not touched.
        activity.listLoadingProgress.setVisibility(View.GONE);
        activity.offlineScreen.setVisibility(View.VISIBLE);
    }
}
