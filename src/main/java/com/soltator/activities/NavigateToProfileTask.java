/*
 * Wraps one call to CreateNewAccountActivity.openNewProfile as a Runnable, keeping the activity,
 * e-mail and password given at construction until run is called. Since openNewProfile changes
 * views, run has to happen on the main thread.
 */
package com.soltator.activities;

public final class NavigateToProfileTask implements Runnable {

    public final String email;
    public final String password;
    public final CreateNewAccountActivity activity;

    public NavigateToProfileTask(CreateNewAccountActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void run() {
        activity.openNewProfile(email, password);
    }
}
