package app.campaign2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google sign-in over a GoogleApiClient: a sign-in result (SignInResultHandler) is worked off on a
 * GoogleSignInThread, which stores the account, hands the ID token to the listener and saves the
 * account as a Smart Lock credential (SmartLockCallback, request code requestCode).
 */
public final class GoogleSignInHelper {

    /** Request code of the Smart Lock save resolution. */
    public static final int requestCode = 779;

    public interface Listener {
        void onTokenReceived(String token);

        void onSignInFailed();
    }

    public final FragmentActivity activity;
    public final Context context;
    public final GoogleApiClient apiClient;

    public GoogleSignInHelper(FragmentActivity activity, GoogleApiClient apiClient) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.apiClient = apiClient;
    }

    public final void handleSignInResult(GoogleSignInResult result, Listener listener) {
        if (result != null && result.isSuccess()) {
            new GoogleSignInThread(this, result, apiClient, listener).start();
        } else if (listener != null) {
            listener.onSignInFailed();
        }
    }
}
