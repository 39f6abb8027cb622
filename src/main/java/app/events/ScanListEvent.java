/*
 * Carries a list of label scans, kept by reference and not copied.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import java.util.List;

public class ScanListEvent {
    public List<LabelScan> scans;

    public ScanListEvent(List<LabelScan> scans) {
        this.scans = scans;
    }
}
