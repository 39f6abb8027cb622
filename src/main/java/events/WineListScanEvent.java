package events;

import java.io.File;

import camera.CameraMode;

/** A wine list photo was taken: its high resolution image, the flash state and the camera use. */
public class WineListScanEvent {
    public File highResImage;
    public boolean flashStatus;
    public CameraMode use;

    public WineListScanEvent(File highResImage, boolean flashStatus, CameraMode use) {
        this.highResImage = highResImage;
        this.flashStatus = flashStatus;
        this.use = use;
    }
}
