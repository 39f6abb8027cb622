// Stands in for Twitter Kit's user model (com.twitter.sdk.android:twitter-core), which no registry
// here serves.
package com.twitter.sdk.android.core.models;

public class User {
}
