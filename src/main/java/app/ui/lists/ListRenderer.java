package app.ui.lists;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

/**
 * Lays the adventure challenges a wine action moved on over a container, one row each (the
 * adventure's text); items that are already views are added as they are.
 */
public final class ListRenderer {

    private ListRenderer() {
    }

    /** clear first empties the container; listener hears taps on the rows. */
    public static void render(Activity activity, ViewGroup container, List items, boolean clear, View.OnClickListener listener) {
        if (activity == null || container == null || items == null) {
            return;
        }
        if (clear) {
            container.removeAllViews();
        }
        for (Object item : items) {
            View row = null;
            if (item instanceof View) {
                row = (View) item;
            } else if (item instanceof Pair && ((Pair) item).first instanceof UserAdventure) {
                UserAdventure userAdventure = (UserAdventure) ((Pair) item).first;
                TextView text = new TextView(activity);
                text.setText(userAdventure.adventure != null ? userAdventure.adventure.getAdventureDetails() : null);
                row = text;
            }
            if (row == null) {
                continue;
            }
            if (row.getParent() == null) {
                container.addView(row);
            }
            if (listener != null) {
                row.setOnClickListener(listener);
            }
        }
    }
}
