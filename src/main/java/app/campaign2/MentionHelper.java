package app.campaign2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.views.UserNameClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mentions of users in reviews, stories and comments. The text the server keeps and the editors
 * hold has each mention as a token "@[1|userId|alias]"; on screen the token reads "@alias", in
 * lists as a tappable name that opens the user's profile, in editors drawn over the token.
 */
public final class MentionHelper {

    /** A mention token: group 1 the kind, 2 the user id, 3 the alias. */
    public static final Pattern MENTION_PATTERN = Pattern.compile("@\\[(\\d+)\\|(\\d+)\\|([^\\]]*)\\]");

    private static MentionHelper instance;

    /** What an editor with mentions offers the mention autocomplete. */
    public interface Host {
        /** Off while the text is changed from code, so the change is not taken for typing. */
        void setTextWatcherEnabled(boolean enabled);

        /** The mention text changed. */
        default void onMentionTextUpdated() {}
    }

    public interface OnMentionListener extends Host {}

    public interface TextWatcherToggle extends Host {}

    public interface MentionCallback extends Host {
        void updateRemainingCount();

        @Override
        default void onMentionTextUpdated() {
            updateRemainingCount();
        }
    }

    /** Draws a mention token in an editor as "@alias", bold in the text's colour. */
    public static final class MentionSpan extends ReplacementSpan {
        public final long userId;
        public final String label;

        public MentionSpan(long userId, String alias) {
            this.userId = userId;
            this.label = "@" + alias;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Typeface typeface = paint.getTypeface();
            paint.setFakeBoldText(true);
            int width = Math.round(paint.measureText(label));
            paint.setFakeBoldText(false);
            paint.setTypeface(typeface);
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            paint.setFakeBoldText(true);
            canvas.drawText(label, x, y, paint);
            paint.setFakeBoldText(false);
        }
    }

    public static synchronized MentionHelper getInstance() {
        if (instance == null) {
            instance = new MentionHelper();
        }
        return instance;
    }

    public static MentionHelper instance() {
        return getInstance();
    }

    /** The text with each token as "@alias": what the user sees and what limits count. */
    public String toPlainText(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement("@" + matcher.group(3)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** The text as the server keeps it: the editors hold the tokens, so it is the text itself. */
    public String format(String text) {
        return text;
    }

    public String getRawReviewNote(String text) {
        return format(text);
    }

    /**
     * Shows the view's text with each token as the user's "@alias"; when clickable, a tap on the
     * name opens the user's profile.
     */
    public void applyMentions(TextView view, boolean clickable) {
        CharSequence text = view.getText();
        if (text == null) {
            return;
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int last = 0;
        boolean found = false;
        while (matcher.find()) {
            found = true;
            builder.append(text.subSequence(last, matcher.start()));
            final long userId = Long.parseLong(matcher.group(2));
            int start = builder.length();
            builder.append("@").append(matcher.group(3));
            UserNameClickableSpan span = new UserNameClickableSpan(userId, clickable ? v -> {
                Intent intent = new Intent();
                intent.setClassName(v.getContext(), "com.soltator.profile.UserProfileActivity");
                intent.putExtra("arg_user_id", userId);
                v.getContext().startActivity(intent);
            } : null);
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        if (!found) {
            return;
        }
        builder.append(text.subSequence(last, text.length()));
        view.setText(builder);
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void linkify(TextView view, boolean clickable) {
        applyMentions(view, clickable);
    }

    public void process(TextView view, boolean clickable) {
        applyMentions(view, clickable);
    }

    public void linkifyMentions(TextView view, boolean clickable) {
        applyMentions(view, clickable);
    }

    public void applyTo(TextView view, boolean clickable) {
        applyMentions(view, clickable);
    }

    public void highlightMentions(TextView view, boolean clickable) {
        applyMentions(view, clickable);
    }

    /** Marks each token of an editor's text so it is drawn as the user's "@alias". */
    public void applyMentionSpans(Context context, Editable text) {
        if (text == null) {
            return;
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        while (matcher.find()) {
            long userId = Long.parseLong(matcher.group(2));
            if (text.getSpans(matcher.start(), matcher.end(), UserNameClickableSpan.class).length == 0) {
                text.setSpan(new UserNameClickableSpan(userId, null), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new MentionSpan(userId, matcher.group(3)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void handleText(Context context, Editable text) {
        applyMentionSpans(context, text);
    }

    public void handleTextChange(Context context, Editable text) {
        applyMentionSpans(context, text);
    }

    public void applyMentions(EditText editText) {
        applyMentionSpans(editText.getContext(), editText.getText());
    }

    public void highlightMentions(EditText editText) {
        applyMentions(editText);
    }

    public void formatMentions(EditText editText) {
        applyMentions(editText);
    }

    /** Drops the mention marks of the text; the tokens still whole get them again from handleText. */
    public static void clearMentions(Editable text) {
        if (text == null) {
            return;
        }
        for (UserNameClickableSpan span : text.getSpans(0, text.length(), UserNameClickableSpan.class)) {
            text.removeSpan(span);
        }
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            text.removeSpan(span);
        }
    }

    public static void cleanMentions(Editable text) {
        clearMentions(text);
    }

    /**
     * Puts the text in at the cursor (over the selection) when the result stays within maxLength;
     * separated puts a space before it when the cursor follows other text.
     */
    public static void insertText(EditText editText, int maxLength, String insert, boolean separated) {
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        String value = insert;
        if (separated && start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
            value = " " + value;
        }
        if (text.length() - (end - start) + value.length() > maxLength) {
            return;
        }
        text.replace(start, end, value);
        editText.setSelection(start + value.length());
    }
}
