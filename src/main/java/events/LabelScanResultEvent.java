/*
 * Has two construction shapes. One constructor sets a boxed scan id and a success flag and leaves
 * the scan, user vintage and view null. The other sets those three and leaves labelScanId null and
 * success false.
 */
package events;

import android.widget.ImageView;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public class LabelScanResultEvent {
    public Long labelScanId;
    public boolean success;
    public LabelScan labelScan;
    public UserVintage userVintage;
    public ImageView imageView;

    public LabelScanResultEvent(Long labelScanId, boolean success) {
        this.labelScanId = labelScanId;
        this.success = success;
    }

    public LabelScanResultEvent(LabelScan labelScan, UserVintage userVintage, ImageView imageView) {
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.imageView = imageView;
    }
}
