package events;

import camera.CameraMode;

/** A wine list photo was taken: its high resolution image, the flash state and the camera use. */
public class WineListScanEvent {
    public String highResImage;
    public boolean flashStatus;
    public CameraMode use;

    public WineListScanEvent(String highResImage, boolean flashStatus, CameraMode use) {
        this.highResImage = highResImage;
        this.flashStatus = flashStatus;
        this.use = use;
    }
}
