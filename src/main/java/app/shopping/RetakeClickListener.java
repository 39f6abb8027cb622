/*
 * On click, asks the fragment's host activity to use the current photo through its
 * ScanningCallbacks.
 */
package app.shopping;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltator.fragments.ScanningFragmentForRetake;

public final class RetakeClickListener implements View.OnClickListener {
    public final ScanningFragmentForRetake fragment;

    public RetakeClickListener(ScanningFragmentForRetake scanningFragmentForRetake) {
        this.fragment = scanningFragmentForRetake;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int noPosition = ScanningFragmentForRetake.NO_POSITION;
        // The host activity must implement ScanningCallbacks, otherwise this cast throws
        // ClassCastException.
        ScanningFragmentForRetake.ScanningCallbacks callbacks = (ScanningFragmentForRetake.ScanningCallbacks) fragment.getActivity();
        callbacks.onUsePhoto();
    }
}
