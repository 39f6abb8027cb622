package com.soltator.fragments;

import android.view.View;
import android.widget.CompoundButton;

import com.soltator.CoreApplication;

/**
 * Click on the ML Kit toggle of the wine-list guide: stores its checked state as "use_mlkit" in
 * the wine-list preferences, where WineListFragment reads it back.
 */
public final class WineListFragment$MlkitToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("use_mlkit", ((CompoundButton) view).isChecked()).apply();
    }
}
