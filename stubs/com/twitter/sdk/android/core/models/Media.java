// Stands in for Twitter Kit's uploaded-media model (com.twitter.sdk.android:twitter-core), which no
// registry here serves.
package com.twitter.sdk.android.core.models;

public class Media {

    public final String mediaIdString;

    public Media(String mediaIdString) {
        this.mediaIdString = mediaIdString;
    }
}
