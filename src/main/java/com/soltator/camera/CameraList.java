package com.soltator.camera;

import android.hardware.Camera;

import camera.CameraConfig;

/** The device's cameras, by index, and the way each one faces. */
@SuppressWarnings("deprecation")
public final class CameraList {

    public int size() {
        return Camera.getNumberOfCameras();
    }

    public CameraConfig.Facing getFacing(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraConfig.Facing.FACING_FRONT : CameraConfig.Facing.FACING_BACK;
    }

    /** The first camera facing that way, or -1 when there is none. */
    public int indexOf(CameraConfig.Facing facing) {
        for (int i = 0; i < size(); i++) {
            if (getFacing(i) == facing) {
                return i;
            }
        }
        return -1;
    }
}
