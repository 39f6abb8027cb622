package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import android.view.View;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.R;

import app.campaign2.BandSource;
import app.campaign2.ReviewIntentBuilder;
import app.campaign2.VintageDetailsLauncher;
import camera.CameraMode;

/** Opens the screens many lists lead to: a user's profile, the rating screen, a scan, the camera. */
public final class FriendProfileNavigator {

    /** No extra navigation flags. */
    public static final int DEFAULT_FLAG = 0;

    private FriendProfileNavigator() {
    }

    // ---- profiles ---------------------------------------------------------------------------

    /** The profile of the user with this id; the id travels as "arg_user_id". */
    public static void openProfile(Context context, long userId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        context.startActivity(intent);
    }

    public static void open(Context context, long userId) {
        openProfile(context, userId);
    }

    // ---- rating -------------------------------------------------------------------------------

    /**
     * The rating screen for a wine: with a user vintage its local ids and rating, else only the
     * vintage id. Request code 3002 edits an existing review, 3001 starts a new one.
     */
    public static void openRating(Activity activity, UserVintage userVintage, Vintage vintage, Float rating,
                                  Long localLabelId, Long labelId, boolean forcedNewRating) {
        ReviewIntentBuilder builder = new ReviewIntentBuilder(activity);
        if (userVintage != null) {
            builder.localUserVintageId = userVintage.getLocal_id();
            builder.localLabelId = localLabelId != null ? localLabelId : userVintage.getLocal_label_id();
            builder.vintageId = userVintage.getVintage_id();
            builder.hasReview = userVintage.getLocal_review() != null;
        } else {
            builder.localLabelId = localLabelId;
        }
        if (builder.vintageId == null && vintage != null) {
            builder.vintageId = vintage.getId();
        }
        builder.rating = rating;
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.DecimalReviewActivity");
        if (builder.localUserVintageId != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", builder.localUserVintageId);
        }
        if (builder.localLabelId != null) {
            intent.putExtra("local_label_id", builder.localLabelId);
        }
        if (builder.vintageId != null) {
            intent.putExtra("VINTAGE_ID", builder.vintageId);
        }
        if (builder.rating != null) {
            intent.putExtra("rating", builder.rating);
        }
        if (forcedNewRating) {
            intent.putExtra("forced_new_rating", true);
        }
        activity.startActivityForResult(intent, builder.hasReview ? 3002 : 3001);
        activity.overridePendingTransition(com.soltator.android.R.anim.slide_in_up, com.soltator.android.R.anim.slide_out_down);
    }

    public static void open(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        openRating(activity, userVintage, vintage, rating, null, null, false);
    }

    public static void rateVintage(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        openRating(activity, userVintage, vintage, rating, null, null, false);
    }

    public static void editReview(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        openRating(activity, userVintage, vintage, rating, null, null, false);
    }

    public static void openReview(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        openRating(activity, userVintage, vintage, rating, null, null, false);
    }

    // ---- scans --------------------------------------------------------------------------------

    /** The vintage a scan was matched to, started for a result when a request code is given. */
    public static void open(Activity activity, LabelScan labelScan, View sharedView, String fromScreen, Integer requestCode) {
        VintageDetailsLauncher launcher = new VintageDetailsLauncher((FragmentActivity) activity);
        launcher.labelScan(labelScan);
        if (labelScan != null && labelScan.getVintage_id() != null) {
            launcher.vintageId(labelScan.getVintage_id());
        }
        launcher.sharedView = sharedView;
        launcher.source = fromScreen;
        launcher.requestCode = requestCode;
        launcher.launch();
    }

    /**
     * A scan without a vintage: its preview while the upload and the match have not failed,
     * otherwise the label screen.
     */
    public static void openLabelScan(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, BandSource fromScreen) {
        Intent intent = new Intent();
        boolean failed = labelScan != null
                && (UploadStatus.Failed.equals(labelScan.getUpload_status()) || MatchStatus.Failed.equals(labelScan.getMatch_status()));
        intent.setClassName(activity, failed ? "com.soltator.winedetails.NonVintageLabelActivity"
                : "com.soltator.activities.UnmatchedPreviewActivity");
        if (labelScan != null) {
            intent.putExtra("local_label_id", labelScan.getLocal_id());
        }
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        if (fromScreen != null) {
            intent.putExtra("FROM_SCREEN", fromScreen);
        }
        if (sharedView != null) {
            intent.putExtra("arg_has_shared_element", true);
            activity.startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedView, activity.getString(R.string.shared_element_wineimage)).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openVintage(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, BandSource fromScreen) {
        openLabelScan(activity, labelScan, userVintage, sharedView, fromScreen);
    }

    public static void openUserVintage(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, BandSource fromScreen) {
        openLabelScan(activity, labelScan, userVintage, sharedView, fromScreen);
    }

    // ---- camera -------------------------------------------------------------------------------

    /** The camera in the given scan mode. */
    public static void openCamera(Activity activity, CameraMode mode) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.CaptureCameraActivity");
        if (mode != null) {
            intent.putExtra("scan_mode", mode.name());
        }
        activity.startActivity(intent);
    }

    public static void launchCamera(Activity activity, CameraMode mode) {
        openCamera(activity, mode);
    }

    // ---- other ----------------------------------------------------------------------------------

    /** Lets the user send a link to the app through any app that shares text. */
    public static void shareApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    /** A message with a title and one button; the listener, when given, runs on that button. */
    public static void navigate(Activity activity, String title, String message, String actionLabel,
                                DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel, listener)
                .show();
    }
}
