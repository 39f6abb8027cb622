/*
 * Carries the local ids of label scans, keeping the given list without copying it.
 */
package app.events;

import java.util.ArrayList;

public class LabelScansChangedEvent {
    public ArrayList<Long> localIds;

    public LabelScansChangedEvent(ArrayList<Long> localIds) {
        this.localIds = localIds;
    }
}
