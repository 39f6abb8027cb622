package app.listeners2;

import android.text.TextUtils;

import com.soltator.activities.ShareWishlistActivity;
import com.soltator.restmanager.jsonModels.WishlistShareLink;

public final class WishlistShareCallback implements w20.d_2<WishlistShareLink> {

    public final ShareWishlistActivity activity;

    public WishlistShareCallback(ShareWishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void p(w20.b_2<WishlistShareLink> call, Throwable throwable) {
        // Hides the progress bar (8 is View.GONE) and leaves the stored link unchanged.
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public final void z(w20.b_2<WishlistShareLink> call, w20.z_2<WishlistShareLink> response) {
        ShareWishlistActivity activity = this.activity;
        activity.progressBar.setVisibility(8);
        if (response.a()) {
            WishlistShareLink shareLink = response.b;
            // Keeps the link only when the body is present, carries no error code and has a
            // non-empty link.
            if (shareLink != null && TextUtils.isEmpty(shareLink.getError().getCode()) && !TextUtils.isEmpty(shareLink.getShareLink())) {
                activity.shareLink = shareLink.getShareLink();
            }
        }
    }
}
