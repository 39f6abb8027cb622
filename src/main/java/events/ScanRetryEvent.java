/*
 * Wraps one LabelScan object, stored as passed to the constructor.
 */
package events;

import com.soltator.databasemanager.vivinomodels.LabelScan;

public class ScanRetryEvent {
    public LabelScan labelScan;

    public ScanRetryEvent(LabelScan labelScan) {
        this.labelScan = labelScan;
    }
}
