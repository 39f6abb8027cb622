/*
 * Wraps one QuickCompare, held by reference exactly as it was received.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.QuickCompare;

public class ScanCompareEvent {
    public QuickCompare compare;

    public ScanCompareEvent(QuickCompare compare) {
        this.compare = compare;
    }
}
