/*
 * Fires on the Timer thread 250 ms after the last edit. It stamps the current time into the shared
 * lastTyped slot, gives the edited Editable to the watcher's single TextUpdateTask and submits
 * that task to the executor.
 */
package com.soltator.fragments;

import android.text.Editable;

import java.util.TimerTask;

import binding.AddReviewContainerBinding;

public final class TypingTimerTask extends TimerTask {

    public final ReviewTextWatcher watcher;
    public final Editable editable;

    public TypingTimerTask(ReviewTextWatcher reviewTextWatcher, Editable editable) {
        this.watcher = reviewTextWatcher;
        this.editable = editable;
    }

    @Override
    public final void run() {
        watcher.lastTyped[0] = System.currentTimeMillis();
        ((AddReviewContainerBinding) watcher.owner.binding.addReviewContainer).reviewNote.getSelectionStart();
        watcher.textUpdater.text = editable;
        watcher.executor.submit(watcher.textUpdater);
    }
}
