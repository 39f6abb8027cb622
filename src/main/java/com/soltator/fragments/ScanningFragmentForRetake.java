/*
 * Shows a captured or stored wine label photo and lets the user retake it, use it or cancel.
 * onCreate loads the UserVintage named by the "wine_id" argument, onCreateView wires the buttons,
 * and onViewCreated fills the preview from the host's photo file or, failing that, from the wine's
 * stored label image. Buttons and the file lookup go through the host activity, which must
 * implement ScanningCallbacks or the casts throw. While started, the fragment takes
 * ReviewLaunchState from the default EventBus, opens vintage details or posts a
 * LabelScanResultEvent, then finishes the activity with RESULT_OK.
 */
package com.soltator.fragments;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.shopping.RetakeClickListener;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;

import app.database.DatabaseHelper;
import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.LabelScanResultEvent;
import helpers.ReviewLaunchState;

public class ScanningFragmentForRetake extends Fragment
{
	public static final int NO_POSITION = 0;

	public ImageView previewImage;

	public ViewAnimator flipper;

	public View retakeButton;

	public UserVintage wine;

	@Override public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final long timeSeconds = new Date().getTime() / 1000;
		// Requires arguments to be set; wine may still end up null, and onViewCreated and the
		// event handler check for that before using it.
		wine = DatabaseHelper.getUserVintageDao2().load(getArguments().getLong("wine_id"));
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int resource = R.layout.scanning_activity;

		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// A height-to-width ratio at or below 4:3 picks the compact layout: 1024x768 gives 1.333
		// and takes it, while 1920x1080 gives 1.78 and keeps the default. A landscape reading such
		// as 1080/1920 = 0.56 also takes the compact layout.
		if ((float) dm.heightPixels / dm.widthPixels <= 4.0 / 3) {
			resource = R.layout.scanning_activity43;
		}

		View layout = inflater.inflate(resource, container, false);

		RelativeLayout previewLayout = (RelativeLayout) layout.findViewById(R.id.previewLayout);
		previewImage = (ImageView) previewLayout.findViewById(R.id.scanningframeImage);
		RelativeLayout bottomBar = (RelativeLayout) layout.findViewById(R.id.bottom_bar);
		flipper = (ViewAnimator) layout.findViewById(R.id.camerabtn_view_flipper);

		retakeButton = flipper.findViewById(R.id.cameraRetakeBtn);
		retakeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// Disabling the button and detaching its listener stops a second tap from calling
				// onRetake again before the host reacts.
				retakeButton.setEnabled(false);
				retakeButton.setOnClickListener(null);
				((ScanningCallbacks) getActivity()).onRetake();
			}
		});

		ImageView scanBtn = (ImageView) layout.findViewById(R.id.cameraUseButton);

		scanBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				((ScanningCallbacks) getActivity()).onUsePhoto();
			}
		});


		ImageButton nextBtn = (ImageButton) layout.findViewById(R.id.cameraGalleryButton);
		nextBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				((ScanningCallbacks) getActivity()).onUsePhoto();
			}
		});

		ImageView cancelBtn = (ImageView) layout.findViewById(R.id.cameraCancelButton);

		cancelBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override public void onClick(View view)
			{
				getActivity().supportFinishAfterTransition();
			}
		});

		// Show the continue icon on the gallery button.
		ImageView okMeButton = (ImageView) layout.findViewById(R.id.cameraGalleryButton);
		okMeButton.setImageResource(R.drawable.tabbar_btn_continue_state);

		// Unless the "accepted" argument is true, the whole layout starts fully transparent.
		if (!getArguments().getBoolean("accepted", false)) {
			layout.setAlpha(0.0f);
		}

		return layout;
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ReviewLaunchState p)
	{
		boolean shouldGoToReview = p.shouldGoToReview;
		// Failures while refreshing or launching are logged and swallowed, so the activity below
		// is still finished.
		try {
			if (wine != null) {
				wine.refresh();

				// Details open only when the event asks for them and both ids exist; otherwise the
				// label scan result is broadcast together with the preview view.
				if (p.shouldGoToReview && (wine.getId() != null) && (wine.getVintage_id() != null)) {
					VintageDetailsLauncher launcher = new VintageDetailsLauncher(getActivity());
					launcher.setUserVintage(wine);
					launcher.setVintageId(wine.getVintage_id());
					launcher.setLabelScan(DatabaseHelper.getLabelScanDao2().load(p.labelScanId));
					launcher.sharedView = previewImage;
					launcher.requestCode = null;
					launcher.fromScreen = BandSource.SCAN_RETAKE;
					launcher.launch();
				}
				else {
					EventBus.getDefault().post(
							new LabelScanResultEvent(wine.getLabelScan(), wine, previewImage));
				}
			}
		}
		catch (Exception e) {
			Log.e("ScanningFragmentForRetake", "Exception: ", e);
		}

		// The fragment may be detached by the time the event arrives, and finishing is then
		// skipped.
		if (getActivity() == null) {
			return;
		}

		getActivity().setResult(Activity.RESULT_OK);
		getActivity().supportFinishAfterTransition();
	}

	@Override public void onStart()
	{
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override public void onStop()
	{
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		ScanningCallbacks callbacks = (ScanningCallbacks) getActivity();
		File file = callbacks.getPhotoFile();

		// The host's file takes priority, and the stored label image is used only when there is no
		// file. Posting to the image view defers loading until queued work, such as the first
		// layout, has run.
		if (file != null) {
			previewImage.post(new ImageLoadTask(this, file, callbacks));
		}
		else if (wine != null) {
			Uri labelScanUrl = wine.getLabelScan().getWineImage().getVariation_large();
			if (labelScanUrl != null) {
				// fit() sizes the image to the preview's bounds and waits until those are
				// measured; noFade shows it without a fade-in.
				RequestCreator request = Picasso.get().load(labelScanUrl);
				request.noFade();
				request.fit();
				request.into(previewImage, new RetakeImageCallback(callbacks));
			}
		}
		// Each new view shows child 1 of the flipper and re-enables the retake button.
		flipper.setDisplayedChild(1);
		retakeButton.setEnabled(true);
		previewImage.setOnClickListener(new RetakeClickListener(this));
	}

	/**
	 * The host activity must implement this contract; the fragment reaches it by casting
	 * getActivity().
	 */
	public interface ScanningCallbacks
	{
		File getPhotoFile();

		void onRetake();

		void onUsePhoto();

		void onCancel();
	}
}
