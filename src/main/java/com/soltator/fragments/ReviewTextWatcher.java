/*
 * Watches the note's text for the fragment it owns. Each change cancels owner.timer and checks the
 * mention chip when the text ends in '@'. After the change, the plain text is capped at 520
 * characters, a fresh Timer schedules TypingTimerTask 250 ms out, mention search runs, the text is
 * posted to viewModel.comment and the counter is refreshed.
 */
package com.soltator.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import actions.ReviewActionsBinding;
import buttons.ReviewButtonsBinding;

import com.google.android.material.chip.Chip;

import java.util.Timer;
import java.util.concurrent.ExecutorService;

public final class ReviewTextWatcher implements TextWatcher {

    public final DecimalReviewFragment owner;
    public final long[] lastTyped;
    public final DecimalReviewFragment.TextUpdateTask textUpdater;
    public final ExecutorService executor;

    public ReviewTextWatcher(DecimalReviewFragment fragment, long[] jArr, DecimalReviewFragment.TextUpdateTask textUpdateTask, ExecutorService executorService) {
        owner = fragment;
        lastTyped = jArr;
        textUpdater = textUpdateTask;
        executor = executorService;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Prevents timer from running, if a wait is cancelled by a new text input.
        if (owner.timer != null) {
            // Cancelling drops the pending TypingTimerTask, so during fast typing only the last
            // edit's task, 250 ms after it, reaches the detector.
            owner.timer.cancel();
        }

        try {
            if (charSequence != null && charSequence.length() > 0) {
                // Looks at the last character of the whole text, so only an '@' at the end checks
                // the mention chip.
                char typedChar = charSequence.charAt(charSequence.length() - 1);
                if (typedChar == '@') {
                    ((Chip) ((ReviewButtonsBinding) ((ReviewActionsBinding) owner.binding.reviewActions).buttons).userMentionChip).setChecked(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        String newText = owner.getReviewText();

        if (newText.length() > 520) {
            int maxLength = 520;
            owner.truncateText(maxLength);
            newText = owner.getReviewText();
        }

        // Only run the flavor detector if the user has been idle for 250ms.
        owner.timer = new Timer();
        // A new Timer is needed each time, because a cancelled Timer rejects further tasks.
        owner.timer.schedule(new TypingTimerTask(this, editable), 250L);

        owner.suggestionHelper.search(owner.getActivity());
        owner.viewModel.comment.postValue(newText);

        owner.updateRemainingCount();
    }
}
