/*
 * Gives callers a notification channel's id and channel object on any Android version. On API 26
 * and up the calls go to OreoChannel, which builds a real NotificationChannel; below that they go
 * to UnsupportedChannel.
 */
package app.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

public final class ChannelCompat implements ChannelHolder {

    public ChannelHolder delegate;

    public ChannelCompat(final String id, final String name, final int importance) {
        // The version check runs once here, and the chosen delegate answers every later call.
        if (Build.VERSION.SDK_INT >= 26) {
            delegate = new OreoChannel(id, name, importance);
        } else {
            delegate = new UnsupportedChannel();
        }
    }

    @Override public final NotificationChannel getChannel() {
        return delegate.getChannel();
    }

    @Override public final String getId() {
        return delegate.getId();
    }

    public static final class UnsupportedChannel implements ChannelHolder {

        @Override public final NotificationChannel getChannel() {
            // Callers on older versions must not ask for the channel. getId answers there with an
            // empty string instead of throwing.
            throw new IllegalStateException("Notification Channels are not supported by this version of Android.");
        }

        @Override public final String getId() {
            return "";
        }
    }

    @TargetApi(26)
    public static final class OreoChannel implements ChannelHolder {

        public NotificationChannel channel;

        public OreoChannel(final String id, final String name, final int importance) {
            this.channel = new NotificationChannel(id, name, importance);
        }

        @Override public final NotificationChannel getChannel() {
            return channel;
        }

        @Override public final String getId() {
            return channel.getId();
        }
    }
}
