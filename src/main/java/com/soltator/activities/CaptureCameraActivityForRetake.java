/*
 * Runs a camera screen for retaking the label photo of one saved wine record. It loads the label
 * scan named by the "local_label_id" extra and that scan's user vintage, then hosts a camera
 * fragment in one container and a scanning fragment in another. A PhotoCapturedEvent stores the
 * captured file and its time and shows the scanning fragment. That fragment's callbacks either
 * return to the camera (onRetake, onCancel) or commit the photo (onUsePhoto), which queues worker
 * requests, attaches a new image row to the label scan and queues an upload job. Event bus
 * delivery is live only between onStart and onStop, and onResume requests the camera permission
 * when it is missing.
 */
package com.soltator.activities;

import network.NetworkUtils;
import androidx.core.app.ActivityCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import helpers.ReviewLaunchState;
import app.jobs.DeleteImageFileJob;
import app.jobs.LabelScanRetryJob;
import app.jobs.UploadLabelScanTask;
import listeners.CancelListener;
import app.work.WorkRequestBuilder;

import com.soltator.CoreApplication;
import com.soltator.camera.CameraFragmentForRetake;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ScanningFragmentForRetake;
import com.soltator.workers.DeleteLabelWorker;
import com.soltator.workers.DeleteUserVintageWorker;

import java.io.File;
import java.util.Set;


import org.greenrobot.eventbus.ThreadMode;

import events.LabelScanRetryEvent;
import events.CameraPreviewReadyEvent;
import events.DialogEvent;
import events.FirstPhotoEvent;
import events.PhotoCapturedEvent;
import events.SavePhotoEvent;
import app.events.ScanUploadedEvent;
import events.UploadStartedEvent;

import navigation.FriendProfileNavigator;

import soltator.web.app.R;

public class CaptureCameraActivityForRetake extends BaseActivity implements ScanningFragmentForRetake.ScanningCallbacks {
    public static final int DEFAULT_INDEX = 0;
    private static final String GA_LABEL_CAPTURE_EXTRA = "GA_LabelCaptured";
    private static final String LOG_TAG = "CaptureCameraActivityForRetake";
    /**
     * Set by the PhotoCapturedEvent handler and read by onUsePhoto and getPhotoFile, so it is null
     * until the first capture.
     */
    public File photoFile;
    /**
     * Capture time in epoch milliseconds, written after the scanning fragment is committed and
     * read by onRetake to hold the scanning screen.
     */
    public long scanStartTime;
    public View scanningContainer;
    public View dummyView;
    /**
     * The id from the "local_label_id" extra, or -1 when the extra is absent.
     */
    public Long localLabelId;
    /**
     * Set in onCreate from the loaded label scan, and assumed non-null by every later handler,
     * since onCreate finishes the screen otherwise.
     */
    public UserVintage userVintage;

    @Override
    public final void onCancel() {
        if (!isFinishing()) {
            View scanningView = getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container).getView();
            if (scanningView != null) {
                scanningView.setAlpha(1.0f);
            }
            View findViewById = findViewById(R.id.fragment_container);
            if (findViewById != null) {
                findViewById.setVisibility(View.INVISIBLE);
            }
            CameraFragmentForRetake cameraFragmentForRetake = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (cameraFragmentForRetake != null) {
                cameraFragmentForRetake.onPause();
            }
        }
    }

    @Override
    public final void onRetake() {
        final CameraFragmentForRetake cameraFragmentForRetake = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cameraFragmentForRetake != null) {
            // The dummy view fades in over the screen while the camera container is swapped back
            // in.
            this.dummyView.setVisibility(View.VISIBLE);
            this.dummyView.animate().alpha(1.0f);
            final View findViewById = findViewById(R.id.fragment_container);
            // The scanning screen stays visible for at least two seconds after the capture.
            if (this.scanStartTime > System.currentTimeMillis() - 2000) {
                // The delay is the time still missing from two seconds. For example, a capture 500
                // ms ago gives scanStartTime - (now - 2000) = 1500 ms.
                findViewById.postDelayed(new Runnable() {
                    public void run() {
                        CaptureCameraActivityForRetake.this.scanningContainer.setVisibility(View.INVISIBLE);
                        findViewById.setVisibility(View.VISIBLE);
                        findViewById.setAlpha(1.0f);
                        cameraFragmentForRetake.onResume();
                    }
                }, this.scanStartTime - (System.currentTimeMillis() - 2000));
            } else {
                this.scanningContainer.setVisibility(View.INVISIBLE);
                findViewById.setVisibility(View.VISIBLE);
                findViewById.setAlpha(1.0f);
                cameraFragmentForRetake.onResume();
            }
        } else {
            // With no camera fragment present, a fresh one is added, and the scanning container
            // keeps its current visibility.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new CameraFragmentForRetake(), null);
            transaction.commit();
        }
    }

    @Override
    public final void onUsePhoto() {
        UserVintage userVintage2 = this.userVintage;
        // Each request is enqueued as unique work named after its first tag, with APPEND, so it
        // queues behind any unfinished work of that name instead of replacing it.
        WorkRequestBuilder deleteVintageBuilder = new WorkRequestBuilder(DeleteUserVintageWorker.class);
        deleteVintageBuilder.setWorkName("queue_1");
        deleteVintageBuilder.addInput(userVintage2);
        System.currentTimeMillis();
        OneTimeWorkRequest build = deleteVintageBuilder.build();
        ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
        WorkManager workManager = WorkManager.getInstance(this);
        Set<String> tags = build.getTags();
        workManager.enqueueUniqueWork(CollectionsKt.elementAt(tags, DEFAULT_INDEX), policy, build).getResult();
        // The label scan is read from the vintage before any ids are cleared further down.
        LabelScan labelScan = this.userVintage.getLabelScan();
        WorkRequestBuilder deleteLabelBuilder = new WorkRequestBuilder(DeleteLabelWorker.class);
        deleteLabelBuilder.setWorkName("queue_1");
        deleteLabelBuilder.addInput(labelScan);
        System.currentTimeMillis();
        OneTimeWorkRequest build2 = deleteLabelBuilder.build();
        WorkManager workManager2 = WorkManager.getInstance(this);
        Set<String> tags2 = build2.getTags();
        workManager2.enqueueUniqueWork(CollectionsKt.elementAt(tags2, DEFAULT_INDEX), policy, build2).getResult();
        this.userVintage.getLabelScan().setMatch_status(MatchStatus.RetryFailedUpload);
        WineImage wineImage = new WineImage();
        // The image row stores only the file name. Its large variation is a file URI built from
        // the photo directory plus that same name.
        wineImage.setLocation(this.photoFile.getName());
        wineImage.setVariation_large(Uri.parse("file://" + ReviewLaunchState.getPhotoDirectory() + this.photoFile.getName()));
        DatabaseHelper.getWineImageDao2().insertOrReplace(wineImage);
        this.userVintage.getLabelScan().setUser_id(CoreApplication.getUserId());
        this.userVintage.getLabelScan().setWineImage(wineImage);
        this.userVintage.getLabelScan().update();
        // The ids are set to null only after the new image is attached and saved. The upload job
        // and event below are keyed by the label scan's local id, not by this id.
        this.userVintage.setId(null);
        this.userVintage.update();
        this.userVintage.getLabelScan().setId(null);
        this.userVintage.getLabelScan().update();
        // UploadStartedEvent is posted before the upload job is queued, and ScanUploadedEvent
        // after it, both for the same local id.
        EventBus.getDefault().post(new UploadStartedEvent());
        this.jobManager.addJobInBackground(new UploadLabelScanTask(this.userVintage.getLabelScan().getLocal_id()));
        EventBus.getDefault().post(new ScanUploadedEvent(this.userVintage.getLabelScan().getLocal_id()));
        // When NetworkUtils.isOnline() holds, a cancellable progress dialog stays up. Otherwise the screen
        // closes at once.
        if (NetworkUtils.isOnline()) {
            ProgressDialog.show(this, null, getString(R.string.uploading_photo_string), true, true, new CancelListener(this, 0));
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final File getPhotoFile() {
        return this.photoFile;
    }

    @Override
    public final void onBackPressed() {
        // A value of 0 is View.VISIBLE. Pressing back while the scanning screen shows returns to
        // the camera instead of leaving the activity.
        if (this.scanningContainer.getVisibility() == 0) {
            onRetake();
            return;
        }
        CameraFragmentForRetake cameraFragmentForRetake = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cameraFragmentForRetake != null) {
            // The camera controller is paused before the default back handling closes the screen.
            cameraFragmentForRetake.cameraController.setPaused(true);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The display stays on while the camera is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screens taller than 4:3 get the regular layout and others the 4:3 one. For example,
        // 1920/1080 = 1.78 picks activity_camera, while 1024/768 = 1.333 is not greater and picks
        // activity_camera43.
        if (((double) displayMetrics.heightPixels) / ((double) displayMetrics.widthPixels) > 1.3333333333333333) {
            setContentView(R.layout.activity_camera);
        } else {
            setContentView(R.layout.activity_camera43);
        }
        this.scanningContainer = findViewById(R.id.scanning_fragment_container);
        this.dummyView = findViewById(R.id.dummy);
        Long valueOf = Long.valueOf(getIntent().getLongExtra("local_label_id", -1));
        this.localLabelId = valueOf;
        LabelScan load = DatabaseHelper.getLabelScanDao2().load(valueOf);
        // Both early exits return before any fragment is added or analytics are tracked.
        if (load == null) {
            Log.w(LOG_TAG, "no label");
            supportFinishAfterTransition();
            return;
        }
        UserVintage userVintage2 = load.getUserVintage();
        this.userVintage = userVintage2;
        if (userVintage2 == null) {
            Log.w(LOG_TAG, "no user vintage");
            supportFinishAfterTransition();
            return;
        }
        // The camera fragment is added only on a fresh start. On recreation the fragment manager
        // restores it, and adding another would stack a second camera fragment in the same
        // container.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new CameraFragmentForRetake(), null);
            transaction.commit();
        }
        Integer incrementOccurrences = this.eventTracker.incrementOccurrences(EventTracker.EventName.CAMERA_FLOW_SCREEN_SHOW);
        // A tracking failure is only logged, so the screen still opens.
        try {
            this.eventTracker.trackEvent(EventTracker.EventName.CAMERA_FLOW_SCREEN_SHOW, "Event occurences", incrementOccurrences);
        } catch (Exception e) {
            Log.e(LOG_TAG, "error", e);
        }
    }

    @Subscribe
    public void onEvent(LabelScanRetryEvent labelScanRetryEvent) {
        // Loads every label scan whose local id is in the event's list and hands them all to one
        // LabelScanRetryJob. With no thread mode given, EventBus runs this on the posting thread.
        this.jobManager.addJobInBackground(new LabelScanRetryJob(DatabaseHelper.getLabelScanDao2().queryBuilder().where(LabelScanDao.Properties.Local_id.in(labelScanRetryEvent.localIds)).list()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraPreviewReadyEvent cameraPreviewReadyEvent) {
        // Posting through the preview view defers CameraPreviewRunnable to that view's message
        // queue on the main thread.
        findViewById(R.id.camera_preview).post(new CameraPreviewRunnable(this));
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Request code 1 matches the request made in onResume. An empty result array, as after an
        // interrupted request, closes the screen, and so does a denial (-1).
        if (i == 1) {
            if (iArr.length <= 0) {
                supportFinishAfterTransition();
            } else if (iArr[DEFAULT_INDEX] != 0 && iArr[DEFAULT_INDEX] == -1) {
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A value other than 0 (PERMISSION_GRANTED) triggers a new request on every resume until
        // the permission is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop make the subscriber methods receive
        // events only while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        CameraFragmentForRetake cameraFragmentForRetake = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cameraFragmentForRetake != null) {
            // The flash mode is set to "flash_off" before the activity stops.
            cameraFragmentForRetake.flashController.setFlashMode("flash_off");
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogEvent dialogEvent) {
        FriendProfileNavigator.navigate(this, dialogEvent.title, dialogEvent.message, dialogEvent.actionLabel, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoCapturedEvent photoCapturedEvent) {
        // A later capture replaces the earlier scanning fragment, and photoFile and scanStartTime
        // are overwritten with the new values.
        UserVintage userVintage2 = this.userVintage;
        File file = photoCapturedEvent.file;
        boolean z = photoCapturedEvent.accepted;
        this.photoFile = file;
        this.scanningContainer.setVisibility(View.VISIBLE);
        Fragment scanningFragmentForRetake = new ScanningFragmentForRetake();
        Bundle bundle = new Bundle();
        // The scanning fragment receives the user vintage's local id under "wine_id" together with
        // the capture's accepted flag.
        bundle.putLong("wine_id", userVintage2.getLocal_id());
        bundle.putBoolean("accepted", z);
        scanningFragmentForRetake.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.scanning_fragment_container, scanningFragmentForRetake, null);
        transaction.commit();
        this.scanStartTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstPhotoEvent firstPhotoEvent) {
        // The first-photo action is tracked only while the device is online and the
        // GA_LabelCaptured preference still reads false.
        boolean z = this.preferences.getBoolean(GA_LABEL_CAPTURE_EXTRA, false);
        if (NetworkUtils.isOnline() && !z) {
            this.eventTracker.trackCategoryAction("First photo", "First photo");
            android.support.v4.media.a_2.n(this.preferences, GA_LABEL_CAPTURE_EXTRA, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SavePhotoEvent savePhotoEvent) {
        // The job is queued only when the "save_photo" preference is on and write storage
        // permission is granted. It receives the user vintage local id carried by the event.
        if (this.preferences.getBoolean("save_photo", false)
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            getApplicationContext().getString(R.string.label_hint);
            long timestamp = System.currentTimeMillis() / 1000L;
            this.jobManager.addJobInBackground(new DeleteImageFileJob(savePhotoEvent.userVintageLocalId));
        }
    }
}
