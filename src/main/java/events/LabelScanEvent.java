/*
 * Carries either a label scan id or a list of scans. Each constructor sets one of these fields and
 * leaves the other null.
 */
package events;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import java.util.List;

public class LabelScanEvent {
    public Long labelScanId;
    public List<LabelScan> scans;

    public LabelScanEvent(Long labelScanId) {
        this.labelScanId = labelScanId;
    }

    public LabelScanEvent(List<LabelScan> scans) {
        this.scans = scans;
    }
}
