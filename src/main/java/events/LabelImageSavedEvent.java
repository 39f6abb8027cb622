package events;

import camera.CameraMode;
import java.io.File;

public class LabelImageSavedEvent {
    public File file;
    public long userVintageId;
    public CameraMode mode;
    public String tag;

    public LabelImageSavedEvent(File file, long userVintageId, CameraMode mode, String tag) {
        this.file = file;
        this.userVintageId = userVintageId;
        this.mode = mode;
        this.tag = tag;
    }
}
