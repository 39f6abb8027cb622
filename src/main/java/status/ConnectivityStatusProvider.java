package status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the logging flusher whether the device is online.
 */
public final class ConnectivityStatusProvider {

    public final Context context;

    public ConnectivityStatusProvider(Builder builder) {
        this.context = builder.context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static final class Builder {
        public Context context;
    }
}
