/*
 * Imports a profile picture through the parent's picker, but hands the picked result to a
 * DispatchRunnable on its own thread instead of the parent's decode path. Because init does
 * nothing here, the picker starts only after the CAMERA permission check or the permission
 * request's result. ImportFinishedEvent closes the screen, and UploadFailedEvent shows an error
 * first.
 */
package com.soltator.camera;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dispatch2.DispatchRunnable;

import events.ImportFinishedEvent;
import app.events.UploadFailedEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class ImportProfilePictureActivity extends ImportPictureActivity {
    /**
     * Same value as the parent's NO_RESULT_CODE, which is RESULT_CANCELED.
     */
    public static final int NO_RESULT_CODE2 = RESULT_CANCELED;

    /**
     * Closes the screen when the import reports it is done. Subscriber methods inherited from the
     * parent, such as its SearchRunnable handler, are registered as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportFinishedEvent event) {
        finish();
    }

    @Override
    public final String getChooserTitle() {
        return getString(R.string.select_or_take_picture) + "\n" + getString(R.string.choosePhotoNoteText);
    }

    /**
     * Left empty so the parent's onCreate does not start the picker; this class's onCreate starts
     * it after the permission check.
     */
    @Override
    public final void init() {

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
                // Any dismissal ends the import with NO_RESULT_CODE2, including the dismissal in
                // onDestroy. The UploadFailedEvent handler removes this listener before dismissing.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(NO_RESULT_CODE2);
                        finish();
                    }
                });

                // A single-thread executor runs the one task. shutdown lets that task finish and
                // then ends the thread, so no executor is kept.
                ExecutorService e = Executors.newSingleThreadExecutor();
                e.execute(new DispatchRunnable(14, this, data));
                e.shutdown();
                return;
            }
        } else {
            setResult(NO_RESULT_CODE2);
            finish();
        }
        // Reached for a non-OK result, after this method has already finished the screen, or for
        // other request codes. The parent then finishes with the same cancel code or does nothing
        // further.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored import still waits for its picker's result, so no second picker starts.
        if (savedInstanceState != null && savedInstanceState.containsKey("image_uri")) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            launchImagePicker();
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFailedEvent event) {
        if (progressDialog != null) {
            progressDialog.setOnDismissListener(null);
            progressDialog.dismiss();
        }

        // The alert's OK button is what finishes the screen on this path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.upload_failed);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Launches the picker whatever the user chose. launchImagePicker offers camera apps only when
     * the permission is granted, so a denial still leaves the gallery picker.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        launchImagePicker();
    }
}
