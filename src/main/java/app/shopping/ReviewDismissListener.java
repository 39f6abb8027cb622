/*
 * When a dialog closes, checks the query text for an @. If one is found, the position of the last
 * @ goes to the fragment, the note field's current text is pushed into the view model's comment,
 * and the remaining count is refreshed. Text without @ changes nothing.
 */
package app.shopping;
import androidx.collection.LongSparseArray;

import android.content.DialogInterface;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.viewModels.ReviewViewModel;

import ui.binding.SearchBinding;

public final class ReviewDismissListener implements DialogInterface.OnDismissListener {
    public final DecimalReviewFragment fragment;
    public final String queryText;

    public ReviewDismissListener(DecimalReviewFragment fragment, String queryText) {
        this.fragment = fragment;
        this.queryText = queryText;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DecimalReviewFragment fragment = this.fragment;
        String queryText = this.queryText;
        LongSparseArray<String> cache = DecimalReviewFragment.draftCache;
        fragment.getClass();
        // For "hi @jo @al" this is 7, the last @; -1 means there is none.
        int atSignIndex = queryText.lastIndexOf('@');
        if (atSignIndex != -1) {
            fragment.onMentionDismissed(atSignIndex);
            ReviewViewModel reviewViewModel = fragment.viewModel;
            String value = fragment.binding.addReviewContainer.reviewNote.getText().toString();
            // postValue hands the text to LiveData observers on the main thread later, not
            // immediately.
            reviewViewModel.comment.postValue(value);
            fragment.updateRemainingCount();
        }
    }
}
