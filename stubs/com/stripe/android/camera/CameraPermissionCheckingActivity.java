// Stands in for Stripe camera-core's camera-permission activity (com.stripe:camera-core), which no
// registry here serves: the base of card-scan screens, with the two answers of its "camera
// needed" dialog.
package com.stripe.android.camera;

import android.Manifest;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public abstract class CameraPermissionCheckingActivity extends AppCompatActivity {

    public static final int PERMISSION_REQUEST_CODE = 1200;

    /** Dialog answered "yes": the camera permission is asked for again. */
    public static void H2(CameraPermissionCheckingActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /** Dialog answered "no": without the camera the screen cannot scan, so it closes. */
    public static void G2(CameraPermissionCheckingActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
