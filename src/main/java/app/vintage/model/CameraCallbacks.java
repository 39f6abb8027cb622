/*
 * Contract between camera code and its host for settings, ready and closed notices, flash control,
 * saved pictures and recording state.
 */
package app.vintage.model;

import camera.CameraConfig;

import java.io.File;

public interface CameraCallbacks {
    CameraConfig getCameraSettings();
    
    void onCameraReady();
    
    void onCameraClosed();
    
    void setFlashEnabled(boolean enabled);
    
    void onPictureSaved(File path);
    
    boolean isRecording();
}
