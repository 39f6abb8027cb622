/*
 * Runnable that raises the fragment's toolbar elevation to 1 pixel and sets the activity window's
 * status bar to the ruby_bold_247 color; fragment.activity must be non-null when it runs.
 */
package app.elbevik;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.soltator.elbevik.R;
import com.soltator.elbevik.UpsellingFragment;

public final class UpsellingStatusBarUpdater implements Runnable {
    public final UpsellingFragment fragment;

    public UpsellingStatusBarUpdater(final UpsellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Toolbar toolbar = this.fragment.toolbar;
        ViewCompat.setElevation(toolbar, 1.0f);
        int color = ContextCompat.getColor(this.fragment.activity, R.color.ruby_bold_247);
        this.fragment.activity.getWindow().setStatusBarColor(color);
    }
}
