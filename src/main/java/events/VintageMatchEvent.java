/*
 * Carries a label scan, a view and the name of the screen it came from, in three public mutable
 * fields.
 */
package events;

import android.view.View;
import com.soltator.databasemanager.vivinomodels.LabelScan;

public class VintageMatchEvent {
    public LabelScan labelScan;
    public View sharedView;
    public String fromScreen;

    public VintageMatchEvent(LabelScan labelScan, View sharedView, String fromScreen) {
        this.labelScan = labelScan;
        this.sharedView = sharedView;
        this.fromScreen = fromScreen;
    }
}
