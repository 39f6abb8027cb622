package app.campaign2;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

/**
 * Stores the refreshed access token on its owner and continues with the
 * given activity.
 */
public final class TokenRefreshCallback implements
	AccessToken.AccessTokenRefreshCallback
{
	public final FacebookLoginHelper owner;
	public final Activity activity;

	@Override
	public final void OnTokenRefreshed(final AccessToken token)
	{
		// The token is stored on the owner before requestMeInfo runs.
		owner.accessToken = token;
		owner.requestMeInfo(activity);
	}

	/**
	 * On failure the owner's token is left unchanged and no info is requested.
	 */
	@Override
	public final void OnTokenRefreshFailed(final FacebookException e)
	{
	}

	/**
	 * Main constructor.
	 *
	 * @param owner FacebookLoginHelper.
	 * @param activity The given activity.
	 */
	public TokenRefreshCallback(final FacebookLoginHelper owner,
						 final Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}
}
