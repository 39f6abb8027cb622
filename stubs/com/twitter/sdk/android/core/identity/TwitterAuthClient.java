// Stands in for Twitter Kit's sign-in client (com.twitter.sdk.android:twitter-core), which no
// registry here serves. There is no Twitter sign-in here: every authorization fails.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;

public class TwitterAuthClient {

    public <T> void authorize(Activity activity, Callback<T> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /** Sign-in results would come back here; there are none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
