/*
 * Passes a Facebook SDK share result on to the review view model: when the SDK reports a
 * successful share, the completion callback given at construction runs once.
 */
package app.shopping;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.soltator.viewModels.ReviewViewModel;

public final class FacebookShareCallback implements FacebookCallback {
    /**
     * Must be non-null, since onSuccess calls it directly.
     */
    public final ReviewViewModel.CompletionCallback shareCallback;

    public FacebookShareCallback(ReviewViewModel.CompletionCallback shareCallback1) {
        super();
        this.shareCallback = shareCallback1;
    }

    @Override
    public final void onSuccess(Object object) {
        Sharer.Result result = (Sharer.Result) object;
        this.shareCallback.onComplete();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(FacebookException exception) {

    }
}
