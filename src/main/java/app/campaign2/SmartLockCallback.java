package app.campaign2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import app.vintage.model.CredentialsCallback;

public final class SmartLockCallback extends v7.k_2 {
    public final CredentialsCallback callback = null;

    public SmartLockCallback(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // v7.k_2
    public final void c(v7.m_2 result) {
        Status status = (Status) result;
        int requestCode = SmartLockHelper.requestCode;
        Objects.toString(status);
        CredentialsCallback credentialsCallback = this.callback;
        if (credentialsCallback != null) {
            credentialsCallback.onSuccess();
        }
    }

    @Override // v7.k_2
    public final void d(Status status) {
        int requestCode = SmartLockHelper.requestCode;
        Log.w("l2", "CredentialsApi onUnresolvableFailure: " + status);
        CredentialsCallback credentialsCallback = this.callback;
        if (credentialsCallback != null) {
            credentialsCallback.onUnresolved();
        }
    }
}
