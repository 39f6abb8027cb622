package com.soltator;

import android.widget.Toast;

/**
 * Shows the toast for a string resource on the thread it is posted to, keeping it as the shared
 * toast so the next showToast can cancel it.
 */
public final class ToastRunnable implements Runnable {
    public final int mesId;

    public ToastRunnable(int mesId) {
        this.mesId = mesId;
    }

    @Override
    public void run() {
        CoreApplication.toast = Toast.makeText(CoreApplication.instance, mesId, Toast.LENGTH_SHORT);
        CoreApplication.toast.show();
    }
}
