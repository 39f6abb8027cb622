package events;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/** Asks the camera screen to open the details of a scanned vintage (by scan, vintage or user vintage). */
public class ScanVintageDetailsEvent {
    public FragmentActivity activity;
    public UserVintage userVintage;
    public long vintageId;
    public Long labelScanId;
    public View sharedView;
    public Integer requestCode;

    public ScanVintageDetailsEvent(FragmentActivity activity, UserVintage userVintage, long vintageId, Long labelScanId, View sharedView, Integer requestCode) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintageId = vintageId;
        this.labelScanId = labelScanId;
        this.sharedView = sharedView;
        this.requestCode = requestCode;
    }
}
