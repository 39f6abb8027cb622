package campaign;

import app.campaign2.SmartLockManager;

/**
 * Posted to the sign-in handler when no Google token came back: kind 0 tells the listener of the
 * contacts request (saveListener), kind 1 the listener of the sign-in (signInListener).
 */
public final class SmartLockTask implements Runnable {
    public final SmartLockManager manager;
    public final int kind;

    public SmartLockTask(SmartLockManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            if (this.manager.saveListener != null) {
                this.manager.saveListener.onSignInFailed();
            }
        } else if (this.manager.signInListener != null) {
            this.manager.signInListener.onSignInFailed();
        }
    }
}
