// Stands in for Twitter Kit's logger (com.twitter.sdk.android:twitter-core), which no registry here
// serves: the app fetches it and logs nothing through it.
package com.twitter.sdk.android.core;

public class Logger {
}
