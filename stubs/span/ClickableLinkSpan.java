// Stands in for Twitter Kit's clickable link span (com.twitter.sdk.android:tweet-ui): a click
// target over the characters start..end of a tweet's text.
package span;

import android.text.style.ClickableSpan;

public abstract class ClickableLinkSpan extends ClickableSpan {

    public final int start;
    public final int end;

    public ClickableLinkSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
