/*
 * Drives @mention suggestions for an EditText. search() takes the text from the last "@" before
 * the cursor. If that text is not an accepted mention and has at most three words, it sends the
 * text as a query through a search service that is created on first use. insertMention swaps the
 * typed query for a mention token and reapplies the mention spans while the host's text watcher is
 * off. Results come back through a stream observer that holds this object and can close the popup.
 */
package app.campaign2;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentActivity;

import app.dispatch2.BackgroundTaskRunnable;
import app.net.interceptors.SearchService;
import app.net.interceptors.SessionManager;
import app.ui.MentionUserAdapter;

import app.shopping.DecimalReviewFragmentListener;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.views.UserNameClickableSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Manages @mention autocomplete popup during text input.
 */
public final class MentionAutocomplete {
    public final View anchorView;
    public final EditText editText;
    /**
     * Handed to SessionManager when the search service is first created.
     */
    public final List<Long> excludedUserIds;
    public final MentionListener listener;
    public final FragmentActivity activity;
    /**
     * This may be null, and dismissPopup checks for that.
     */
    public ListPopupWindow popupWindow;
    public MentionUserAdapter userSearchSource;
    public SearchService searchClient;
    /**
     * Set to each query just before it is sent.
     */
    public String lastQuery;
    public boolean searchPending;
    /**
     * Decides whether a send also schedules the delayed task. search() only ever sets this to
     * true.
     */
    public boolean requestInFlight = false;
    public boolean enabled;
    public int anchorOffset;
    public final MentionHelper.Host inputHost;
    /**
     * This handler is static and bound to the main looper. Tasks posted through it run on the UI
     * thread, and it is shared by every instance.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface MentionListener {
    }

    public MentionAutocomplete(FragmentActivity activity, View anchorView, EditText editText,
                               MentionHelper.Host inputHost, ArrayList<Long> excludedIds,
                               MentionListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.editText = editText;
        this.inputHost = inputHost;
        this.excludedUserIds = excludedIds;
        this.listener = listener;
    }

    /**
     * Search for mention candidates.
     */
    public final void search(FragmentActivity activity) {
        Editable text = editText.getText();
        // With no selection this is -1. subSequence then throws, and the outer catch swallows the
        // error, so only the dismiss runs.
        int index = editText.getSelectionStart();
        try {
            String beforeCursor = text.subSequence(0, index).toString();
            // Example: with text "hi @jo" and the cursor at 6, lastAt is 3 and the query is "@jo".
            int lastAt = beforeCursor.lastIndexOf("@");
            if (lastAt != -1) {
                // Ignore if the mention was already accepted
                UserNameClickableSpan[] allSpans = null;
                try {
                    // A UserNameClickableSpan between the "@" and the cursor marks a mention that
                    // was already accepted. Any failure here leaves allSpans null, which is
                    // treated the same as no spans.
                    allSpans = text.getSpans(lastAt, index, UserNameClickableSpan.class);
                } catch (Exception ignored) {
                }
                if (allSpans == null || allSpans.length == 0) {
                    // Make search string sent to server
                    String search = beforeCursor.substring(lastAt, index);

                    // Skip text that already is a mention or has more than three words
                    Pattern pattern = MentionHelper.MENTION_PATTERN;
                    // matches() tests the whole query against the pattern, not just a part of it.
                    boolean match = search.matches(pattern.pattern());
                    // The query is split on whitespace. "@jo smith" gives 2 parts and is sent,
                    // while "@a b c d" gives 4 and is skipped.
                    if (!match && search.split("\\s+").length <= 3) {
                        WebSocketSearchRequest searchRequest = new WebSocketSearchRequest();
                        searchRequest.id = "1";
                        WebSocketSearchRequestPayload payload = new WebSocketSearchRequestPayload();
                        searchRequest.payload = payload;
                        payload.search = search;
                        lastQuery = search;
                        // Asks for the first page of at most 10 users.
                        payload.limit = 10;
                        payload.offset = 0;
                        // The first search sends the request and also posts the delayed task to
                        // run 1500 ms later. Searches made while requestInFlight is true only
                        // send.
                        if (!requestInFlight) {
                            getSearchClient(activity).sendSearchRequest(searchRequest);
                            requestInFlight = true;
                            mainHandler.postDelayed(new BackgroundTaskRunnable(6, this, activity, searchRequest), 1500);
                        } else {
                            getSearchClient(activity).sendSearchRequest(searchRequest);
                        }
                        // Notify the review fragment that a search was sent
                        MentionListener mentionListener = this.listener;
                        if (mentionListener != null) {
                            // The cast assumes the listener is this review-fragment listener. The
                            // loading state changes only while that fragment is attached.
                            DecimalReviewFragmentListener r = (DecimalReviewFragmentListener) mentionListener;
                            if (r.fragment.isAdded()) {
                                r.fragment.mentionsFragment.setLoading(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Don't show the user list
        dismissPopup();
    }

    public final SearchService getSearchClient(androidx.lifecycle.LifecycleOwner owner) {
        // The service is created once per instance, with the first owner passed in. Later calls
        // ignore their owner argument and reuse it.
        if (searchClient == null) {
            searchClient = SessionManager.getInstance().createSearchService(excludedUserIds, owner);
            // A thread running a task built from this instance is started only when the service is
            // first created.
            new Thread(new androidx.appcompat.widget.c1_2(this, 29)).start();
        }
        return searchClient;
    }

    /**
     * Replaces the typed @query before the cursor with a mention of the given user.
     */
    public final void insertMention(BasicUser user) {
        // The host's text watcher is off while the text is replaced and on again before the host
        // refreshes.
        inputHost.setTextWatcherEnabled(false);
        EditText editText = this.editText;
        long userId = user.id;
        String alias = user.alias;
        Editable text = editText.getText();
        int selectionStart = editText.getSelectionStart();
        try {
            String beforeCursor = text.subSequence(0, selectionStart).toString();
            int lastAt = beforeCursor.lastIndexOf("@");
            // Applies the same three-word limit as search(). Example: user 42 with alias "ann" and
            // the text "hi @an" turns "@an" into "@[1|42|ann]".
            if (lastAt != -1 && beforeCursor.substring(lastAt, selectionStart).split("\\s+").length <= 3) {
                text.replace(lastAt, selectionStart, "@[1|" + userId + "|" + alias + "]");
            }
        } catch (Exception ignored) {
        }
        // Spans are reapplied to the whole text even if nothing was replaced.
        MentionHelper.getInstance().applyMentionSpans(editText.getContext(), text);
        inputHost.setTextWatcherEnabled(true);
        inputHost.onMentionTextUpdated();
    }

    public final void dismissPopup() {
        ListPopupWindow popup = popupWindow;
        if (popup != null) {
            popup.dismiss();
            // The adapter is cleared after the dismiss, but popupWindow itself stays assigned.
            popupWindow.setAdapter(null);
        }
    }

}
