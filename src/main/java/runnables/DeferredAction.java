package runnables;

import app.campaign2.SmartLockManager;

/**
 * A step posted for later, told apart by kind. 19 (WineListFragment2): the list loads its rows.
 * 24 (SmartLockManager): reading the Google token for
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
            case 19: {
                // The wine list loads its rows once its view and ordering are set up.
                ((app.shopping.WineListFragment2) this.target).refreshListState();
                return;
            }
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
