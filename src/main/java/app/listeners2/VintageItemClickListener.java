/*
 * Handles a tap on a vintage year in the select-vintage list. It marks the tapped row with a
 * checkmark and stores the year in preferences and in the adapter. When an existing vintage is
 * being edited, it asks the server to create a vintage for that year, behind a blocking progress
 * dialog that is handed to VintageLookupCallback. Otherwise it returns the year, local wine id and
 * wine type to the calling screen.
 */
package app.listeners2;
import androidx.core.content.ContextCompat;
import retrofit2.Call;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.requestbodies.CreateNewVintageBody;

import app.ui.VintageYearAdapter;
import soltator.web.app.R;

public final class VintageItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectVintageActivity activity;

    public VintageItemClickListener(SelectVintageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The adapter's items are year strings.
        String vintageYear = (String) parent.getItemAtPosition(position);
        Drawable checkmark = ContextCompat.getDrawable(this.activity, R.drawable.icon_checkmark);
        TextView vintageText = (TextView) itemView.findViewById(R.id.txtVintage);
        if (vintageText != null) {
            // The checkmark is set directly on the tapped row, in the end slot; a row without
            // txtVintage gets none.
            vintageText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkmark, null);
        }

        // The year is written under "vintage_year", and apply saves it asynchronously.
        this.activity.preferences.edit().putString("vintage_year", "" + vintageYear).apply();
        VintageYearAdapter adapter = this.activity.vintageAdapter;
        adapter.selectedVintage = vintageYear;
        adapter.notifyDataSetChanged();
        SelectVintageActivity selectActivity = this.activity;
        if (selectActivity.vintage != null) {
            ProgressDialog dialog = new ProgressDialog(selectActivity);
            dialog.setMessage(selectActivity.getString(R.string.loading_dot));
            // The dialog cannot be cancelled, so the user waits for the request;
            // VintageLookupCallback receives the dialog.
            dialog.setCancelable(false);
            dialog.show();
            Call call = selectActivity.api.createNewVintage(selectActivity.vintage.getWine_id(), vintageYear, new CreateNewVintageBody());
            call.enqueue(new VintageLookupCallback(selectActivity, dialog));
        } else {
            Intent result = new Intent();
            result.putExtra("vintage_year", vintageYear);
            result.putExtra("local_wine_id", this.activity.localWineId);
            result.putExtra("wine_type", this.activity.wineType);
            // -1 is Activity.RESULT_OK, and the extras give the caller the year, the local wine id
            // and the wine type.
            this.activity.setResult(-1, result);
            this.activity.supportFinishAfterTransition();
        }

    }
}
