/*
 * Receives user search results from a Scarlet stream and hands them to the search callback held by
 * the owner.
 */
package app.campaign2;

import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchResponse;

import app.shopping.FindFriendsFragment2;
import com.tinder.scarlet.Stream;

import java.util.List;

/**
 * Forwards user search responses to the search callback.
 */
public final class SearchResponseListener implements Stream.Observer<Object> {
    public final ClientHolder owner;

    public SearchResponseListener(ClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object message) {
        WebSocketSearchResponse response = (WebSocketSearchResponse) message;
        final int dispatchSize = ClientHolder.FLAG_NONE;

        // A null response, payload or user list, or an empty list, counts as no results; that
        // callback runs on the stream's thread, not posted to the UI thread.
        if (response == null || response.payload == null || response.payload.users == null
                || response.payload.users.isEmpty()) {
            ((FindFriendsFragment2.Callback) owner.callback).onNoResults();
        } else {
            FindFriendsFragment2.Callback callback = (FindFriendsFragment2.Callback) owner.callback;
            List<BasicUser> users = response.payload.users;
            // Results are posted to the UI thread only while the fragment's activity exists and is
            // not finishing; otherwise they are dropped.
            if (callback.fragment.getActivity() != null && !callback.fragment.getActivity().isFinishing()) {
                callback.fragment.getActivity().runOnUiThread(() -> callback.onSuggestionReceived(users));
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A stream error is reported the same way as no results.
        final int subscription = ClientHolder.FLAG_NONE;

        ((FindFriendsFragment2.Callback) owner.callback).onNoResults();
    }

    @Override
    public final void onComplete() {
        final int client = ClientHolder.FLAG_NONE;

    }
}
