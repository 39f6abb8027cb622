/*
 * Holds a File, a vintage id, a CameraMode and an upload type string, all set by one constructor.
 */
package events;

import camera.CameraMode;
import java.io.File;

public class SearchRunnable {
    public File photoId;
    public long vintageId;
    public CameraMode filePath;
    public String uploadType;
    public long localWineId;

    public SearchRunnable(File photoId, long vintageId, CameraMode filePath, String uploadType) {
        this.photoId = photoId;
        this.vintageId = vintageId;
        this.filePath = filePath;
        this.uploadType = uploadType;
        // localWineId starts equal to vintageId; for example, passing 42 sets both fields to 42.
        this.localWineId = vintageId;
    }
}
