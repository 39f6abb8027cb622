package h6;

import app.login.SocialLoginHelper;

/**
 * The app's merged background runnables with two values, told apart by kind.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Kind 1: WelcomebackActivity.onGoogleCredentials. first is the stored Google user
                // id, second the credential token; the blocking sign-in runs on this thread, as in
                // app.dispatch2.DispatchRunnable kind 23.
                SocialLoginHelper.loginWithGoogle((String) this.first, (String) this.second, null);
                return;
        }
    }
}
