/*
 * Handles a handler message by posting a runnable to the progress holder's full-screen progress
 * bar container, then loading the notifications screen's first page with offset 0 and marking that
 * screen as initialized.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Message;

import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import app.progress.ProgressHolder;

public final class NotificationsHandlerCallback implements Handler.Callback {

    public final ProgressHolder state;
    public final NotificationsActivityImpl activity;

    public NotificationsHandlerCallback(ProgressHolder progressHolder, NotificationsActivityImpl notificationsActivityImpl) {
        this.state = progressHolder;
        this.activity = notificationsActivityImpl;
    }

    @Override
    public boolean handleMessage(Message message) {
        final ProgressHolder progressHolder = this.state;
        final NotificationsActivityImpl notificationsActivityImpl = this.activity;
        ((ProgressBarFullscreenBinding) progressHolder.binding).progressBarContainer.post(new androidx.appcompat.widget.c1_2(progressHolder, 18));
        // The message contents are ignored, so every message delivered here triggers the
        // first-page load again.
        notificationsActivityImpl.loadNextPage(0);
        notificationsActivityImpl.initialized = true;
        // Returning true tells the Handler that the message was consumed, so its own handleMessage
        // is not called.
        return true;
    }
}
