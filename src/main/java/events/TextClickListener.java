/*
 * Bundles an Activity, a LabelScan, a shared View, a source screen name and a boxed request code.
 * One constructor sets all five, and the boxed requestCode may be null.
 */
package events;

import android.app.Activity;
import android.view.View;
import com.soltator.databasemanager.vivinomodels.LabelScan;

public class TextClickListener {
    public Activity activity;
    public LabelScan labelScan;
    public View sharedView;
    public String fromScreen;
    public Integer requestCode;

    public TextClickListener(Activity activity, LabelScan labelScan, View sharedView, String fromScreen, Integer requestCode) {
        this.activity = activity;
        this.labelScan = labelScan;
        this.sharedView = sharedView;
        this.fromScreen = fromScreen;
        this.requestCode = requestCode;
    }
}
