/*
 * Handles the asynchronous request for a wishlist share link. Either outcome hides the progress
 * bar, and only a successful response stores the link on the activity.
 */
package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.soltator.activities.ShareWishlistActivity;
import com.soltator.restmanager.jsonModels.WishlistShareLink;

public final class WishlistShareCallback implements Callback<WishlistShareLink> {

    public final ShareWishlistActivity activity;

    public WishlistShareCallback(ShareWishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<WishlistShareLink> call, Throwable throwable) {
        // 8 is View.GONE; a failed request leaves any earlier shareLink unchanged.
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public final void onResponse(Call<WishlistShareLink> call, Response<WishlistShareLink> response) {
        ShareWishlistActivity activity = this.activity;
        activity.progressBar.setVisibility(8);
        if (response.isSuccessful()) {
            WishlistShareLink shareLink = response.body();
            // A null body, a non-empty error or an empty link leaves shareLink as it was; only a
            // clean, non-empty link replaces it.
            if (shareLink != null && TextUtils.isEmpty(shareLink.getError()) && !TextUtils.isEmpty(shareLink.getShareLink())) {
                activity.shareLink = shareLink.getShareLink();
            }
        }
    }
}
