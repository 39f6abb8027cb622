/*
 * Clickable span over a range of tweet text. When tapped, it opens its link's URL with a VIEW
 * intent, using the context of the view taken from its holder.
 */
package tweetui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.twitter.sdk.android.core.Twitter;
import span.ClickableLinkSpan;

public final class UrlClickListener extends ClickableLinkSpan {

    public final ElbeVikFragment holder;
    public final Link link;

    public UrlClickListener(final int start, final int end, final ElbeVikFragment holder, final Link link) {
        super(start, end);
        this.holder = holder;
        this.link = link;
    }

    @Override
    public final void onClick(final View view) {
        ElbeVikFragment holder = this.holder;
        // With no holder, a click does nothing.
        if (holder == null) return;
        String url = this.link.url;
        View tweetView = (com.twitter.sdk.android.tweetui.a_2) ((com.facebook.appevents.ml.a_2) (Object) holder).b;
        int ignoredValue = com.twitter.sdk.android.tweetui.a_2.P1;
        // A null or empty url is ignored; any other string is parsed as given.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Opens the link in an external app; logs when no activity can handle it
            if (!androidx.appcompat.widget.j_2.q0(tweetView.getContext(), intent)) {
                Twitter.getLogger();
                // The throwable argument is null, so only the message is logged.
                Log.e("TweetUi", "Activity cannot be found to open URL", null);
            }
        }
    }
}
