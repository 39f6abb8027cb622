package com.stripe.android.googlepaylauncher;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.vintage.model.SaveCredentialListener;

/**
 * The app's merged task listeners, told apart by kind. target and arg are cast to what the kind
 * captured.
 */
public final class a_2 implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public a_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        switch (this.kind) {
            default: {
                // Kind 1: a saved Smart Lock credential. When Google asks the user to confirm, the
                // prompt opens under request 779, whose result SmartLockManager handles; otherwise
                // the sign-in goes on whatever the outcome.
                SaveCredentialListener listener = (SaveCredentialListener) this.target;
                Activity activity = (Activity) this.arg;
                if (!task.isSuccessful() && task.getException() instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) task.getException()).startResolutionForResult(activity, 779);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("SmartLockManager", "Failed to send resolution.", e);
                    }
                }
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
        }
    }
}
