/*
 * Builds a photo capture screen over a child CameraPreviewFragment, with semi-transparent overlays
 * and cancel, shutter, camera-switch and permission buttons. Each button's listener is constructed
 * with this fragment and an integer code. onResume shows or hides the permission panel according
 * to the CAMERA permission, and onSettled drives the preview's camera controller.
 */
package com.soltator.fragments;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activityfeed.R;
import com.soltator.camera.CameraPreviewFragment;
import com.soltator.views.AnimationUtils;

import app.checkout.MultiClickListener;
import app.listeners2.CapturePhotoFileHandler;

import app.solbenor.ActionClickListener;

import app.checkout3.DispatchClickListener;
import app.checkout3.DispatchingClickListener;

/**
 * The camera does not start in onCreateView. The shutter calls onSettled, which opens the camera
 * and takes the picture; its file goes to the host's onPhotoCaptured.
 */
public class StoryCaptureCameraFragment extends Fragment implements camera.AnimationDoneListener
{
	public static final int NO_POSITION = 0;
	public CameraPreviewFragment cameraPreview;
	public View permissionsContainer;

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_story_capture_camera, container, false);
		// The preview fragment comes from the child fragment manager, and onSettled relies on its
		// camera controller, so it must be found here.
		cameraPreview = (CameraPreviewFragment) getChildFragmentManager().findFragmentById(R.id.camera_preview);
		final View topLayer = layout.findViewById(R.id.top_overlay);
		final View bottomLayer = layout.findViewById(R.id.bottom_overlay);
		// An alpha of 178 out of 255 leaves both overlays about 70% opaque.
		topLayer.getBackground().setAlpha(178);
		bottomLayer.getBackground().setAlpha(178);
		layout.findViewById(R.id.cancel).setOnClickListener(new MultiClickListener(this, 12));
		ImageView captureButton = (ImageView) layout.findViewById(R.id.capture);
		captureButton
				.setOnClickListener(new ActionClickListener(this, 14));
		ImageView switchCameraView = (ImageView) layout.findViewById(R.id.switch_camera);
		switchCameraView.setOnClickListener(new DispatchClickListener(this, 8));
		permissionsContainer = layout.findViewById(R.id.permissions_container);
		Button permissionsButton = (Button) layout.findViewById(R.id.permissions_button);
		permissionsButton.setOnClickListener(new DispatchingClickListener(this, 7)
		);
		return layout;
	}

	@Override public void onResume()
	{
		super.onResume();
		if (getActivity() == null) return;
		// The panel is hidden only if it is visible and shown only if it is GONE, so repeated
		// resumes do not re-run the animation. An INVISIBLE panel is left as it is when the
		// permission is missing.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			if (permissionsContainer.getVisibility() == View.VISIBLE) {
				AnimationUtils.hideView(permissionsContainer);
			}
		}
		else if (View.GONE == permissionsContainer.getVisibility()) {
			AnimationUtils.showView(permissionsContainer);
		}
	}

	@Override public void onSettled()
	{
		cameraPreview.cameraController.start(false, false);
		// The host is cast to CapturePostPhotoActivity for the handler, so this fragment only
		// works inside that activity.
		cameraPreview.cameraController.takePicture(new CapturePhotoFileHandler((CapturePostPhotoActivity) getActivity()));
	}
}
