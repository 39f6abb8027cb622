/*
 * Fetches the signed-in account through the account service. If the activity has no profile photo
 * yet and the account has an image URL, it downloads that image with Picasso, saves it to the
 * activity's profile image file and posts a UI update. Both execute() and Picasso's get() block,
 * so run() is meant for this separate thread, not the main thread.
 */
package app.listeners2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.twitter.sdk.android.core.models.User;
import helpers.ReviewLaunchState;
import app.dispatch2.DispatchRunnable;
import com.squareup.picasso.Picasso;
import retrofit2.Response;
import app.session.SessionHolder;
import com.twitter.sdk.android.core.services.AccountService;
import com.soltator.activities.NewProfileActivity;

import java.io.File;
import java.io.IOException;

public final class ProfileImageUploadThread extends Thread {

    public final NewProfileActivity activity;

    public ProfileImageUploadThread(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override
    public final void run() {
        try {
            Response response = SessionHolder.getInstance().getApiClient().getService(AccountService.class).verifyCredentials(Boolean.valueOf(false), Boolean.valueOf(true), Boolean.valueOf(false)).execute();
            if (response.isSuccessful()) {
                User accountUser = (User) response.body();
                String str = accountUser.profileImageUrl;
                // facebookPhotoLoaded is checked here and set only after the save, so an image
                // already loaded elsewhere is not overwritten.
                if (!this.activity.facebookPhotoLoaded && !TextUtils.isEmpty(str)) {
                    // A temporary URI is created only when the activity has none; the bitmap is
                    // then written to that URI's path.
                    if (this.activity.profileImageUri == null) {
                        this.activity.profileImageUri = Uri.parse(ReviewLaunchState.createTempUri().toString());
                    }
                    ReviewLaunchState.saveBitmap(Picasso.get().load(accountUser.profileImageUrl).get(), new File(this.activity.profileImageUri.getPath()));
                    this.activity.facebookPhotoLoaded = true;
                    // View work is posted with runOnUiThread because this thread must not touch
                    // views. The runnable receives this thread and the fetched user.
                    this.activity.runOnUiThread(new DispatchRunnable(11, this, accountUser));
                }
            }
        } catch (IOException unused) {
            // An IOException from the request or the download is only logged. A non-successful
            // response is skipped silently.
            Log.e("NewProfileActivity", "error loading image");
        }
    }
}
