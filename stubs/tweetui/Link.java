// Stands in for Twitter Kit's URL entity of a tweet (com.twitter.sdk.android:tweet-ui).
package tweetui;

public final class Link {

    public final String url;

    public Link(String url) {
        this.url = url;
    }
}
