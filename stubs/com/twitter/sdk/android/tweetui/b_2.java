// Stands in for Twitter Kit's link span in a tweet's text (com.twitter.sdk.android:tweet-ui), as the
// app's click code names it: it knows the view that shows the tweet text.
package com.twitter.sdk.android.tweetui;

import android.view.View;

public class b_2 {

    public View d;

    public b_2(View d) {
        this.d = d;
    }
}
