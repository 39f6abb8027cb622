/*
 * Declares a single-method callback that receives the authorize activity instance.
 */
package app.listeners2;

import com.soltator.activities.TwitterAuthorizeActivity;

public interface TwitterAuthorizeCallback {
    void onTwitterAuthorize(TwitterAuthorizeActivity activity);
}
