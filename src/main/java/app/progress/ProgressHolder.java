package app.progress;

import androidx.viewbinding.ViewBinding;

/**
 * A screen's full-screen progress (a ProgressBarFullscreenBinding) that its loading steps show
 * and hide from posted runnables.
 */
public final class ProgressHolder {
    public final ViewBinding binding;

    public ProgressHolder(ViewBinding binding) {
        this.binding = binding;
    }
}
