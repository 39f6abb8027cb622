package app.market;

/**
 * Posted to the mixed case page's loading bar: kind 0 shows the bar while the case loads.
 */
public final class LoadingViewRunnable implements Runnable {
    public final MixedCasePageActivity owner;
    public final int kind;

    public LoadingViewRunnable(MixedCasePageActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            this.owner.loadingBar.show();
        }
    }
}
