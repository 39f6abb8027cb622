package events;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/**
 * The result of a scan is ready: the camera screen opens the given intent (with the activity
 * options) for the scan's label.
 */
public class ResultCallback {
    public Intent intent;
    public LabelScan labelScan;
    public Bundle options;

    public ResultCallback(Intent intent, LabelScan labelScan, Bundle options) {
        this.intent = intent;
        this.labelScan = labelScan;
        this.options = options;
    }
}
