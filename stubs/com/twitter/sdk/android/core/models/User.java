// Stands in for Twitter Kit's user model (com.twitter.sdk.android:twitter-core), which no registry
// here serves.
package com.twitter.sdk.android.core.models;

public class User {
    /** The address of the user's profile picture. */
    public String profileImageUrl;
}
