package androidx.compose.ui.platform;

import android.content.res.Resources;

import com.soltator.databasemanager.othermodels.Address;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The app's outlined date helpers. An instance is also the "thumbnail saved" event and the answer
 * handler of requests whose answer the app does not read (a failure is logged).
 */
public final class h2_2 implements retrofit2.Callback {
    public h2_2() {
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        android.util.Log.w("h2_2", "request failed", t);
    }

    /** Whole units of time from start to end (negative when end lies before start). */
    public static int y(Date start, Date end, TimeUnit unit) {
        return (int) unit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    /** Whole hours from now until the date; 0 without a date. */
    public static long C(Date date) {
        if (date == null) {
            return 0L;
        }
        return TimeUnit.MILLISECONDS.toHours(date.getTime() - System.currentTimeMillis());
    }

    /** The state's name for a state code (or name); the value itself when it is no known state. */
    public static String B(Resources resources, String state) {
        return Address.getStateName(state, resources);
    }
}
