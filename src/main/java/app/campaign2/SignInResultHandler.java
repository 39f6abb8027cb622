/*
 * Acts as the ResultCallback for a pending Google sign-in, carrying the listener fixed at
 * construction so GoogleSignInHelper can report the outcome to it.
 */
package app.campaign2;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Forwards the sign-in result to the helper.
 */
public final class SignInResultHandler implements ResultCallback<GoogleSignInResult> {

  public final GoogleSignInHelper owner;
  public final GoogleSignInHelper.Listener callback;

  public SignInResultHandler(GoogleSignInHelper owner, GoogleSignInHelper.Listener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResult(GoogleSignInResult signInResult) {
    // The same listener instance reaches handleSignInResult every time.
    owner.handleSignInResult(signInResult, callback);
  }
}
