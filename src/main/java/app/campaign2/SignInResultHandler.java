package app.campaign2;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

/**
 * Forwards the API result to the helper. The result must be a SignInResult, or the cast throws
 * ClassCastException.
 */
public final class SignInResultHandler implements ResultCallback {

  public final GoogleSignInHelper owner;
  public final GoogleSignInHelper.Listener callback;

  public SignInResultHandler(GoogleSignInHelper owner, GoogleSignInHelper.Listener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResult(Result signInResult) {
    GoogleSignInResult signInAccountResult = (GoogleSignInResult) signInResult;
    owner.handleSignInResult(signInAccountResult, callback);
  }
}
