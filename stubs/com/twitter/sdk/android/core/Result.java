// Stands in for Twitter Kit's API call result (com.twitter.sdk.android:twitter-core), which no
// registry here serves.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
