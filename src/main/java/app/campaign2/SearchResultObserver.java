/*
 * Receives search results from a web-socket stream for a MentionAutocomplete. Each result is
 * handed to the activity's UI thread, an error closes the popup, and completion does nothing.
 */
package app.campaign2;

import android.os.Handler;

import app.dispatch5.TaggedRunnable;
import com.tinder.scarlet.Stream;

import com.soltator.jsonModels.WebSocketSearchResponse;

public final class SearchResultObserver implements Stream.Observer {

    public final MentionAutocomplete popup;

    @Override
    public final void onNext(Object obj) {
        // The stream must emit WebSocketSearchResponse objects, because any other type throws
        // here.
        WebSocketSearchResponse searchResponse = (WebSocketSearchResponse) obj;
        Handler handler = MentionAutocomplete.mainHandler;

        popup.activity.runOnUiThread(
                new TaggedRunnable(22, this, searchResponse));
    }

    @Override
    public final void onError(Throwable th) {
        Handler handler = MentionAutocomplete.mainHandler;
        // Called directly on the calling thread rather than posted.
        popup.dismissPopup();
    }

    @Override
    public final void onComplete() {
        Handler handler = MentionAutocomplete.mainHandler;
    }

    public SearchResultObserver(MentionAutocomplete popup) {
        this.popup = popup;
    }

}
