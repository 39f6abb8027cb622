package com.soltator.camera;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import camera.CameraConfig;
import helpers.ReviewLaunchState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Starts, pauses and releases the camera a CameraView previews, and takes its pictures. */
public final class CameraController {
    public final CameraView cameraView;
    public final CameraState cameraState;

    public CameraController(CameraView cameraView, CameraState cameraState) {
        this.cameraView = cameraView;
        this.cameraState = cameraState;
    }

    /**
     * Opens the first camera facing the wanted way (front or back); a paused start opens it
     * without running the preview.
     */
    public void start(boolean frontFacing, boolean paused) {
        int index = cameraView.cameraList.indexOf(frontFacing ? CameraConfig.Facing.FACING_FRONT : CameraConfig.Facing.FACING_BACK);
        if (index < 0) {
            return;
        }
        cameraState.cameraIndex = index;
        cameraView.openCamera(index);
        setPaused(paused);
    }

    public void setPaused(boolean paused) {
        cameraState.paused = paused;
        if (paused) {
            cameraView.stopPreview();
        } else {
            cameraView.startPreview();
        }
    }

    /** Closes the camera; with forget, the camera to reopen is forgotten too. */
    public void release(boolean forget) {
        cameraView.release();
        if (forget) {
            cameraState.cameraIndex = -1;
        }
    }

    /** Takes a picture with the open camera; its JPEG is stored in a new cache file, handed to onPhoto. */
    @SuppressWarnings("deprecation")
    public void takePicture(Function1<File, Unit> onPhoto) {
        if (cameraView.camera == null) {
            return;
        }
        cameraView.camera.takePicture(null, null, (jpeg, camera) -> {
            try {
                File file = ReviewLaunchState.createTempFile();
                if (storePicture(jpeg, file)) {
                    onPhoto.invoke(file);
                }
            } catch (IOException e) {
                Log.e("CameraController", "The picture could not be stored", e);
            }
        });
    }

    /** Writes a picture's JPEG to file; false (logged) when it can't be written. */
    public static boolean storePicture(byte[] jpeg, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
            return true;
        } catch (IOException e) {
            Log.e("CameraController", "The picture could not be stored", e);
            return false;
        }
    }
}
