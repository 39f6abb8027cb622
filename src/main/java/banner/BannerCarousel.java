package banner;

import android.os.Handler;
import android.os.Looper;

/** A row of banners that turns to the next one every two seconds; scheduler runs the turns. */
public class BannerCarousel {
    public final Handler scheduler = new Handler(Looper.getMainLooper());
}
