/*
 * Passes readings from one chosen sensor to the activity's orientation update and ignores events
 * from every other sensor.
 */
package com.soltator.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorListener implements SensorEventListener {
    public final ActivityConstants activity;

    public final Sensor sensor;

    public SensorListener(ActivityConstants activity, Sensor sensor) {
        this.activity = activity;
        this.sensor = sensor;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor == sensor) {
            // At most four values are passed on; a longer array, such as a five-value rotation
            // vector reading, is cut to its first four.
            if (event.values.length > 4) {
                float[] smallerValues = new float[4];
                System.arraycopy(event.values, 0, smallerValues, 0, 4);
                ActivityConstants.updateOrientation(activity, smallerValues);
            } else {
                ActivityConstants.updateOrientation(activity, event.values);
            }
        }
    }
}
