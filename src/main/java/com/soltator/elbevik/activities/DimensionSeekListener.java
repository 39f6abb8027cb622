package com.soltator.elbevik.activities;

import android.widget.SeekBar;

/**
 * Writes a structure row's seek bar position back into its value, the inverse of the bind
 * (progress = value × 100 − 100): progress 0 gives 1.0, 200 gives 3.0.
 */
public final class DimensionSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TasteCharacteristicsStructureFeedbackFragment.DimensionValue dimensionValue;

    public DimensionSeekListener(TasteCharacteristicsStructureFeedbackFragment.DimensionValue dimensionValue) {
        this.dimensionValue = dimensionValue;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dimensionValue.value = (progress + 100) / 100f;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
