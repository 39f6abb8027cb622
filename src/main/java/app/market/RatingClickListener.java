/*
 * Click listener for WineDetailBaseActivity: mode 0 hides the ratings, and any other mode opens
 * the rating list screen with the subclass's sort and filter selection and sort set to 0.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.sortfilter.SearchKey;

public final class RatingClickListener implements View.OnClickListener {
    public final int mode;
    public final WineDetailBaseActivity owner;

    public RatingClickListener(WineDetailBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.owner.setRatingsVisible(false);
                break;
            default: {
                final WineDetailBaseActivity activity = this.owner;
                final Intent intent = new Intent();
                // The target screen is named by a class string, so a renamed class there is not
                // caught at compile time.
                intent.setClassName(activity, "com.soltator.activities.RatingListActivity");
                final HashMap sortAndFilterSelection = activity.getSortAndFilterSelection();
                // This writes into the map returned by getSortAndFilterSelection, so if that
                // method returns a stored map, its sort entry is replaced there as well.
                sortAndFilterSelection.put(SearchKey.SORT, new ArrayList<String>(
                        Collections.singletonList(String.valueOf(0))));
                // Grape objects also ask the list to hide blended entries.
                if (ObjectTypeId.GRAPE.equals(activity.getObjectTypeId())) {
                    intent.putExtra("HIDE_BLENDED", true);
                }
                intent.putExtra("sort_and_filter_selection", sortAndFilterSelection);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
