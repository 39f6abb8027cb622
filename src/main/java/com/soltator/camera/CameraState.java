package com.soltator.camera;

/** Which camera is open and whether its preview is paused. */
public final class CameraState {
    public int cameraIndex = -1;
    public boolean paused;
}
