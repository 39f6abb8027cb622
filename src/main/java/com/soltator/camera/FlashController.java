/*
 * Turns one of four mode names into a Camera.Parameters flash constant and applies it to the
 * camera currently open in the view. The mode is applied only if the camera lists it as supported.
 * The name is stored in every case, but nothing here re-applies it when a camera opens later.
 */
package com.soltator.camera;

import android.hardware.Camera;

import java.util.List;

/** Sets the flash of the open camera: "flash_off", "flash_on", "flash_auto" or "flash_torch". */
@SuppressWarnings("deprecation")
public final class FlashController {
    public final CameraView cameraView;
    public String flashMode = "flash_off";

    public FlashController(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void setFlashMode(String mode) {
        // Stored before the null check, so the wanted mode is remembered even while no camera is
        // open.
        flashMode = mode;
        Camera camera = cameraView.camera;
        if (camera == null) {
            return;
        }
        String wanted;
        switch (mode) {
            case "flash_on":
                wanted = Camera.Parameters.FLASH_MODE_ON;
                break;
            case "flash_auto":
                wanted = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            case "flash_torch":
                wanted = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            // Any other name, including a misspelled one, turns the flash off.
            default:
                wanted = Camera.Parameters.FLASH_MODE_OFF;
                break;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        // A null list means the camera offers no flash modes, so its parameters are left as they
        // were.
        if (supported != null && supported.contains(wanted)) {
            parameters.setFlashMode(wanted);
            camera.setParameters(parameters);
        }
    }
}
