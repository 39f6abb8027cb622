package runnables;

import app.campaign2.SmartLockManager;

/**
 * A step posted for later, told apart by kind. 24 (SmartLockManager): reading the Google token for
 * the contacts request failed; its listener hears so.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24: {
                SmartLockManager manager = (SmartLockManager) this.target;
                if (manager.saveListener != null) {
                    manager.saveListener.onSignInFailed();
                }
                return;
            }
            default:
                return;
        }
    }
}
