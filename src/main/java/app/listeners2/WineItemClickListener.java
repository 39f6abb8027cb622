package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.activities.WineListForChangeWine;

/**
 * Picking a row of the change-wine list: a found vintage becomes selectedVintage, a winery wine
 * becomes resultWineId; the year is then picked (request code 2, handled by onActivityResult).
 */
public final class WineItemClickListener implements AdapterView.OnItemClickListener {
    public final WineListForChangeWine activity;

    public WineItemClickListener(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof ChangeWineRow)) {
            return;
        }
        ChangeWineRow row = (ChangeWineRow) item;
        Intent intent = new Intent(activity, SelectVintageActivity.class);
        if (row.vintage != null) {
            activity.selectedVintage = row.vintage;
            activity.resultWineId = 0;
            // The years offered are those the wine is known in, when the caller asks for it.
            if (activity.getIntent().getBooleanExtra("ARG_HANDLE_VINTAGE_MASK", false)) {
                intent.putExtra("ARG_VINTAGE_ID_FOR_MASK", row.vintage.getId());
            }
        } else {
            activity.selectedVintage = null;
            activity.resultWineId = row.wineId;
        }
        intent.putExtra("vintage_name", row.wine_name);
        activity.startActivityForResult(intent, 2);
    }
}
