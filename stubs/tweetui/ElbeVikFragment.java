// Stands in for Twitter Kit's link-click listener of a tweet view (com.twitter.sdk.android:tweet-ui);
// the tweet view's listener holds the view.
package tweetui;

public interface ElbeVikFragment {
}
