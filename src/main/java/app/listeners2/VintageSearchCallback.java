/*
 * Retrofit callback for a vintage search on the change-wine screen. Each returned vintage is saved
 * through VintageImageUtils and turned into a ChangeWineRow that carries the saved vintage plus
 * its wine's fields. Each row is bucketed under the display name of its wine type, and the buckets
 * go to WineryWinesCallback.showGroups, which builds the sectioned list. A transport failure hides
 * the spinner and shows the offline view.
 */
package app.listeners2;

import android.view.View;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.campaign2.VintageImageUtils;
import app.labelscan.WineTypeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The vintages found for the typed query: each is stored and shown under its wine type. Picking
 * one chooses that vintage; its year is picked next.
 */
public final class VintageSearchCallback implements Callback<List<VintageBackend>> {
    public final WineListForChangeWine activity;

    public VintageSearchCallback(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<VintageBackend>> call, Response<List<VintageBackend>> response) {
        // The spinner is hidden before the checks, so it also goes away on an error response or an
        // empty body.
        activity.listLoadingProgress.setVisibility(View.GONE);
        List<VintageBackend> vintages = response.body();
        // A non-2xx response or a null body returns here and leaves the list that was already
        // shown.
        if (!response.isSuccessful() || vintages == null) {
            return;
        }
        // LinkedHashMap keeps sections in the order their first vintage arrives, e.g. red, white,
        // red gives sections red then white, with two rows under red.
        LinkedHashMap<String, List<ChangeWineRow>> groups = new LinkedHashMap<>();
        for (VintageBackend backend : vintages) {
            ChangeWineRow row = new ChangeWineRow();
            // A non-null row.vintage is what WineItemClickListener checks to treat the row as a
            // vintage rather than a wine.
            row.vintage = VintageImageUtils.saveVintage(backend, false);
            if (backend.wine != null) {
                row.wine_name = backend.wine.getName();
                row.winery_name = backend.wine.winery != null ? backend.wine.winery.getName() : null;
                // A missing wine id becomes 0.
                row.wineId = backend.wine.getId() != null ? backend.wine.getId() : 0L;
                row.wine_type = backend.wine.getType_id() != null ? String.valueOf(backend.wine.getType_id().number()) : null;
            }
            // A vintage with no wine still gets a section: the one getDisplayName returns for a
            // null type.
            String section = WineTypeUtils.getDisplayName(backend.wine != null ? backend.wine.getType_id() : null, activity);
            List<ChangeWineRow> group = groups.get(section);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(section, group);
            }
            group.add(row);
        }
        WineryWinesCallback.showGroups(activity, groups);
    }

    @Override
    public final void onFailure(Call<List<VintageBackend>> call, Throwable t) {
        activity.listLoadingProgress.setVisibility(View.GONE);
        activity.offlineScreen.setVisibility(View.VISIBLE);
    }
}
