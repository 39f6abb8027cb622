package app.shopping;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.soltator.viewModels.ReviewViewModel;

/**
 * The Facebook share dialog's answer for a review: whether it was posted, cancelled or failed,
 * the review's completion goes on.
 */
public final class ShareCallback implements FacebookCallback<Sharer.Result> {
    public final ReviewViewModel.CompletionCallback callback;

    public ShareCallback(ReviewViewModel.CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        callback.onComplete();
    }

    @Override
    public void onCancel() {
        callback.onComplete();
    }

    @Override
    public void onError(FacebookException error) {
        callback.onComplete();
    }
}
