/*
 * Keeps the review note within maxReviewLength and refreshes the features that depend on its text
 * after every edit. Each change trims overlong text, updates the character counter, posts a task
 * to the note view's message queue, reruns the mention search and rebuilds the mentions in the
 * edited text.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activities.PostUserStoryActivity
import app.campaign2.MentionHelper
import app.dispatch3.TaskDispatcher

/**
 * activity and hostActivity are separate parameters. The mention search receives hostActivity,
 * while every other call uses activity.
 */
class ReviewNoteTextWatcher(
    private val activity: PostUserStoryActivity,
    private val hostActivity: PostUserStoryActivity,
    private val bottomSheet: BottomSheetBehavior<NestedScrollView>
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Holds the current length, not a limit. For example, with maxReviewLength 500 and a paste
        // that reaches 520 characters, the text is cut to its first 500.
        val reviewTextLimit = activity.binderView.reviewNote.text.length
        // Cuts the text to maxReviewLength characters. the watcher is off during
        // setText, because setText fires the text-change callbacks again.
        if (reviewTextLimit > activity.maxReviewLength) {
            activity.setTextWatcherEnabled(false)
            activity.binderView.reviewNote.setText(
                activity.binderView.reviewNote.text.toString().substring(
                    0,
                    activity.maxReviewLength
                )
            )
            activity.setTextWatcherEnabled(true)
        }

        // Runs after trimming, so the counter reflects the shortened text.
        activity.postUserStoryViewModel.updateCharacterCount(activity.maxReviewLength, activity.binderView.reviewNote)
        activity.binderView.reviewNote.post(
            TaskDispatcher(9, activity, bottomSheet)
        )
        activity.mentionAutocomplete?.search(hostActivity)
        val mentionHelper = MentionHelper.instance()
        // Mentions are cleared before handleTextChange, so they are rebuilt from the current text.
        MentionHelper.clearMentions(editable)
        mentionHelper.handleTextChange(activity.baseContext, editable)
    }
}
