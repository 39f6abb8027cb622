// Stands in for Twitter Kit's API callback (com.twitter.sdk.android:twitter-core), which no
// registry here serves.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
