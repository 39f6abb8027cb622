/*
 * Wraps one MenuScanFull object in a public field set at construction.
 */
package events;

import com.soltator.restmanager.jsonModels.MenuScanFull;

public class MenuScanLoadedEvent {
    public MenuScanFull menuScan;

    public MenuScanLoadedEvent(MenuScanFull menuScan) {
        this.menuScan = menuScan;
    }
}
