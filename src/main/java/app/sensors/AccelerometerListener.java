package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import com.soltator.activities.ActivityConstants;

/**
 * Shaking the phone on a sparkling wine's page pops the cork: a jolt well above gravity plays the
 * page's cork-pop sound, unless it is already playing.
 */
public final class AccelerometerListener implements SensorEventListener {
    /** Acceleration, in g, that counts as a shake. */
    public static final float SHAKE_THRESHOLD = 2.5f;

    public final ActivityConstants activity;
    public Sensor sensor;

    public AccelerometerListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        MediaPlayer player = activity.corkPopPlayer;
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && player != null && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
