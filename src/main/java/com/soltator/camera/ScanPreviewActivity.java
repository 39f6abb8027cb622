/*
 * Shows a ScanProgressFragment for one locally stored wine scan, identified by the "local_wine_id"
 * extra. onCreate loads the vintage, checks that its image file exists and adds the fragment, or
 * finishes at once. While the screen is started, EventBus events drive the next step: a
 * ResultCallback opens the unmatched preview, a GrapeLookupCallback opens vintage details, and a
 * StylePageComponent shows a blocking error. The fragment calls back through ScanProgressListener,
 * mainly restartCapture to scan again.
 */
package com.soltator.camera;
import androidx.fragment.app.FragmentTransaction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import camera.CameraMode;
import camera.FinishOnClickListener;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;

import app.database.DatabaseHelper;

import events.GrapeLookupCallback;
import events.ResultCallback;
import events.StylePageComponent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.shopping.ScanProgressFragment;

import soltator.web.app.R;

public class ScanPreviewActivity extends BaseActivity implements ScanProgressFragment.ScanProgressListener {
    /**
     * Holds the ScanProgressFragment created in onCreate, or found again after recreation. The
     * StylePageComponent handler casts it back to that type.
     */
    public ScanningFragment scanningFragment;

    /**
     * Called to scan again. When the screen was opened with "fromsendto", it just finishes.
     * Without the CAMERA permission it first opens ImportPictureActivity in SINGLE mode; with the
     * permission it only finishes.
     */
    @Override
    public final void restartCapture() {
        Intent intent = null;
        if (getIntent().getBooleanExtra("fromsendto", false)) {
            finish();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
        } else {
            intent = new Intent(this, ImportPictureActivity.class);
            intent.putExtra("mode", CameraMode.SINGLE);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_importscan);

        if (savedInstanceState == null) {
            // Defaults to -1 when the extra is absent.
            long localWineId = getIntent().getLongExtra("local_wine_id", -1);
            UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localWineId);
            Uri localImageUri = VintageImageUtils.getImageUri(userVintage != null ? userVintage.getLabelScan().getWineImage() : null);

            // The screen needs a stored vintage with a wine image whose URI resolves to an
            // existing local file. Anything less finishes the screen at once.
            if (userVintage == null || userVintage.getLabelScan().getWineImage() == null || localImageUri == null) {
                finish();
                return;
            }

            File imageFile = new File(localImageUri.getPath());
            if (!imageFile.exists()) {
                finish();
                return;
            }

            scanningFragment = ScanProgressFragment.newInstance(userVintage, true, true, false);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.scanning_fragment_container, scanningFragment, null);
            transaction.commit();
        } else {
            // After recreation the fragment manager restores the fragment into its container, so
            // it is found by container id rather than added a second time.
            scanningFragment = (ScanningFragment) getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        }
    }

    /**
     * Retargets the event's intent to UnmatchedPreviewActivity, keeping its extras, and starts it
     * with the event's options. This screen finishes after its exit transition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultCallback event) {
        Intent intent = event.intent;
        intent.setClass(this, UnmatchedPreviewActivity.class);
        ContextCompat.startActivity(this, intent, event.options);
        supportFinishAfterTransition();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrapeLookupCallback userVintageResult) {
        // The event's activity must be a FragmentActivity, or this cast throws.
        VintageDetailsLauncher launcher = new VintageDetailsLauncher((androidx.fragment.app.FragmentActivity) userVintageResult.activity);
        launcher.setUserVintage(userVintageResult.userVintage);
        launcher.sharedView = userVintageResult.sharedView;
        launcher.requestCode = null;
        launcher.fromScreen = BandSource.SCAN;
        launcher.launch();
    }


    /**
     * Hides the fragment's preview text and progress bar, then shows the event's message in a
     * dialog that back and outside taps cannot dismiss. Its only button is handled by
     * FinishOnClickListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StylePageComponent stylePageComponent) {
        ((ScanProgressFragment) scanningFragment).previewTextFlipper.setVisibility(View.GONE);
        ((ScanProgressFragment) scanningFragment).uploadProgressBar.setVisibility(View.GONE);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(stylePageComponent.message);
        builder.setPositiveButton(android.R.string.yes, new FinishOnClickListener(this));
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * Required by ScanProgressListener; this screen has nothing to do here.
     */
    @Override
    public final void onImageReady() {

    }

    /**
     * Returns null because this screen works from the stored vintage image, not from a file
     * captured here.
     */
    @Override
    public final File getCapturedFile() {
        return null;
    }
}
