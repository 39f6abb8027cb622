package events;

import java.io.File;

/** A wine list photo was taken: its high resolution image, the flash state and the camera use. */
public class WineListScanEvent {
    public File highResImage;
    public boolean flashStatus;
    public boolean use;

    public WineListScanEvent(File highResImage, boolean flashStatus, boolean use) {
        this.highResImage = highResImage;
        this.flashStatus = flashStatus;
        this.use = use;
    }
}
