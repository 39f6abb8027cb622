package app.listeners2;

import android.view.View;
import android.widget.ScrollView;

import com.soltator.activities.WhyNotRegisterActivity;

/**
 * Main-thread steps of the sign-up prompt: kind 0 hides the progress bar (after a failed Google
 * sign-in), kind 1 scrolls to the message at the bottom.
 */
public final class ActionRunnable implements Runnable {
    public final WhyNotRegisterActivity activity;
    public final int kind;

    public ActionRunnable(WhyNotRegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                return;
            default: {
                ScrollView scrollView = activity.scrollView;
                scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
            }
        }
    }
}
