/*
 * Holds an image file with two flags, correctColor and fromGallery; the single constructor sets
 * all three.
 */
package events;

import java.io.File;

public class ImageScannedEvent {
    public File imageFile;
    public boolean correctColor;
    public boolean fromGallery;

    public ImageScannedEvent(File imageFile, boolean correctColor, boolean fromGallery) {
        this.imageFile = imageFile;
        this.correctColor = correctColor;
        this.fromGallery = fromGallery;
    }
}
