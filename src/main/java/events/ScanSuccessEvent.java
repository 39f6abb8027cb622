package events;

import android.app.Activity;
import android.widget.ImageView;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public class ScanSuccessEvent {
    public Activity activity;
    public UserVintage userVintage;
    public ImageView imageView;

    public ScanSuccessEvent(Activity activity, UserVintage userVintage, ImageView imageView) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.imageView = imageView;
    }
}
