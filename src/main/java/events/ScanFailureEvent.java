/*
 * Bundles a LabelScan, a UserVintage and an ImageView, all set by one constructor. Holding the
 * view also keeps its Context reachable for as long as this object lives.
 */
package events;

import android.widget.ImageView;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public class ScanFailureEvent {
    public LabelScan labelScan;
    public UserVintage userVintage;
    public ImageView imageView;

    public ScanFailureEvent(LabelScan labelScan, UserVintage userVintage, ImageView imageView) {
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.imageView = imageView;
    }
}
