package com.soltator.camera;

import camera.CameraConfig;

/** Starts, pauses and releases the camera a CameraView previews. */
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
}
