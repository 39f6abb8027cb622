package confetti;

import android.view.ViewGroup;

import app.animation.Callback;
import com.github.jinatonic.confetti.CommonConfetti;

/**
 * A burst of confetti over a container, drawn by the confetti library. Kind 1 rains from the top
 * edge; any other kind explodes from the container's centre. start() (or invoke(), when run as an
 * animation's end callback) shows it once.
 */
public final class ConfettiEffect implements Callback {
    public final ViewGroup container;
    public final int kind;
    public final int[] colors;

    public ConfettiEffect(ViewGroup container, int kind, int[] colors) {
        this.container = container;
        this.kind = kind;
        this.colors = colors;
    }

    public void start() {
        if (kind == 1) {
            CommonConfetti.rainingConfetti(container, colors).oneShot();
        } else {
            CommonConfetti.explosion(container, container.getWidth() / 2, container.getHeight() / 2, colors).oneShot();
        }
    }

    @Override
    public void invoke() {
        start();
    }
}
