/*
 * Performs one of two deferred actions on an ActivityConstants host, chosen by mode. Mode 0
 * applies the host's pendingData through applyData. Any other mode loads imageUrl with Picasso
 * into imageTarget and hands a PostponedTransitionListener for the host to the load.
 */
package app.listeners2;

import android.view.View;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.PostponedTransitionListener;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final ActivityConstants activity;

    public ViewRunnable(ActivityConstants activityConstants, int i) {
        this.mode = i;
        this.activity = activityConstants;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ActivityConstants host = this.activity;
                host.applyData(host.pendingData);
                return;
            }
            default: {
                ActivityConstants host = this.activity;
                // The width is read, but the result is discarded.
                host.imageTarget.getWidth();
                RequestCreator request = Picasso.get().load(host.imageUrl);
                // This is a reference comparison: the placeholder transform is added only when the
                // target is the binding's bottleImage view.
                if ((View) host.imageTarget == host.binding.bottleImage) {
                    request.transform(host.placeholder);
                }
                request.noFade();
                // fit defers the load until the target has a size, and centerInside scales the
                // image down so all of it stays visible.
                request.fit();
                request.centerInside();
                request.into(host.imageTarget, new PostponedTransitionListener(host));
                return;
            }
        }
    }
}
