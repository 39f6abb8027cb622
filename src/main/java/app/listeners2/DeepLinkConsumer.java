/*
 * A single Consumer that does one of two jobs, chosen by the type given at construction. Type 0
 * treats the target as a SplashActivity and starts each Intent it receives. Any other type treats
 * the target as a Uri and copies matching query parameters into EventTracker.counters.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.SplashActivity;

import app.analytics.EventTracker;

import java.util.function.Consumer;

public final class DeepLinkConsumer implements Consumer {

    public final int type;
    public final Object target;

    public DeepLinkConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                SplashActivity target = (SplashActivity) this.target;
                Intent intentToStart = (Intent) value;
                target.startActivity(intentToStart);
                break;
            default:
                Uri intent = (Uri) this.target;
                // The stored value is the Uri's query parameter for that key, and it replaces any
                // earlier entry under the same key.
                String key = (String) value;

                // Only campaign (utm_*) parameters are collected
                if (key.startsWith("utm")) {
                    EventTracker.counters.put(key, intent.getQueryParameter(key));
                }
        }
    }
}
