/*
 * Pairs a photo File with an accepted flag, both set at construction.
 */
package events;

import java.io.File;

public class PhotoCapturedEvent {
    public File file;
    public boolean accepted;

    public PhotoCapturedEvent(File file, boolean accepted) {
        this.file = file;
        this.accepted = accepted;
    }
}
