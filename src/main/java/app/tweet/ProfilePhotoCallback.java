/*
 * Sets the composer's profile photo from a user lookup. On failure it still calls
 * setProfilePhotoView, with null instead of a user.
 */
package app.tweet;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.tweetcomposer.ComposerController;

public final class ProfilePhotoCallback extends Callback<User> {
    public final ComposerController composer;

    public ProfilePhotoCallback(ComposerController composer) {
        this.composer = composer;
    }

    @Override
    public void failure(TwitterException exception) {
        composer.composerView.setProfilePhotoView(null);
    }

    @Override
    public void success(Result<User> result) {
        composer.composerView.setProfilePhotoView(result.data);
    }
}
