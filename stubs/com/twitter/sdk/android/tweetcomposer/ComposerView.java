// Stands in for Twitter Kit's tweet composer view (com.twitter.sdk.android:tweet-composer), which no
// registry here serves: holds the text typed and the callbacks posting it.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.twitter.sdk.android.core.models.User;

public class ComposerView extends LinearLayout {

    public ComposerController.ComposerCallbacks callbacks;

    public final EditText tweetText;

    public User profilePhotoUser;

    public ComposerView(Context context) {
        super(context);
        tweetText = new EditText(context);
        addView(tweetText);
    }

    public String getTweetText() {
        return tweetText.getText().toString();
    }

    public void setProfilePhotoView(User user) {
        this.profilePhotoUser = user;
    }
}
