/*
 * Wraps one full menu scan, held by reference exactly as received.
 */
package app.events;

import com.soltator.restmanager.jsonModels.MenuScanFull;

public class MenuScanEvent {
    public MenuScanFull menuScan;

    public MenuScanEvent(MenuScanFull menuScan) {
        this.menuScan = menuScan;
    }
}
