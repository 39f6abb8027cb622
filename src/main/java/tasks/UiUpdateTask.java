package tasks;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.campaign2.FlavorGroupDetector;

import com.soltator.fragments.DecimalReviewFragment;

import java.util.ArrayList;

/**
 * Runs on the UI thread after the flavour detector went over the review note (kind 2): colours
 * each matched flavour word in its flavour group's colour, while the note still shows that text.
 */
public final class UiUpdateTask implements Runnable {
    public final Fragment fragment;
    public final Editable text;
    public final ArrayList matches;
    public final long[] lastTyped;
    public final int kind;

    public UiUpdateTask(Fragment fragment, Editable text, ArrayList matches, long[] lastTyped, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.matches = new ArrayList(matches);
        this.lastTyped = lastTyped;
        this.kind = kind;
    }

    /** Colour of a matched flavour word (told apart from other colour spans of the note). */
    public static final class FlavorColorSpan extends ForegroundColorSpan {
        public FlavorColorSpan(int color) {
            super(color);
        }
    }

    @Override
    public void run() {
        DecimalReviewFragment reviewFragment = (DecimalReviewFragment) fragment;
        if (reviewFragment.binding == null
                || reviewFragment.binding.addReviewContainer.reviewNote.getText() != text) {
            return;
        }
        for (FlavorColorSpan span : text.getSpans(0, text.length(), FlavorColorSpan.class)) {
            text.removeSpan(span);
        }
        for (Object item : matches) {
            FlavorGroupDetector.FlavorMatch match = (FlavorGroupDetector.FlavorMatch) item;
            if (match.flavorGroup != null && match.endOffset <= text.length()) {
                int color = ContextCompat.getColor(fragment.requireContext(), match.flavorGroup.getColorResourceId());
                text.setSpan(new FlavorColorSpan(color), match.startOffset, match.endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
