/*
 * Holds at most one opened camera and starts its preview only when a camera is open and the
 * surface exists. Whichever of openCamera or surfaceCreated happens last starts the preview.
 * Losing the surface stops the preview but keeps the camera open, and only release closes it.
 */
package com.soltator.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import events.CameraReadyEvent;

/**
 * Shows the preview of one of the device's cameras. The camera opened last is previewed as soon as
 * the surface exists; CameraReadyEvent tells when the preview runs.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraView";

    public final CameraList cameraList = new CameraList();
    public Camera camera;
    /**
     * Set and cleared by the surface callbacks. It keeps startPreview from handing the camera a
     * holder whose surface does not exist yet.
     */
    private boolean surfaceReady;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Closes the open camera, if any, and opens the one at the index. */
    public void openCamera(int index) {
        // Closing the current camera first means only one camera is held at a time, even when
        // openCamera is called again with the same index.
        release();
        try {
            camera = Camera.open(index);
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera " + index + " could not be opened", e);
            // On failure, camera stays null, so later startPreview, stopPreview and release calls
            // do nothing.
            camera = null;
            return;
        }
        startPreview();
    }

    public void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            // Posted only after the preview has started without throwing. Every successful start
            // posts one, including each restart after the surface returns or after a resume.
            EventBus.getDefault().post(new CameraReadyEvent());
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Preview could not start", e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            // The field is cleared after release, so later calls treat the view as having no
            // camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open here, and surfaceCreated restarts its preview when the surface
        // comes back.
        stopPreview();
    }
}
