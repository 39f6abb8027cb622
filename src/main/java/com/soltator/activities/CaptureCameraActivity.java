/*
 * Runs the camera scan screen, which hosts a CameraFragment in one container and a scanning
 * progress fragment in another and switches between them as scans start and are cancelled. On
 * creation it reads the scan mode from a deep link or an intent extra and picks a layout by screen
 * aspect ratio. Most work arrives as EventBus events, handled only between onStart and onStop. An
 * ImageScannedEvent stores the scan's local label id in pendingLocalId, and later result events
 * are dropped if they carry another id or arrive after back set scanCancelled. Matching results
 * open a details or preview screen and finish this activity, while other events start
 * sub-activities whose request codes onActivityResult handles.
 */
package com.soltator.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.EventTracker;

import camera.CameraMode;

import com.soltator.camera.CameraFragment;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.fragments.ScanningFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import app.listeners2.QuickCompareActivity;

import app.database.DatabaseHelper;

import events.AboutScannerEvent;
import events.CameraReadyEvent;
import events.CompareWinesEvent;
import events.FirstPhotoEvent;
import events.WineListScanEvent;
import events.GrapeLookupCallback;
import events.ImageScannedEvent;
import events.ImportImageEvent;
import events.LocationPermissionEvent;
import events.ResultCallback;
import app.events.ScanCompareEvent;
import events.ScanRetryEvent;
import events.StylePageComponent;
import events.TextClickListener;
import events.ScanVintageDetailsEvent;
import events.VintageMatchEvent;
import events.VintageSavedEvent;

import app.shopping.ScanProgressFragment;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.jobs.LabelScanRetryJob;
import app.jobs.DeleteImageFileJob;

import navigation.FriendProfileNavigator;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import queries.QueryHelper;

import app.campaign2.BandSource;
import app.campaign2.DialogHelper;
import app.campaign2.VintageDetailsLauncher;

import soltator.web.app.R;

/**
 * Relies on the inherited eventTracker, jobManager and sharedPreferences, which several event
 * handlers below use.
 */
public class CaptureCameraActivity extends BaseActivity implements ScanProgressFragment.ScanProgressListener {
  public static final int DEFAULT_RESULT = 0;
  /**
   * Set when an ImageScannedEvent finds a matching vintage, and handed out by getCapturedFile.
   */
  public File capturedFile;
  /**
   * Set by a StylePageComponent event and never cleared in this class, so once it is set every
   * later ResultCallback shows the error dialog instead of navigating.
   */
  public String errorMessage = null;
  public CameraMode scanMode = CameraMode.SINGLE;
  /**
   * Overlay that covers the camera preview while it restarts; restartCapture makes it opaque and a
   * CameraReadyEvent fades it out.
   */
  public View dummyView;
  /**
   * Time the current scan's progress fragment was shown; restartCapture uses it to keep the
   * progress view up for at least two seconds.
   */
  public long scanStartTime;
  public View scanningContainer;
  public Uri labelScanUrl;
  /**
   * Local label id of the scan in progress; results for any other id are ignored by the result
   * handlers.
   */
  public Long pendingLocalId;
  /**
   * Set by back during a scan and cleared when the next scan starts, so results arriving in
   * between are dropped.
   */
  public boolean scanCancelled;

  /**
   * Holds each vintage already handled by a VintageSavedEvent, matched by equals and hashCode, so
   * repeated save events queue the job once per vintage.
   */
  public final HashSet<UserVintage> handledVintages = new HashSet<>();

  /**
   * Returns from the progress view to the live camera, reusing the existing CameraFragment if
   * there is one and otherwise adding a new one configured like onCreate.
   */
  @Override public void restartCapture() {
    FragmentManager fm = getSupportFragmentManager();
    CameraFragment cameraFragment = (CameraFragment)fm.findFragmentById(R.id.fragment_container);
    if (cameraFragment != null) {
      if (getIntent() != null && getIntent().getExtras() != null) {
        cameraFragment.setArguments(getIntent().getExtras());
      }
      // Covers the preview at full opacity until the camera reports ready and the CameraReadyEvent
      // handler fades the overlay out.
      dummyView.setVisibility(View.VISIBLE);
      dummyView.animate().alpha(1);

      final View view = findViewById(R.id.fragment_container);
      // Example: a scan started 500 ms ago gives a delay of 2000 − 500 = 1500 ms, so the camera
      // reappears exactly two seconds after the scan began; after two seconds it switches at once.
      if (scanStartTime > System.currentTimeMillis() - 2000) {
        // Wait until at least two seconds have passed since the scan started
        view.postDelayed(new Runnable() {
          @Override public void run() {
            scanningContainer.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
            cameraFragment.onResume();
          }
        }, scanStartTime - (System.currentTimeMillis() - 2000));
      }
      else {
        scanningContainer.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        cameraFragment.onResume();
      }
    }
    else {
      // No camera fragment exists, so one is added with the scan mode and flash flag, the same
      // arguments onCreate uses.
      FragmentTransaction ft = fm.beginTransaction();
      CameraMode cameraMode = scanMode;
      boolean flashStatus = getIntent() != null && getIntent().getBooleanExtra("KeyFlashStatus", false);
      Fragment cameraFragment1 = new CameraFragment();
      Bundle arguments = new Bundle();
      arguments.putSerializable("scan_mode", cameraMode);
      arguments.putBoolean("KeyFlashStatus", flashStatus);
      cameraFragment1.setArguments(arguments);
      ft.add(R.id.fragment_container, cameraFragment1);
      ft.commit();
    }
  }

  @Override public File getCapturedFile() {
    return capturedFile;
  }

  /**
   * Called once an image is captured: it brings the progress view to full opacity, hides the
   * camera container and pauses the camera fragment until restartCapture resumes it.
   */
  @Override public void onImageReady() {
    // Skips view work while the activity is being torn down.
    if (isFinishing()) return;

    View scanningContainer = getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container).getView();
    if (scanningContainer != null) {
      scanningContainer.setAlpha(1);
    }

    View view = findViewById(R.id.fragment_container);
    if (view != null) {
      view.setVisibility(View.INVISIBLE);
    }

    CameraFragment fragment = (CameraFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    if (fragment != null) {
      fragment.onPause();
    }
  }

  /**
   * Handles results by request code: 10 from the wine list scan, 11 from picture import, 13 from
   * wine comparison, plus 12 and 1; any other code only reaches the superclass.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 10: {
        // A cancelled wine list scan closes this screen with a slide animation; any other result
        // switches the camera fragment's flipper to its second child with no animation.
        if (resultCode == RESULT_CANCELED) {
          supportFinishAfterTransition();
          overridePendingTransition(R.anim.nothing, R.anim.slide_in_down);
        }
        else {
          CameraFragment fragment = (CameraFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
          if (fragment != null) {
            fragment.flipper.setOutAnimation(null); // Removes animation
            fragment.flipper.setInAnimation(null);
            fragment.flipper.setDisplayedChild(1);
          }
        }
        break;
      }
      case 11: {
        if (resultCode == RESULT_OK) {
          supportFinishAfterTransition();
        }
        else if (resultCode == RESULT_CANCELED) {
          // The import screen signals a rejected image through the invalid_picture extra; a plain
          // cancel leaves the camera open with no message.
          if (data != null && data.getBooleanExtra("invalid_picture", false)) {
            DialogHelper.showSnackbarResId(CaptureCameraActivity.this, R.string.please_select_a_valid_picture);
          }
        }
        break;
      }
      case 12: {
        if (resultCode == RESULT_CANCELED) {
          supportFinishAfterTransition();
          overridePendingTransition(0, 0);
        }
        break;
      }
      case 13: {
        if (resultCode == RESULT_OK) {
          supportFinishAfterTransition();
        }
        break;
      }
      // Reconciles every stored QuickCompare with its UserVintage: unlinked ones get a matching
      // vintage linked, and linked ones whose vintage no longer exists are unlinked.
      case 1: {

        final List<QuickCompare> allQuickCompares = DatabaseHelper.getQuickCompareDao2().loadAll();
        for (final QuickCompare quickCompare : allQuickCompares) {

          if (quickCompare.getUserVintage() == null) {
            //If relation is null
            QueryBuilder<UserVintage> userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // limit(1) keeps greenDAO's unique(), which throws when more than one row matches,
            // down to a single result or null.
            userVintageQueryBuilder.where(QueryHelper.propertyOf(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(quickCompare.getLabel_id()))
                .limit(1);
            UserVintage userVintage = userVintageQueryBuilder.unique();

            // Fallback when no vintage matches the label id: join through LabelScan by the
            // compare's label scan id instead.
            if (userVintage == null && quickCompare.getLabelScan().getId() != null) {
              userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
              userVintageQueryBuilder
                  .join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                  .where(LabelScanDao.Properties.Id.eq(quickCompare.getLabelScan().getId()));
              userVintageQueryBuilder.where(QueryHelper.propertyOf(UserVintageDao.Properties.User_id))
                  .limit(1);

              userVintage = userVintageQueryBuilder.unique();
            }


            // The compare is written back only when a vintage was found; otherwise it stays
            // unlinked.
            if (userVintage != null) {
              quickCompare.setUserVintage(userVintage);
              quickCompare.update();
            }
          }
          else {

            final QueryBuilder<UserVintage> userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            userVintageQueryBuilder.where(QueryHelper.propertyOf(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(quickCompare.getLabel_id()))
                .limit(1);
            UserVintage userVintage = userVintageQueryBuilder.unique();

            //If actual vintage doesn't exists, set relation to null
            if (userVintage == null) {
              quickCompare.setUserVintage(null);
              quickCompare.update();
            }
          }
        }
        break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    // During a scan, back cancels it and returns to the camera instead of leaving the screen; if
    // the progress fragment reports no active scan, its vintage is discarded first.
    if (scanningContainer.getVisibility() == View.VISIBLE) {
      ScanProgressFragment fragment = (ScanningFragment)getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
      if (fragment != null && !fragment.scanActive) {
        fragment.discardVintage();
      }
      // Marks later results of this scan as stale, so the result handlers ignore them.
      scanCancelled = true;
      restartCapture();
    }
    else {
      CameraFragment fragment = (CameraFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      if (fragment != null) {
        // Releases the camera before the default back handling closes the activity.
        fragment.cameraController.release(true);
      }
      super.onBackPressed();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Uri deepLinkUri = getIntent().getData();
    if (deepLinkUri != null) {
      try {
        // A missing parameter or unknown mode name throws and is only logged; an exception on the
        // URL also skips reading the mode.
        labelScanUrl = Uri.parse(deepLinkUri.getQueryParameter("scan_label_url"));
        scanMode = CameraMode.valueOf(deepLinkUri.getQueryParameter("scan_mode"));
      }
      catch (Exception e) {
        Log.e("CaptureCameraActivity", "Exception: " + e);
      }
      // Handle opening the label, winelist or quickcompare directly
      try {
        // matches() needs the whole path, so "/scanner/winelist" selects WINE_LIST but
        // "/scanner/winelist/x" changes nothing; a path mode overrides the scan_mode query
        // parameter.
        Pattern pattern = Pattern.compile("/scanner/\\b(label|winelist|quick_compare)\\b");
        Matcher matcher = pattern.matcher(deepLinkUri.getPath());
        if (matcher.matches()) {
          String mode = matcher.group(1);
          if(mode != null) {
            switch (mode) {
              case "label":
                scanMode = CameraMode.SINGLE;
                break;
              case "winelist":
                scanMode = CameraMode.WINE_LIST;
                break;
              case "quick_compare":
                scanMode = CameraMode.QUICK_COMPARE;
                break;
            }
          }
        }
      }
      catch (Exception ignored) {
      }
    }
    // Set layout according to aspect ratio
    DisplayMetrics dm = getResources().getDisplayMetrics();
    float aspect = (float) dm.heightPixels / (float) dm.widthPixels;


    // Example: 1920x1080 gives 1.78 and the standard layout, while 1024x768 gives exactly 1.33,
    // which is not greater, and selects the 4:3 layout.
    if (aspect > 4.0 / 3.0) {
      setContentView(R.layout.activity_camera);
    } else {
      setContentView(R.layout.activity_camera43);
    }

    // Lay out the content behind the status bar
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    scanningContainer = findViewById(R.id.scanning_fragment_container);
    dummyView = findViewById(R.id.dummy);

    // Only on first creation; after recreation the fragment manager restores the existing camera
    // fragment.
    if (savedInstanceState == null) {
      // An explicit scan_mode extra overrides any deep link mode and must name a CameraMode
      // constant, or valueOf throws.
      if (getIntent().hasExtra("scan_mode")) {
        String mode = getIntent().getExtras().getString("scan_mode");
        if (mode != null) {
          scanMode = CameraMode.valueOf(mode);
        }
      }

      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      CameraMode cameraMode = scanMode;
      boolean flashStatus = getIntent() != null && getIntent().getBooleanExtra("KeyFlashStatus", false);
      Fragment cameraFragment = new CameraFragment();
      Bundle arguments = new Bundle();
      arguments.putSerializable("scan_mode", cameraMode);
      arguments.putBoolean("KeyFlashStatus", flashStatus);
      cameraFragment.setArguments(arguments);
      ft.add(R.id.fragment_container, cameraFragment);
      ft.commit();
      // For a deep link with a scan URL, the image import is posted from a background thread so it
      // can reach this activity after it registers with EventBus.
      if (deepLinkUri != null && labelScanUrl != null && scanMode != null) {
        new Thread(new Runnable() {
          @Override public void run() {
            onRefreshHack();
          }
        }).start();
      }
    }

    // Get the number of times We have entered this screen before
    EventTracker.EventName eventName = EventTracker.EventName.CAMERA_FLOW_SCREEN_SHOW;
    // Increments a stored count of visits to this screen and sends it as a property of the show
    // event.
    Integer currentOccurences = eventTracker.incrementOccurrences(eventName);
    // Set that number as event property
    eventTracker.trackEvent(eventName,"Event occurences",currentOccurences);
  }

  @Subscribe public void onEvent(ScanRetryEvent event) {
    // Queues a retry job for the single label scan carried by the event.
    jobManager.addJobInBackground(new LabelScanRetryJob(java.util.Collections.singletonList(event.labelScan)));
  }

  /**
   * Runs on an EventBus background thread, off the main thread, and delegates the failed-upload
   * retry.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND) public void onEventBackgroundThread(ScanCompareEvent event) {
    QuickCompareActivity.retryFailedUpload(event, jobManager);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(StylePageComponent event) {
    this.errorMessage = event.message;
  }

  /**
   * Request code 1 is the camera permission asked for in onResume; denial, or an empty result from
   * an interrupted request, closes the screen.
   */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case (1): {
        if (grantResults.length > 0) {
          int cameraPermission = grantResults[0];
          switch (cameraPermission) {
            case (PackageManager.PERMISSION_DENIED): {
              supportFinishAfterTransition();
              break;
            }
            case (PackageManager.PERMISSION_GRANTED): {
              break;
            }
          }
        }
        else {
          supportFinishAfterTransition();
        }
      }
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Checked on every resume, so the permission is asked for again whenever it is missing.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
      ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1);
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Registering here delivers any sticky ImportImageEvent already posted, such as the one from
    // onRefreshHack.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    EventBus.getDefault().unregister(this);
    CameraFragment fragment = (CameraFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    if (fragment != null) {
      // Turns the flash off whenever the screen stops, so it is not left on in the background.
      fragment.flashController.setFlashMode("flash_off");
    }
    super.onStop();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(CameraReadyEvent event) {
    // Posting to the preview view defers the fade until the view's queued work has run.
    findViewById(R.id.camera_preview).post(new Runnable() {
      @Override public void run() {
        dummyView.animate()
            .alpha(0)
            .setInterpolator(new AccelerateInterpolator())
            .start();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(AboutScannerEvent event) {
    startActivity(new Intent(event.context, AboutWineListScannerActivity.class));
  }

  /**
   * A callback without a vintage opens details without the stale-result check and keeps this
   * screen open; one with a vintage must match pendingLocalId and then finishes this screen with a
   * fade.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final GrapeLookupCallback event) {

    Objects.toString(event.userVintage == null ? "null" : event.userVintage.getLabelScan().getLocal_id());
    if (event.userVintage != null && (scanCancelled || !pendingLocalId.equals(event.userVintage.getLabelScan().getLocal_id()))) {
      return;
    }
    VintageDetailsLauncher launcher = new VintageDetailsLauncher((androidx.fragment.app.FragmentActivity) event.activity);
    launcher.setUserVintage(event.userVintage);
    launcher.sharedView = event.sharedView;
    launcher.requestCode = null;
    launcher.fromScreen = BandSource.SCAN;
    launcher.launch();

    if (event.userVintage != null) {
      getWindow().setReturnTransition(new Fade());
      supportFinishAfterTransition();
    }
  }

  /**
   * Opens vintage details for a scan, loading the LabelScan by id and passing the event's request
   * code, with SCAN_CM as the source.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final ScanVintageDetailsEvent event) {
    VintageDetailsLauncher launcher = new VintageDetailsLauncher(event.activity);
    launcher.setUserVintage(event.userVintage);
    launcher.setVintageId(event.vintageId);
    launcher.setLabelScan(DatabaseHelper.getLabelScanDao2().load(event.labelScanId));
    launcher.sharedView = event.sharedView;
    launcher.requestCode = event.requestCode;
    launcher.fromScreen = BandSource.SCAN_CM;
    launcher.launch();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(TextClickListener event) {
    FriendProfileNavigator.open(event.activity, event.labelScan, event.sharedView, event.fromScreen, event.requestCode);
  }

  /**
   * Opens the scan's result only if it belongs to the pending, uncancelled scan, then closes this
   * screen with a fade.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(VintageMatchEvent event) {
    event.labelScan.getLocal_id();
    if (scanCancelled || !pendingLocalId.equals(event.labelScan.getLocal_id())) {
      return;
    }
    FriendProfileNavigator.open(this, event.labelScan, event.sharedView, event.fromScreen, null);
    getWindow().setReturnTransition(new Fade());
    supportFinishAfterTransition();
  }

  /**
   * Result code 13 is handled in onActivityResult, where RESULT_OK closes this screen too.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(CompareWinesEvent event) {
    Intent intent = new Intent(event.context, CompareWinesActivity.class);
    startActivityForResult(intent, 13);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ImageScannedEvent event) {
    final QueryBuilder<UserVintage> userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();

    userVintageQueryBuilder
        .join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
        .where(LabelScanDao.Properties.Image_id.eq("file://" + event.imageFile.getAbsolutePath()));

    userVintageQueryBuilder.where(QueryHelper.propertyOf(UserVintageDao.Properties.User_id));

    final UserVintage matchedLabel = userVintageQueryBuilder.unique();

    if (matchedLabel != null) {
      // Starts a new scan: its id becomes the one results must match, and any earlier cancellation
      // is cleared.
      pendingLocalId = matchedLabel.getLocal_label_id();
      scanCancelled = false;
      capturedFile = event.imageFile;

      scanningContainer.setVisibility(View.VISIBLE);

      ScanningFragment fragment = ScanProgressFragment.newInstance(matchedLabel, event.correctColor, false, event.fromGallery);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.scanning_fragment_container, fragment);
      transaction.commit();

      // Recorded after the fragment is shown; restartCapture measures its two-second minimum from
      // here.
      scanStartTime = System.currentTimeMillis();
    }
  }

  /**
   * Hands the image to the wine list scanner with request code 10 and no transition, then finishes
   * this screen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(WineListScanEvent event) {
    Intent intent = new Intent();
    intent.setClass(this, ScanningWineListImageActivity.class);
    intent.putExtra("high_res_image", event.highResImage);
    intent.putExtra("KeyFlashStatus", event.flashStatus);
    intent.putExtra("arg_use", event.use);
    startActivityForResult(intent, 10);
    overridePendingTransition(0, 0);
    supportFinishAfterTransition();
  }

  /**
   * Sticky so an import posted before registration is still delivered; removing it first stops it
   * being delivered again on the next registration.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onEventMainThread(ImportImageEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    Intent intent = new Intent(this, ImportPictureActivity.class);
    intent.putExtra("mode", event.mode);
    startActivityForResult(intent, 11);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(LocationPermissionEvent event) {
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /**
   * Tracks the first photo once, and only while connected; the flag is stored after tracking, so
   * an offline first photo is counted on a later online one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FirstPhotoEvent event) {
    boolean labelCaptured = sharedPreferences.getBoolean("GA_LabelCaptured", false);
    if (NetworkUtils.isConnected() && !labelCaptured) {
      eventTracker.trackCategoryAction("First photo", "First photo");
      sharedPreferences.edit().putBoolean("GA_LabelCaptured", true).apply();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(VintageSavedEvent event) {
    // Null vintages are ignored.
    if (event.userVintage == null) return;
    if (handledVintages.contains(event.userVintage)) return;

    handledVintages.add(event.userVintage);
    // With the save_photo preference on, queues a DeleteImageFileJob for the vintage.
    if (sharedPreferences.getBoolean("save_photo", false)) {
      // Save the photo
      String wine = getApplicationContext().getString(R.string.label_hint);
      long timeInSecs = System.currentTimeMillis() / 1000;
      jobManager.addJobInBackground(new DeleteImageFileJob(event.userVintage));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ResultCallback event) {
    Intent intent = event.intent;

    // The error dialog can't be dismissed except by its button, which finishes the activity.
    if (errorMessage != null) {
      // show dialog
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog.setTitle(R.string.error);
      dialog.setMessage(errorMessage);
      dialog.setPositiveButton(android.R.string.yes, (dialogInterface, which) -> finish());
      dialog.setCancelable(false);
      dialog.show();
      return;
    }
    MatchStatus matchStatus = event.labelScan.getMatch_status();
    // A failed upload or a failed match opens NonVintageLabelActivity; otherwise, null statuses
    // included, UnmatchedPreviewActivity opens.
    if (!UploadStatus.Failed.equals(event.labelScan.getUpload_status()) && !MatchStatus.Failed.equals(matchStatus)) {
      intent.setClass(this, UnmatchedPreviewActivity.class);
    }
    else {
      intent.setClass(this, NonVintageLabelActivity.class);
    }

    event.labelScan.getLocal_id();
    // This is the stale-result guard. Results are ignored after back was pressed or when they
    // belong to an earlier scan than the one in pendingLocalId; only after back is pendingLocalId
    // reset to 0L, so a late result of an earlier scan leaves the pending scan's id in place.
    if (scanCancelled || !pendingLocalId.equals(event.labelScan.getLocal_id())) {
      // It is no longer relevant - disregard
      if (scanCancelled) pendingLocalId = 0L;
      return;
    }
    // Starts the chosen screen with the event's options, then finishes this one.
    ContextCompat.startActivity(this, intent, event.options);
    supportFinishAfterTransition();
  }

  /**
   * Runs on a background thread and waits 100 ms before posting the import; an interruption only
   * cuts the wait short and the post still happens.
   */
  private void onRefreshHack() {
    try {
      Thread.sleep(100);
    }
    catch (final InterruptedException e) {
      Log.e("Test", e.toString());
    }

    // Sticky: the screen may not have registered yet (onStart) when the import is posted.
    EventBus.getDefault().postSticky(new ImportImageEvent(labelScanUrl, scanMode));
  }
}
