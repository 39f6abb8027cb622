/*
 * One click listener serves many dialogs: the kind fixed at construction picks the type the target
 * is cast to and the action run. The second argument is the clicked button or list item index, and
 * only kinds 0 and 1 read it. A target of the wrong type makes the cast throw ClassCastException,
 * and any kind above 7 takes the default path, which expects a ReviewViewModel.
 */
package chat.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.listeners2.AccountActivityBase;
import app.listeners2.CurrentUserHolder;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

import app.checkout.ReviewOrderActivity;

import com.stripe.android.camera.CameraPermissionCheckingActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.R;
import com.soltator.workers.DeleteReviewWorker;
import com.soltator.workers.LoadUserSettingsWorker;

import reviews.ReviewDeletedEvent;

import screens.BaseScreenActivity;

public final class MultiDialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public MultiDialogClickHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int fragment) {
        switch (kind) {
            case 0:
                ChatActionHandler host = (ChatActionHandler) target;
                // List positions 0, 1 and 2 map to dismiss, cancel and confirm; any other index,
                // including the negative button constants, does nothing.
                if (fragment == 0) {
                    host.onDismiss.invoke();
                } else if (fragment == 1) {
                    host.onCancel.invoke();
                } else if (fragment == 2) {
                    host.onConfirm.invoke();
                }
                break;
            case 1:
                CameraPermissionCheckingActivity hostCPC = (CameraPermissionCheckingActivity) target;
                // Hands the dialog and the index unchanged to the activity's static handler.
                CameraPermissionCheckingActivity.G2(hostCPC, dialog, fragment);
                break;
            case 2:
                AccountActivityBase hostAA = (AccountActivityBase) target;
                final int accountFlag = AccountActivityBase.DEFAULT_FLAG;
                // The cancel is logged before the activity is told, so the event is recorded even
                // if the callback throws.
                hostAA.tracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "Cancel", "Banner", "Change user");
                hostAA.onChangeUserCancelled();
                break;
            case 3:
                // The target must be a SignInActivity.
                SignInActivity hostCUH = (SignInActivity) target;
                final int requestCode = SignInActivity.DEFAULT_REQUEST_CODE;
                hostCUH.handleDialogChoice();
                break;
            case 4:
                SplashActivity hostSpA = (SplashActivity) target;
                final int splashFlag = SplashActivity.DEFAULT_FLAG;
                // The second argument is true only when the launching intent carries a data URI.
                LoadUserSettingsWorker.refreshUserSettings(hostSpA.getApplicationContext(), hostSpA.getIntent().getData() != null);
                break;
            case 5:
                FragmentActivity hostRevO = (ReviewOrderActivity) target;
                final int defaultCode = ReviewOrderActivity.reviewFlag;
                // Finishes the screen and runs any shared-element exit transition first.
                hostRevO.supportFinishAfterTransition();
                break;
            case 6:
                FragmentActivity hostFrA = (FragmentActivity) target;
                // Opens a follow-up error dialog about drinking age; setCancelable(false) stops
                // the back key and outside taps from closing it, so the OK button is the only way
                // out.
                AlertDialog.Builder builder = new AlertDialog.Builder(hostFrA);
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.you_must_be_of_valid_drinking_age);
                builder.setPositiveButton(android.R.string.ok, new com.stripe.android.camera.d_2(hostFrA, 7));
                builder.setCancelable(false);
                builder.show();
                break;
            case 7:
                BaseScreenActivity hostScreen = (BaseScreenActivity) target;
                final int screenFlag = BaseScreenActivity.DEFAULT_FLAG;
                hostScreen.onBackPressed();
                break;
            default:
                ReviewViewModel hostRVMod = (ReviewViewModel) target;
                // Nothing is deleted when there is no vintage or it has no local review, but the
                // dialog is still dismissed below.
                if (hostRVMod.userVintage.getValue() != null) {
                    Review localReview = hostRVMod.userVintage.getValue().getLocal_review();
                    if (localReview != null) {
                        // Schedules the delete, announces it on the default EventBus, then posts
                        // the review's local id to vintageId; observers receive it later on the
                        // main thread.
                        DeleteReviewWorker.schedule(localReview);
                        EventBus.getDefault().post(new ReviewDeletedEvent());
                        hostRVMod.vintageId.postValue(localReview.getLocal_id());
                    }
                }
                dialog.dismiss();
                break;
        }
    }
}
