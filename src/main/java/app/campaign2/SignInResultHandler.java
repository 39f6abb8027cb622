package app.campaign2;

import app.googleapi.ApiResult;
import app.googleapi.ApiResultListener;
import app.signin.SignInResult;

/**
 * Forwards the API result to the helper. The result must be a SignInResult, or the cast throws
 * ClassCastException.
 */
public final class SignInResultHandler implements ApiResultListener {

  public final GoogleSignInHelper owner;
  public final GoogleSignInHelper.Listener callback;

  public SignInResultHandler(GoogleSignInHelper owner, GoogleSignInHelper.Listener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResult(ApiResult signInResult) {
    SignInResult signInAccountResult = (SignInResult) signInResult;
    owner.handleSignInResult(signInAccountResult, callback);
  }
}
