/*
 * Records the tapped wine type as the chosen one in the wine_list preferences and in the adapter.
 * It also puts a check mark on the tapped row and closes the screen shortly after.
 */
package com.soltator.activities;
import androidx.core.content.ContextCompat;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.WineType;
import soltator.web.app.R;

public final class WineTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectWineTypeActivity activity;

    public WineTypeItemClickListener(SelectWineTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WineType wineType = (WineType) parent.getItemAtPosition(position);
        // Mode 0 is MODE_PRIVATE; the enum constant's name is stored, so renaming a WineType
        // constant changes the saved value.
        SharedPreferences preferences = activity.getSharedPreferences("wine_list", 0);
        preferences.edit().putString("wine_type", wineType.name()).apply();
        ((TextView) view.findViewById(R.id.txtWineType)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.icon_checkmark), null);
        activity.wineTypeAdapter.mSelectedType = wineType;
        activity.wineTypeAdapter.notifyDataSetChanged();
        // Finishing waits 100 ms so the check mark can show first; new Handler() binds to the
        // calling thread's looper, here the UI thread.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                activity.finish();
            }
        }, 100L);
    }
}
