/*
 * Carries an ArrayList of local ids, stored by reference as given.
 */
package events;

import java.util.ArrayList;

public class LabelScanRetryEvent {
    public ArrayList<Long> localIds;

    public LabelScanRetryEvent(ArrayList<Long> localIds) {
        this.localIds = localIds;
    }
}
