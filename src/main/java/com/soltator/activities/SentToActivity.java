/*
 * Accepts an image shared from another app, turns it into a 640×480 thumbnail on a background
 * thread and queues a SaveThumbnailJob for it, with a progress dialog shown meanwhile. When the
 * user id is "0", an error dialog is shown instead, and dismissing it finishes the activity. The
 * activity listens on EventBus only between onStart and onStop. A SearchRunnable event then opens
 * the scan preview and closes this screen. Dismissing the progress dialog by any other route ends
 * with RESULT_CANCELED.
 */
package com.soltator.activities;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ScanPreviewActivity;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.views.helpers.BitmapFromFile;

import events.SearchRunnable;

import helpers.ReviewLaunchState;

import java.io.File;
import java.io.IOException;

import app.jobs.SaveThumbnailJob;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class SentToActivity extends BaseActivity implements NotificationDialogFragment.NotificationDialogListener {
	private ProgressDialog progressDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ("0".equals(CoreApplication.getUserId())) {
			FragmentManager manager = this.getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();

			// A dialog already shown under the same tag is removed in the same transaction, so
			// only one is shown.
			Fragment previousDialog = getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");

			if (previousDialog != null) {
				transaction.remove(previousDialog);
			}

			transaction.addToBackStack(null);
			NotificationDialogFragment
					.newInstance(0, getString(R.string.error), getString(R.string.soltator_has_not_been_initialized))
					.show(transaction, "commonnotificationDialog");
		} else {
			Intent intent = getIntent();
			String action = intent.getAction();
			String type = intent.getType();

			// Only ACTION_SEND with an image MIME type is handled; anything else finishes at once.
			if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
				Uri imageUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");

				if (imageUri != null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage(getString(R.string.please_wait));
					progressDialog.show();
					// Any dismissal while this listener is set returns RESULT_CANCELED and
					// finishes.
					progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public final void onDismiss(DialogInterface dialogInterface) {
							setResult(Activity.RESULT_CANCELED);
							finish();
						}
					});

					new Thread() {
						@Override
						public final void run() {
							Bitmap bitmap;

							try {
								RequestCreator request = Picasso.get().load(imageUri);
								// NO_STORE keeps the full-size bitmap out of Picasso's memory
								// cache. get() loads synchronously, which is why this runs on its
								// own thread.
								request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);

								bitmap = request.get();

								boolean isDocument = DocumentsContract.isDocumentUri(SentToActivity.this, imageUri);
								int rotation;
								// Document URIs are read through the document route only when the
								// storage read permission is granted (0 is PERMISSION_GRANTED);
								// all other URIs use the plain URI route.
								if (isDocument && ContextCompat.checkSelfPermission(SentToActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
									rotation = ImportPictureActivity.getOrientationFromDocument(SentToActivity.this, imageUri);
								} else {
									rotation = ImportPictureActivity.getOrientationFromUri(SentToActivity.this, imageUri);
								}

								Matrix matrix = new Matrix();
								matrix.preRotate((float) rotation);

								Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

								// createBitmap can hand back the same bitmap, so the original is
								// recycled only when a new one was made.
								if (bitmap != rotatedBitmap) {
									bitmap.recycle();
									bitmap = rotatedBitmap;
								}
							} catch (IOException e) {
								// On an IOException, the bitmap is read straight from the URI with
								// no rotation applied, and it may be null.
								bitmap = BitmapFromFile.getBitmapFromUri(imageUri);
							}

							if (bitmap != null) {
								// The bitmap is center-cropped to 640×480 and the source is
								// recycled after the copy exists. The job then writes the copy to
								// a newly created image file.
								Bitmap scaledBitmap = ImportPictureActivity.scaleCenterCrop(bitmap, 640, 480);
								bitmap.recycle();

								File file = ReviewLaunchState.createImageFile();
								jobManager.addJob(new SaveThumbnailJob(scaledBitmap, file, null));
							} else {
								// A bitmap that could not be read is recorded with its URI as a
								// Crashlytics key.
								FirebaseCrashlytics.getInstance().setCustomKey("imageUri", imageUri.toString());
								FirebaseCrashlytics.getInstance().recordException(new Throwable("Unable to scale bitmap"));
							}
						}
					}.start();
				}
			} else {
				finish();
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Registration lasts only from onStart to onStop, so the search event arrives only while
		// the activity is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public final void onNotificationDismissed(int errorCode) {
		finish();
	}

	@Override
	public final void onCancel() {
	}

	/**
	 * Runs on the main thread. It opens the scan preview for the found wine with "fromsendto" set,
	 * then returns RESULT_OK and finishes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SearchRunnable runnable) {
		Intent intent = new Intent(this, ScanPreviewActivity.class);
		intent.putExtra("local_wine_id", runnable.localWineId);
		intent.putExtra("fromsendto", true);

		startActivity(intent);
		if (progressDialog != null) {
			// The dismiss listener is cleared first, so dismissing here does not set
			// RESULT_CANCELED over the RESULT_OK below.
			progressDialog.setOnDismissListener(null);
			progressDialog.dismiss();
		}
		setResult(RESULT_OK);
		finish();
	}
}
