/*
 * Pairs a long id with a File; both are stored as passed.
 */
package events;

import java.io.File;

public class ImageSavedEvent {
    public long id;
    public File file;

    public ImageSavedEvent(long id, File file) {
        this.id = id;
        this.file = file;
    }
}
