/*
 * Observer on a ReviewActionsFragment2's view model data that handles two kinds of value, chosen
 * by kind. Kind 0 receives a Place, stores it in the review adapter and refreshes offline places.
 * Every other kind receives a completion callback and runs the social sharing steps. The sharing
 * path saves the selected targets to preferences and queues a background post for the TWITTER
 * target. It then opens a share dialog for FACEBOOK, or completes at once otherwise, and may then
 * launch an INSTAGRAM share intent.
 */
package app.shopping;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.work.Data;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PostReviewOnTwitterWorker;

import java.util.HashMap;

import app.campaign2.ShareTextBuilder;
import app.campaign2.UserVintageUtils;
import app.ui.ReviewDetailsAdapter;
import account.DeviceIdProvider;

import soltator.web.app.R;

public final class ViewModelObserver implements androidx.lifecycle.Observer
{
    /**
     * 0 selects the Place handler and any other value selects the sharing handler, since the
     * switch has only case 0 and a default.
     */
    public final int kind;
    public final ReviewActionsFragment2 target;

    public ViewModelObserver(ReviewActionsFragment2 target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object)
    {
        switch (kind)
        {
            case 0:
            {
                ReviewActionsFragment2 fragment = this.target;
                Place place = (Place) object;
                ReviewDetailsAdapter adapter = fragment.adapter;
                adapter.place = place;
                // Only the adapter's first row is rebound for the new place, not the whole list.
                adapter.notifyItemChanged(0);
                fragment.loadOfflinePlaces();
                break;
            }
            default:
            {
                ReviewActionsFragment2 fragment = this.target;
                ReviewViewModel.CompletionCallback callback = (ReviewViewModel.CompletionCallback) object;
                // A null callback, or a user vintage without a local review, makes the change a
                // no-op.
                if (callback != null)
                {
                    UserVintage value = fragment.viewModel.userVintage.getValue();
                    if (value != null && value.getLocal_review() != null)
                    {
                        Review localReview = value.getLocal_review();

                        // remember which share targets were selected
                        SharedPreferences.Editor fbEditor = CoreApplication.instance.getWineListPreferences().edit();
                        ReviewDetailsAdapter.SocialNetwork2 facebook = ReviewDetailsAdapter.SocialNetwork2.FACEBOOK;
                        fbEditor.putBoolean("fb_sharing_button", fragment.isSharingEnabled(facebook)).apply();
                        SharedPreferences.Editor instagramEditor = CoreApplication.instance.getWineListPreferences().edit();
                        ReviewDetailsAdapter.SocialNetwork2 instagram = ReviewDetailsAdapter.SocialNetwork2.INSTAGRAM;
                        instagramEditor.putBoolean("instagram_sharing_button", fragment.isSharingEnabled(instagram)).apply();
                        SharedPreferences.Editor twitterEditor = CoreApplication.instance.getWineListPreferences().edit();
                        ReviewDetailsAdapter.SocialNetwork2 twitter = ReviewDetailsAdapter.SocialNetwork2.TWITTER;
                        twitterEditor.putBoolean("twitter_sharing_button", fragment.isSharingEnabled(twitter)).apply();

                        if (fragment.isSharingEnabled(twitter))
                        {
                            HashMap<String, Object> map = new HashMap<>();
                            // Only the local review id is put in the worker's input Data. That
                            // Data is enqueued for PostReviewOnTwitterWorker under the name
                            // queue_review.
                            map.put("local_review_id", localReview.getLocal_id().longValue());
                            Data data = new Data(map);
                            Data.toByteArrayInternalV1(data);
                            ConnectedWorker.enqueueAppend(data, PostReviewOnTwitterWorker.class, "queue_review");
                        }

                        if (fragment.isSharingEnabled(facebook))
                        {
                            String userSeo = CoreApplication.instance.getWineListPreferences().getString("user_seo", "");
                            // The user's review page is linked only when user_seo is non-empty, a
                            // current user exists and that user's visibility equals
                            // UserVisibility.none. Otherwise the wine page for the vintage id is
                            // used; for example, an empty user_seo always yields the wine link.
                            String url = !TextUtils.isEmpty(userSeo) && DeviceIdProvider.getCurrentUser() != null
                                    && UserVisibility.none.equals(DeviceIdProvider.getCurrentUser().getVisibility())
                                    ? "http://www.wineapp.example/users/" + userSeo + "/reviews/" + localReview.getId()
                                    : "http://www.wineapp.example/wines/" + localReview.getVintageId();
                            // With FACEBOOK on, completion is handed to the dialog's registered
                            // ShareCallback instead of being called here. The fragment also keeps
                            // the callback as shareCallback.
                            fragment.shareCallback = callback;
                            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url))
                                    .setQuote(localReview.getNote()).build();
                            FacebookDialogBase dialog = new ShareDialog(fragment);
                            // The callback manager is created once and reused by later share
                            // dialogs of the same fragment.
                            if (fragment.callbackManager == null)
                            {
                                fragment.callbackManager = CallbackManager.Factory.create();
                            }
                            dialog.registerCallback(fragment.callbackManager, new ShareCallback(callback));
                            dialog.show(content);
                        }
                        else
                        {
                            // Without FACEBOOK the callback completes immediately, before any
                            // INSTAGRAM intent is started.
                            callback.onComplete();
                        }

                        // Runs independently of the FACEBOOK branch, so both shares can start from
                        // one change. The user vintage is read again from the LiveData each time
                        // it is used.
                        if (fragment.isSharingEnabled(instagram) && fragment.viewModel.userVintage.getValue() != null)
                        {
                            String vintageText = UserVintageUtils.getVintageText(fragment.viewModel.userVintage.getValue());
                            Vintage localVintage = fragment.viewModel.userVintage.getValue().getLocal_vintage();
                            Winery localWinery;
                            // Without a local vintage, the winery name passed to the share text is
                            // null.
                            if (localVintage != null)
                            {
                                localWinery = localVintage.getLocal_wine().getLocal_winery();
                            }
                            else
                            {
                                localWinery = null;
                            }
                            Place place = fragment.viewModel.userVintage.getValue().getPlace();
                            // A missing or empty note becomes an empty string, so the share text
                            // never receives null for it.
                            String note = TextUtils.isEmpty(localReview.getNote()) ? "" : localReview.getNote();
                            String shareText = ShareTextBuilder.buildShareText(
                                    FacebookSdk.getApplicationContext(),
                                    MatchStatus.Matched,
                                    ReviewActionsFragment2.buildDisplayName(fragment.viewModel.userVintage.getValue(), localVintage),
                                    localWinery != null ? localWinery.getName() : null,
                                    localReview.getRating(),
                                    place != null ? place.getName() : null,
                                    vintageText,
                                    note);

                            // An image share limited to one package. The read-URI grant lets that
                            // app open the file exposed through the FileProvider authority.
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setPackage("com.instagram.android");
                            intent.putExtra("android.intent.extra.TEXT", shareText);
                            Context context = fragment.getContext();
                            intent.putExtra("android.intent.extra.STREAM",
                                    FileProvider.getUriForFile(context, "soltator.web.app.files", fragment.imageFile));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try
                            {
                                // If no activity matches the action and package, the error toast
                                // is shown instead of the exception propagating.
                                fragment.startActivityForResult(intent, 388);
                            }
                            catch (ActivityNotFoundException e)
                            {
                                CoreApplication.showToast(R.string.error);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
