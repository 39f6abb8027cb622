package app.events;

import android.content.Intent;
import android.os.Bundle;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import java.io.File;

public class ScanResultEvent {
    public Intent intent;
    public Bundle options;
    public LabelScan labelScan;
    public File imageFile;
    public boolean fromGallery;
    public boolean correctColor;

    public ScanResultEvent(Intent intent, Bundle options, LabelScan labelScan) {
        this.intent = intent;
        this.options = options;
        this.labelScan = labelScan;
    }

    public ScanResultEvent(File imageFile, boolean fromGallery, boolean correctColor) {
        this.imageFile = imageFile;
        this.fromGallery = fromGallery;
        this.correctColor = correctColor;
    }
}
