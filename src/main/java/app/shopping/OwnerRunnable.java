/*
 * Does one of two things for a ProfileFragment2: kind 0 requests the current user from the backend
 * with UserBackendCallback handling the response, and any other kind refreshes the fragment's
 * progress.
 */
package app.shopping;

import network.NetworkUtils;

public final class OwnerRunnable implements Runnable {
    public final int taskId;
    public final ProfileFragment2 owner;

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ProfileFragment2 fragment = this.owner;
                // The fragment's monitor is held while its user is checked and the request is
                // enqueued; no request is made without a user or a connection.
                synchronized (fragment) {
                    if (fragment.user != null && NetworkUtils.isConnected()) {
                        fragment.goRestInterface.getUser(String.valueOf(fragment.user.getId())).enqueue(new UserBackendCallback(fragment));
                    }
                }
                return;
            }
            default:
                this.owner.updateProgress();
                return;
        }
    }

    public OwnerRunnable(ProfileFragment2 owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }
}
