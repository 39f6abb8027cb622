/*
 * Pairs an Android Uri with a CameraMode, both set through the constructor.
 */
package events;

import android.net.Uri;
import camera.CameraMode;

public class ImportImageEvent {
    public Uri uri;
    public CameraMode mode;

    public ImportImageEvent(Uri uri, CameraMode mode) {
        this.uri = uri;
        this.mode = mode;
    }
}
