// Stands in for Twitter Kit's tweet model (com.twitter.sdk.android:twitter-core): a posted
// status's id and text.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public long id;
    public String text;
}
