/*
 * Static entry points that build intents for other screens, several of them by class name, and
 * start them from the given context or activity. Scan results go through openScanResult, which
 * picks between the vintage details launcher and the label page. Rating calls go through
 * openRating, which chooses the request code. Many public methods are plain aliases that forward
 * to these.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.CaptureCameraActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.R;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import camera.CameraMode;

/**
 * The screens reached from many places: a user's profile, the result page of a label scan, the
 * rating screen of a vintage, the camera, sharing the app and a plain message dialog.
 */
public final class FriendProfileNavigator {

    /** No extra launch flag. */
    public static final int DEFAULT_FLAG = 0;

    /**
     * The class holds only static helpers, and the private constructor keeps it from being
     * instantiated.
     */
    private FriendProfileNavigator() {
    }

    // ---- profile -------------------------------------------------------------------------------

    /** Opens the profile of the user. */
    public static void openProfile(Context context, long userId) {
        Intent intent = new Intent();
        // The profile screen is named by a class-name string, so a renamed class is only caught
        // when this runs.
        intent.setClassName(context, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        context.startActivity(intent);
    }

    public static void open(Context context, long userId) {
        openProfile(context, userId);
    }

    // ---- scan result ---------------------------------------------------------------------------

    /**
     * Opens the result of the label scan: the vintage page once the scan is matched to a vintage,
     * the label page otherwise.
     */
    public static void openLabelScan(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, String fromScreen) {
        // This method and the two aliases below pass no request code, so the result screen is
        // started without waiting for a result.
        openScanResult(activity, labelScan, userVintage, sharedView, fromScreen, null);
    }

    public static void openVintage(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, String fromScreen) {
        openScanResult(activity, labelScan, userVintage, sharedView, fromScreen, null);
    }

    public static void openUserVintage(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, String fromScreen) {
        openScanResult(activity, labelScan, userVintage, sharedView, fromScreen, null);
    }

    public static void open(Activity activity, LabelScan labelScan, View sharedView, String fromScreen, Integer requestCode) {
        // The user vintage comes from the scan itself here; a null scan gives null for both.
        openScanResult(activity, labelScan, labelScan != null ? labelScan.getUserVintage() : null, sharedView, fromScreen, requestCode);
    }

    private static void openScanResult(Activity activity, LabelScan labelScan, UserVintage userVintage, View sharedView, String fromScreen, Integer requestCode) {
        // The user vintage's vintage id wins, and the scan's own vintage id is used only when that
        // is missing and the scan is Matched. For example, a null user vintage with a Matched scan
        // of vintage id 7 gives 7; the same scan unmatched gives null and leads to the label page.
        Long vintageId = userVintage != null ? userVintage.getVintage_id() : null;
        if (vintageId == null && labelScan != null && MatchStatus.Matched.equals(labelScan.getMatch_status())) {
            vintageId = labelScan.getVintage_id();
        }
        // An activity that is not a FragmentActivity falls through to the label page even when
        // there is a vintage id, because the launcher is built from a FragmentActivity.
        if (vintageId != null && activity instanceof FragmentActivity) {
            VintageDetailsLauncher launcher = new VintageDetailsLauncher((FragmentActivity) activity);
            launcher.setVintageId(vintageId);
            launcher.setUserVintage(userVintage);
            launcher.setLabelScan(labelScan);
            launcher.sharedView = sharedView;
            launcher.requestCode = requestCode;
            launcher.fromScreen = bandSource(fromScreen);
            launcher.launch();
            return;
        }
        // On the label page, local ids are put as extras only when the scan or user vintage is
        // given. The request code decides between startActivityForResult and startActivity.
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.winedetails.NonVintageLabelActivity");
        if (labelScan != null) {
            intent.putExtra("local_label_id", labelScan.getLocal_id());
        }
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static BandSource bandSource(String fromScreen) {
        if (fromScreen != null) {
            for (BandSource source : BandSource.values()) {
                // Matching ignores case, so a text that differs only in case from a constant's
                // name selects that constant; null or no match falls back to SCAN.
                if (source.name().equalsIgnoreCase(fromScreen)) {
                    return source;
                }
            }
        }
        return BandSource.SCAN;
    }

    // ---- rating --------------------------------------------------------------------------------

    /**
     * Opens the rating screen of the vintage. An existing review (a rating given) is edited,
     * request code 3002; otherwise a new one is written, request code 3001.
     */
    public static void openRating(Activity activity, UserVintage userVintage, Vintage vintage, Float rating, Long localLabelId, Long labelId, boolean hasReview) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.DecimalReviewActivity");
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            // A local label id that was passed in is kept; only a missing one is taken from the
            // user vintage.
            if (localLabelId == null) {
                localLabelId = userVintage.getLocal_label_id();
            }
        }
        if (localLabelId != null) {
            intent.putExtra("local_label_id", localLabelId);
        }
        // The vintage's id is preferred over the user vintage's, and each extra is left out when
        // its value is null.
        Long vintageId = vintage != null ? vintage.getId() : userVintage != null ? userVintage.getVintage_id() : null;
        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }
        if (rating != null) {
            intent.putExtra("rating", rating);
        }
        activity.startActivityForResult(intent, hasReview ? 3002 : 3001);
        // The transition is overridden right after starting, so the rating screen slides up while
        // the current one slides down.
        activity.overridePendingTransition(com.soltator.android.R.anim.slide_in_up, com.soltator.android.R.anim.slide_out_down);
    }

    public static void rateVintage(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        // The call counts as an edit (3002) only when the user vintage has a local review; a null
        // user vintage writes a new review (3001).
        openRating(activity, userVintage, vintage, rating, null, null, userVintage != null && userVintage.getLocal_review() != null);
    }

    public static void open(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        rateVintage(activity, userVintage, vintage, rating);
    }

    public static void openReview(Activity activity, UserVintage userVintage, Vintage vintage, float rating) {
        // This method and editReview always open as an edit with request code 3002, whatever the
        // user vintage holds.
        openRating(activity, userVintage, vintage, rating, null, null, true);
    }

    public static void editReview(Activity activity, UserVintage userVintage, Vintage vintage, float rating) {
        openRating(activity, userVintage, vintage, rating, null, null, true);
    }

    // ---- camera --------------------------------------------------------------------------------

    /** Opens the camera in the mode. */
    public static void openCamera(Activity activity, CameraMode mode) {
        Intent intent = new Intent(activity, CaptureCameraActivity.class);
        // The mode is passed as its toString text under the scan_mode extra.
        intent.putExtra("scan_mode", mode.toString());
        activity.startActivity(intent);
    }

    public static void launchCamera(Activity activity, CameraMode mode) {
        openCamera(activity, mode);
    }

    // ---- sharing and messages ------------------------------------------------------------------

    /** Lets the user share the app through another app. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.email_sharetext));
        // The chooser lets the user pick the sharing app each time, titled with the share_via
        // text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    /** Shows the message with one button; the listener, when given, hears the button. */
    public static void navigate(Activity activity, String title, String message, String actionLabel, DialogInterface.OnClickListener listener) {
        // Without an action label the platform's OK text is used. A null listener still gives a
        // button that closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel != null ? actionLabel : activity.getString(android.R.string.ok), listener)
                .show();
    }
}
