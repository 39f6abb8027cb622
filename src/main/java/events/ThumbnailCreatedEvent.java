/*
 * Pairs a user-vintage id with a File; both are set together.
 */
package events;

import java.io.File;

public class ThumbnailCreatedEvent {
    public long userVintageId;
    public File file;

    public ThumbnailCreatedEvent(long userVintageId, File file) {
        this.userVintageId = userVintageId;
        this.file = file;
    }
}
