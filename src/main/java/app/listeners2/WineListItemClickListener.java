/*
 * Updates a wine list result screen when a match row is tapped. It scans the activity's match list
 * before and after the tapped position for any entry with a vintage, and shows or hides the
 * previous and next arrows to match. It hides both arrows when there is only one match, then
 * records the selected position and item and posts a delayed task of 500 ms on the view.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.jsonModels.MenuScanMatch;

public final class WineListItemClickListener implements AdapterView.OnItemClickListener {

    public final WineListResultActivity activity;

    public WineListItemClickListener(WineListResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean hasPrevious = false;
        boolean hasNext = false;


        // Show the previous arrow only if an earlier match has a vintage
        if (position == 0) {
            activity.showPreviousArrow(false);
        } else {
            hasPrevious = false;
            if (activity.matches != null) {
                for (int i = 0; i < position; i++) {
                    if (activity.matches.get(i).getVintage() != null) {
                        hasPrevious = true;
                        break;
                    }
                }
            } else {
                Log.w("WineListResultActivity", "Something is wrong - there are no matches !");
                hasPrevious = false;
            }
            if (hasPrevious) {
                activity.showPreviousArrow(true);
            } else {
                activity.showPreviousArrow(false);
            }
        }

        // Show the next arrow only if a later match has a vintage
        if (activity.matches == null || position == activity.matches.size() - 1) {
            activity.showNextArrow(false);
        } else {
            hasNext = false;
            for (int i = position + 1; i < activity.matches.size(); i++) {
                if (activity.matches.get(i).getVintage() != null) {
                    hasNext = true;
                    break;
                }
            }
            if (hasNext) {
                activity.showNextArrow(true);
            } else {
                activity.showNextArrow(false);
            }
        }

        // Hide both arrows when there is only one match
        if (activity.matches != null && activity.matches.size() == 1) {
            activity.showPreviousArrow(false);
            activity.showNextArrow(false);
        }

        activity.selectedPosition = position;
        // The item comes from the adapter view rather than from matches, so it follows the
        // adapter's data.
        activity.selectedMatch = (MenuScanMatch) adapterView.getItemAtPosition(position);
        view.postDelayed(new androidx.appcompat.widget.c1_2(this, 25), 500L);
    }
}
