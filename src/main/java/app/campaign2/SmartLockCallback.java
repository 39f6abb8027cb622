/*
 * Receives the result of a Google Play services credentials call. When a failure has a resolution,
 * the base class starts it with GoogleSignInHelper.requestCode. Success and unresolvable failure
 * are passed on to a CredentialsCallback when one is set.
 */
package app.campaign2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import com.google.android.gms.common.api.ResolvingResultCallbacks;

import app.vintage.model.CredentialsCallback;

public final class SmartLockCallback extends ResolvingResultCallbacks<Status> {
    public final CredentialsCallback callback = null;

    public SmartLockCallback(FragmentActivity fragmentActivity) {
        // The request code given here is the one the base class uses when it starts a resolution.
        super(fragmentActivity, GoogleSignInHelper.requestCode);
    }

    @Override
    public final void onSuccess(Status result) {
        int requestCode = GoogleSignInHelper.requestCode;
        Objects.toString(result);
        CredentialsCallback credentialsCallback = this.callback;
        if (credentialsCallback != null) {
            credentialsCallback.onSuccess();
        }
    }

    @Override
    public final void onUnresolvableFailure(Status status) {
        int requestCode = GoogleSignInHelper.requestCode;
        // An unresolvable failure is logged as a warning with its status before the listener
        // check.
        Log.w("l2", "CredentialsApi onUnresolvableFailure: " + status);
        CredentialsCallback credentialsCallback = this.callback;
        if (credentialsCallback != null) {
            credentialsCallback.onUnresolved();
        }
    }
}
