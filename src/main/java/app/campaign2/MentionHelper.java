package app.campaign2;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.views.UserNameClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import navigation.FriendProfileNavigator;

/**
 * User mentions in review notes, stories and comments. A mention is kept in the text as the token
 * "@[1|user id|alias]" (the form the server stores); editors show the token marked with a
 * {@link UserNameClickableSpan}, read-only views show the alias in its place.
 */
public final class MentionHelper {

    /** One mention token: group 1 the user id, group 2 the alias. */
    public static final Pattern MENTION_PATTERN = Pattern.compile("@\\[1\\|(\\d+)\\|([^\\]]*)\\]");

    private static final MentionHelper INSTANCE = new MentionHelper();

    /** A text input that takes mentions: its text watcher is detached while mention text is replaced. */
    public interface Host {
        void setTextWatcherEnabled(boolean enabled);

        /** Called after a mention was put into the text. */
        void onMentionTextUpdated();
    }

    public interface OnMentionListener extends Host {
    }

    public interface TextWatcherToggle extends Host {
        void onFeedUpdated();

        @Override
        default void onMentionTextUpdated() {
            onFeedUpdated();
        }
    }

    public interface MentionCallback extends Host {
        void updateRemainingCount();

        @Override
        default void onMentionTextUpdated() {
            updateRemainingCount();
        }
    }

    public static MentionHelper getInstance() {
        return INSTANCE;
    }

    public static MentionHelper instance() {
        return INSTANCE;
    }

    // ---- read-only views: tokens become the alias -------------------------------------------

    /** Shows the text with each mention as its alias; with clickable, tapping one opens that profile. */
    public void applyMentions(TextView textView, boolean clickable) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        String text = textView.getText().toString();
        Matcher matcher = MENTION_PATTERN.matcher(text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int last = 0;
        boolean found = false;
        while (matcher.find()) {
            found = true;
            builder.append(text, last, matcher.start());
            final long userId = Long.parseLong(matcher.group(1));
            int start = builder.length();
            builder.append(matcher.group(2));
            View.OnClickListener listener = clickable ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FriendProfileNavigator.openProfile(view.getContext(), userId);
                }
            } : null;
            builder.setSpan(new UserNameClickableSpan(userId, listener), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        if (!found) {
            return;
        }
        builder.append(text, last, text.length());
        textView.setText(builder);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void linkify(TextView textView, boolean clickable) {
        applyMentions(textView, clickable);
    }

    public void process(TextView textView, boolean clickable) {
        applyMentions(textView, clickable);
    }

    public void linkifyMentions(TextView textView, boolean clickable) {
        applyMentions(textView, clickable);
    }

    public void applyTo(TextView textView, boolean clickable) {
        applyMentions(textView, clickable);
    }

    public void highlightMentions(TextView textView, boolean clickable) {
        applyMentions(textView, clickable);
    }

    // ---- editors: the tokens stay and are marked ---------------------------------------------

    /** Marks every mention token in the editable with a span. */
    public void applyMentionSpans(Context context, Editable editable) {
        if (editable == null) {
            return;
        }
        for (UserNameClickableSpan span : editable.getSpans(0, editable.length(), UserNameClickableSpan.class)) {
            editable.removeSpan(span);
        }
        Matcher matcher = MENTION_PATTERN.matcher(editable.toString());
        while (matcher.find()) {
            long userId = Long.parseLong(matcher.group(1));
            editable.setSpan(new UserNameClickableSpan(userId, null), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void handleText(Context context, Editable editable) {
        applyMentionSpans(context, editable);
    }

    public void handleTextChange(Context context, Editable editable) {
        applyMentionSpans(context, editable);
    }

    public void applyMentions(EditText editText) {
        applyMentionSpans(editText.getContext(), editText.getText());
    }

    public void highlightMentions(EditText editText) {
        applyMentionSpans(editText.getContext(), editText.getText());
    }

    public void formatMentions(EditText editText) {
        applyMentionSpans(editText.getContext(), editText.getText());
    }

    /** Drops the mention spans whose text was edited so that it no longer is a whole token. */
    public static void cleanMentions(Editable editable) {
        if (editable == null) {
            return;
        }
        for (UserNameClickableSpan span : editable.getSpans(0, editable.length(), UserNameClickableSpan.class)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (start < 0 || end <= start || !MENTION_PATTERN.matcher(editable.subSequence(start, end)).matches()) {
                editable.removeSpan(span);
            }
        }
    }

    public static void clearMentions(Editable editable) {
        cleanMentions(editable);
    }

    /**
     * Puts text at the cursor when the result stays within maxLength. As a word, it is set apart
     * from the text around it by spaces.
     */
    public static void insertText(EditText editText, int maxLength, String insert, boolean asWord) {
        Editable editable = editText.getText();
        int position = editText.getSelectionStart();
        if (position < 0) {
            position = editable.length();
        }
        String value = insert;
        if (asWord) {
            if (position > 0 && !Character.isWhitespace(editable.charAt(position - 1))) {
                value = " " + value;
            }
            value = value + " ";
        }
        if (editable.length() + value.length() > maxLength) {
            return;
        }
        editable.insert(position, value);
        editText.setSelection(Math.min(position + value.length(), editable.length()));
    }

    // ---- text for the server and for counting ---------------------------------------------

    /** The text to send: the editor already holds the mention tokens the server stores. */
    public String format(String text) {
        return text;
    }

    public String getRawReviewNote(String text) {
        return format(text);
    }

    /** The text as read: each mention token replaced by its alias. */
    public String toPlainText(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(matcher.group(2)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
