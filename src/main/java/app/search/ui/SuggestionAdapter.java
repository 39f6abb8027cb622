package app.search.ui;

import org.json.JSONObject;

/** Search suggestions; the search screen hosting them receives the friends found. */
public final class SuggestionAdapter {

    /** The screen hosting the suggestions. */
    public interface SearchHost {
        void showFriendsResults(JSONObject friendsResults, boolean isFirstQuery);
    }
}
