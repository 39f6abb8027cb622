package app.tweet;

import com.twitter.sdk.android.core.TwitterException;

import im.s_2;

import com.twitter.sdk.android.core.Result;

public final class ProfilePhotoCallback extends com.twitter.sdk.android.core.Callback<s_2> {
    public final com.twitter.sdk.android.tweetcomposer.a_2 composer;

    public ProfilePhotoCallback(com.twitter.sdk.android.tweetcomposer.a_2 composer) {
        this.composer = composer;
    }

    /**
     * On failure the photo view is set to null instead of keeping an earlier photo.
     */
    @Override
    public void a(o_2 exception) {
        composer.a.setProfilePhotoView(null);
    }

    @Override
    public void b(m_2<s_2> result) {
        composer.a.setProfilePhotoView(result.a);
    }
}
