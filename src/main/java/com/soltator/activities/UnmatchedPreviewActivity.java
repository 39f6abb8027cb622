/*
 * Shows a scanned label photo that has not been matched to a wine, with texts and buttons chosen
 * by the scan's match status. onCreate loads the UserVintage whose id came in the intent extras,
 * picks a layout, wires the click listeners and postpones the shared-element enter transition
 * until loadPicture and ImageLoadCallback have handled the picture. retakePicture also runs on
 * back press. It queues a MarkScanAsSpamWorker request for the scan, deletes the vintage, then
 * either finishes or opens the camera or the import screen. onActivityResult takes a search result
 * for request code 5 and passes the chosen wine to WineMatchHelper.applyMatch.
 */
package com.soltator.activities;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.analytics.EventTracker;
import camera.CameraMode;
import reporting.ErrorReporter;
import app.database.DatabaseHelper;

import com.soltator.EventOccurrenceTracker;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.MarkScanAsSpamWorker;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.listeners2.NonMatchHelpClickListener;
import app.listeners2.UnmatchedPreviewClickListener;

import org.greenrobot.greendao.DaoException;

import navigation.FriendProfileNavigator;
import scan.WineMatchHelper;

import app.campaign2.VintageImageUtils;

import soltator.web.app.R;

import app.work.WorkRequestBuilder;

public class UnmatchedPreviewActivity extends BaseActivity {

    public static final int DEFAULT_ZERO = 0;
    /**
     * Set in onCreate from the LOCAL_USER_VINTAGE_ID extra. When it cannot be loaded, the activity
     * finishes before any view is looked up, so later methods read it only after a successful
     * load.
     */
    public UserVintage userVintage;
    /**
     * Public so ImageLoadCallback can write its fallback bitmap here; it is assigned before the
     * picture load is posted.
     */
    public ImageView userImage;
    public Button retakeButton;
    public Button cancelButton;
    public ImageButton captureButton;
    public View searchView;
    public View helpView;
    public View retakeLongView;
    public TextView statusText;
    public TextView suggestionText;
    public View manualMatchingView;
    public TextView manualMatchingText;
    /**
     * Made visible in onActivityResult while a chosen search result is being applied.
     */
    public ConstraintLayout progressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Fade serves as both the enter and the return transition. Excluding the status-bar
        // and navigation-bar backgrounds keeps the system bars from fading with the content.
        Transition transition = new Fade();
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        transition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(transition);
        getWindow().setReturnTransition(transition);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // The id defaults to -1 when the extra is absent. A null result is reported to
            // ErrorReporter and the activity finishes.
            userVintage = DatabaseHelper.getUserVintageDao2().load(extras.getLong("LOCAL_USER_VINTAGE_ID", -1L));
            if (userVintage == null) {
                ErrorReporter.getInstance().recordException(new Throwable("UnmatchedPreviewActivity unable to resolve user vintage"));
                finish();
                return;
            }
        } else {
            // Without extras there is nothing to show; the return stops onCreate before any view
            // lookup.
            supportFinishAfterTransition();
            return;
        }

        MatchStatus matchStatus;
        // A missing match status is treated as None, which selects the standard layout and the
        // default branch of the status switch below, leaving the layout's own texts.
        if (userVintage.getLabelScan().getMatch_status() != null) {
            matchStatus = userVintage.getLabelScan().getMatch_status();
        } else {
            matchStatus = MatchStatus.None;
        }
        Objects.toString(matchStatus);

        if (userVintage != null) {
            // NoMatch gets the layout variant named without a camera; every other status uses the
            // standard layout.
            switch (matchStatus) {
                case NoMatch:
                    setContentView(R.layout.unmatched_preview_layout_no_camera);
                    break;
                default:
                    setContentView(R.layout.unmatched_preview_layout);
            }
        } else {
            supportFinishAfterTransition();
            return;
        }

        // These lookups must follow setContentView and resolve against whichever of the two
        // layouts was chosen.
        userImage = findViewById(R.id.user_image);
        captureButton = findViewById(R.id.capture);
        searchView = findViewById(R.id.search);
        manualMatchingView = findViewById(R.id.manual_matching);
        manualMatchingText = findViewById(R.id.manual_matching_text);
        cancelButton = findViewById(R.id.cancel);
        retakeButton = findViewById(R.id.retake);
        retakeLongView = findViewById(R.id.retake_long);
        statusText = findViewById(R.id.status);
        suggestionText = findViewById(R.id.suggestion);
        helpView = findViewById(R.id.help);
        progressLayout = findViewById(R.id.progressLayout);

        //Attach click listeners
        searchView.setOnClickListener(new UnmatchedPreviewClickListener(this, 0));
        cancelButton.setOnClickListener(new com.facebook.internal.j_2(this, 19));
        helpView.setOnClickListener(new NonMatchHelpClickListener(this));
        manualMatchingView.setOnClickListener(new com.google.android.material.textfield.j_2(this, 17));
        captureButton.setOnClickListener(new com.facebook.d_2(this, 14));
        retakeButton.setOnClickListener(new com.google.android.material.textfield.c_2(this, 20));
        // The same listener class serves the search view (argument 0) and the long retake view
        // (argument 1).
        retakeLongView.setOnClickListener(new UnmatchedPreviewClickListener(this, 1));

        // The transition name EXTRA_IMAGE ties this view to the shared element of that name.
        // Postponing holds the enter transition, so every branch below must resume it: the
        // callback does so after the load, and the else branch resumes at once.
        ViewCompat.setTransitionName(userImage, "EXTRA_IMAGE");
        supportPostponeEnterTransition();
        Uri uri = VintageImageUtils.parseUri(userVintage.getLabelScan().getWineImage());
        if (uri != null) {
            // post runs the load on the UI thread after the current layout pass, once userImage is
            // attached.
            userImage.post(() -> {
                loadPicture(uri, new ImageLoadCallback(UnmatchedPreviewActivity.this, uri));
            });
        } else {
            supportStartPostponedEnterTransition();
        }

        // Statuses change the screen in these ways. TooBlurry and TooDark set their own message
        // pair and hide manual matching. TooFar changes only the status line. NoPotentialMatches
        // sets a status line and a retake suggestion. NoMatch also swaps the capture button for
        // the retake button. Any other status keeps the layout defaults.
        switch (matchStatus) {
            case TooBlurry:
                statusText.setText(R.string.photo_too_blurry);
                suggestionText.setText(R.string.photo_too_blurry_suggestion);
                manualMatchingView.setVisibility(View.GONE);
                break;
            case TooDark:
                statusText.setText(R.string.photo_too_dark);
                suggestionText.setText(R.string.photo_too_dark_suggestion);
                manualMatchingView.setVisibility(View.GONE);
                break;
            case TooFar:
                statusText.setText(R.string.we_are_not_sure);
                break;
            case NoPotentialMatches:
                statusText.setText(R.string.we_are_not_sure);
                suggestionText.setText(R.string.try_retaking);
                break;
            case NoMatch:
                statusText.setText(R.string.we_couldnt_match_auto);
                suggestionText.setText(R.string.we_can_match_it);
                captureButton.setVisibility(View.GONE);
                retakeButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Runs after the switch, so whenever a capture button exists it gets the retry icon and
        // tint, and the manual-matching label becomes the send-to-experts text whatever the
        // status.
        if (captureButton != null) {
            captureButton.setImageResource(R.drawable.icon_retry);
            captureButton.setImageTintList(ContextCompat.getColorStateList(UnmatchedPreviewActivity.this, R.color.glass_bright_247));
            manualMatchingText.setText(R.string.send_to_experts);
        }
    }

    /**
     * Records "Retake" in the EventOccurrenceTracker cache. It then queues the scan and deletes
     * the vintage, and only after that navigates, so the next screen starts without this record.
     */
    public final void retakePicture() {
        CameraMode singleLabel = CameraMode.SINGLE;
        EventOccurrenceTracker.cache.put("Retake", "true");

        UserVintage vintage = userVintage;
        if (vintage != null) {
            try {
                // refresh reloads the row so getLabelScan reflects the stored state. A
                // DaoException from refresh, delete or anything between them is only logged, and
                // the navigation below still runs.
                vintage.refresh();
                if (vintage.getLabelScan() != null) {
                    // Queue the scan to be reported as spam before the vintage is deleted
                    LabelScan labelScan = vintage.getLabelScan();
                    WorkRequestBuilder requestBuilder = new WorkRequestBuilder(MarkScanAsSpamWorker.class);
                    // The work name is "queue_1", and the label scan is the request's input.
                    requestBuilder.setWorkName("queue_1");
                    requestBuilder.addInput(labelScan);
                    System.currentTimeMillis();
                    OneTimeWorkRequest workRequest = requestBuilder.build();
                    // APPEND chains this request behind any unfinished work with the same unique
                    // name. The name is the builder's tag (the last; WorkManager puts the class
                    // name first).
                    ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
                    WorkManager workManager = WorkManager.getInstance(this);
                    Set<String> tags = workRequest.getTags();
                    workManager.beginUniqueWork(CollectionsKt.last(tags), policy, workRequest).enqueue();
                }
                // The vintage is deleted even when it has no label scan and no work was queued.
                vintage.delete();
            } catch (DaoException e) {
                Log.e("f", "deleteWine: " + e.toString());
            }
        }

        // When opened with the fromsendto extra, the screen only closes and no camera or import
        // screen is started.
        if (getIntent().getBooleanExtra("fromsendto", false)) {
            finish();
        } else {
            // Without camera permission the import screen opens in SINGLE mode; with it, the
            // navigator launches the camera in the same mode. Both paths then close this screen
            // with its return transition.
            if ((ContextCompat.checkSelfPermission(UnmatchedPreviewActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(this, ImportPictureActivity.class);
                intent.putExtra("mode", singleLabel);
                startActivity(intent);
            } else {
                if (ContextCompat.checkSelfPermission(UnmatchedPreviewActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    FriendProfileNavigator.launchCamera(this, singleLabel);
                }
            }
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 5:
                if (null != data) {
                    progressLayout.setVisibility(View.VISIBLE);
                    // The match status cached earlier under "API - Match status" is sent with the
                    // search-success event; a missing entry is sent as null.
                    Serializable[] properties =
                            {
                                    "API - Match status", (Serializable) EventOccurrenceTracker.cache.get("API - Match status")
                            };
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.CAMERA_FLOW_SEARCH_SUCCESS, properties);
                    // The result intent supplies the chosen wine. If an extra is missing, the
                    // defaults are light_wine false, wine_id -1 and a null vintage year.
                    WineMatchHelper.applyMatch(this, data.getBooleanExtra("light_wine", false), userVintage, userVintage.getLabelScan(), data.getStringExtra("vintage_year"), data.getLongExtra("wine_id", -1L), null);
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        retakePicture();
    }

    /** Loads the scan's picture into the user image; the callback hears the outcome. */
    public final void loadPicture(Uri uri, Callback callback) {
        // The callback's onSuccess or onError runs on the main thread, so ImageLoadCallback can
        // touch the views directly.
        Picasso.get().load(uri).into(userImage, callback);
    }
}
