/*
 * Opens a URL in a Custom Tabs browser screen with extra request headers, optionally after a
 * confirmation dialog. Construction binds to the browser's Custom Tabs service, and on connection
 * the browser is warmed up and pendingHeaders is emptied. Callers set the url, and optionally
 * flags and extra headers, before calling launch or confirmAndLaunch. launch parses url directly,
 * while confirmAndLaunch checks it first. release and unbind both drop the binding, but only
 * release clears the connection field, so a second release does nothing.
 */
package app.campaign2;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.soltator.views.R;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class CustomTabsLauncher {
    /**
     * Set in the constructor and nulled by release; unbind leaves it set.
     */
    public CustomTabsServiceConnection connection;
    public Context context;
    /**
     * Emptied by the connection callback once the service connects.
     */
    public HashSet<String> pendingHeaders = new HashSet<>();
    public String url;
    /**
     * Applied in launch only when non-null; setUrl resets it to null, so flags must be set after
     * the url.
     */
    public Integer flags;
    /**
     * Created on the first addHeader call; repeating a header name keeps the last value.
     */
    public HashMap<String, String> extraHeaders;

    public CustomTabsLauncher(Context context) {
        this.context = context;
        this.connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient chromeSession) {
                Log.w("CustomTabs", "connected");
                if (chromeSession != null) {
                    try {
                        // Warmup errors are swallowed so the rest of the callback still runs.
                        chromeSession.warmup(0L);
                    } catch (Exception exception) {
                    }

                    if (!pendingHeaders.isEmpty()) {
                        Iterator<String> iterator = pendingHeaders.iterator();
                        while (iterator.hasNext()) {
                            String headerUrl = iterator.next();
                            Bundle callback = new Bundle();
                            Bundle headers = new Bundle();
                            headers.putString("Referer", "http://www.winery.example");
                            headers.putString("X-IN-APP", "true");
                            callback.putBundle("com.android.browser.headers", headers);
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException and leaves the set empty.
                            iterator.remove();
                        }
                    }

                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.w("CustomTabs", "disconnected");
            }
        };
        // If no service answers for this package, nothing connects; release allows for this by
        // catching the unbind error.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", this.connection);
    }

    /** Lets go of the Custom Tabs service when the screen goes away (no-op if it was never bound). */
    public final void release() {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // the service was not bound (no Custom Tabs browser)
            }
            connection = null;
        }
    }

    public final void addHeader(String header, String value) {
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        }
        extraHeaders.put(header, value);
    }

    public final void launch() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
        builder.setShowTitle(true);
        // OR-ing 0xff000000 sets the alpha byte to full, so the toolbar color is opaque even if
        // the resource is partly transparent.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.ruby_bold_247) | 0xff000000);
        builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.ruby_bold));
        CustomTabsIntent chromeIntent = builder.build();
        Bundle callback = new Bundle();
        callback.putString("Referer", "http://www.winery.example");
        callback.putString("X-IN-APP", "true");
        // Extra headers are written after the two defaults, so an extra header with the same name
        // replaces a default.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                callback.putString(entry.getKey(), entry.getValue());
            }
        }
        // The headers go in the extra key that browsers read for additional request headers.
        chromeIntent.intent.putExtra("com.android.browser.headers", callback);

        if (this.flags != null) {
            chromeIntent.intent.setFlags(this.flags);
        }
        Context context = this.context;
        Uri uri = Uri.parse(this.url);
        chromeIntent.intent.setData(uri);
        ContextCompat.startActivity(context, chromeIntent.intent, null);

    }

    public final void setUrl(String url) {
        Date when = new Date();
        this.url = url;
        this.flags = null;
    }

    public final void unbind() {

        Context context = this.context;
        if (context != null) {
            CustomTabsServiceConnection connection = this.connection;
            if (connection != null) {
                try {
                    context.unbindService(connection);
                } catch (Exception ignore) {
                }

            }
        }
    }

    /**
     * Does nothing when no url is set. Otherwise the positive button calls launch and the negative
     * button only closes the dialog.
     */
    public final void confirmAndLaunch() {
        if (this.url != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(R.string.you_are_about_to_leave_soltator);
            builder.setMessage(R.string.when_buying_from_external_shops_message);
            builder.setPositiveButton(this.context.getString(R.string.proceed),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CustomTabsLauncher.this.launch();
                        }
                    });
            builder.setNegativeButton(this.context.getString(R.string.cancel),
                    new CancelClickListener());
            builder.show();

        }
    }
}
