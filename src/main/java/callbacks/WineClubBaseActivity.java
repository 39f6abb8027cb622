package callbacks;

import org.json.JSONObject;

/**
 * Callbacks of a wine list screen with sort and filter controls (BaseWineListActivity).
 */
public interface WineClubBaseActivity {

    void onFiltersCleared();

    void onJsonLoaded(JSONObject jsonObject, boolean loaded);

    void updateSortAndFilterVisibility();
}
