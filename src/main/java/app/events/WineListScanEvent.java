package app.events;

import java.io.File;

public class WineListScanEvent {
    public File file;
    public boolean fromGallery;
    public boolean correctColor;

    public WineListScanEvent(File file, boolean fromGallery, boolean correctColor) {
        this.file = file;
        this.fromGallery = fromGallery;
        this.correctColor = correctColor;
    }
}
