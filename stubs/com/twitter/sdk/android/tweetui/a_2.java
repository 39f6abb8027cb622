// Stands in for Twitter Kit's tweet view (com.twitter.sdk.android:tweet-ui), as the tweet-ui
// pieces in the app name it.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.RelativeLayout;

public class a_2 extends RelativeLayout {

    public static int P1;

    public a_2(Context context) {
        super(context);
    }
}
