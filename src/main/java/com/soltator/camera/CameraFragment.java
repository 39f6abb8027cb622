package com.soltator.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.Mode;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import camera.CameraMode;
import camera.ImageSaver;
import events.CompareWinesEvent;
import events.ImageScannedEvent;
import events.WineListScanEvent;
import helpers.ReviewLaunchState;
import soltator.web.app.R;

/**
 * The scanner's camera: the flipper shows the live back camera (child 0) or, once a picture is on
 * its way, an empty cover (child 1). The flash starts as the "KeyFlashStatus" argument says. The
 * shutter takes the picture for the "scan_mode" argument: a label is stored as a scan (its upload
 * follows) and shown with ImageScannedEvent, a wine list goes on with WineListScanEvent, a bottle
 * to compare is stored and the camera waits for the next one; "compare" opens the comparison.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends Fragment implements Camera.PictureCallback {
    public ViewFlipper flipper;
    public CameraView cameraView;
    public final CameraState cameraState = new CameraState();
    public CameraController cameraController;
    public FlashController flashController;
    public ImageButton shutter;
    public Button compare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        flipper = new ViewFlipper(requireContext());
        cameraView = new CameraView(requireContext());
        flipper.addView(cameraView);
        flipper.addView(new FrameLayout(requireContext()));
        root.addView(flipper);
        shutter = new ImageButton(requireContext());
        shutter.setId(R.id.capture);
        shutter.setOnClickListener(v -> takePicture());
        root.addView(shutter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (scanMode() == CameraMode.QUICK_COMPARE) {
            compare = new Button(requireContext());
            compare.setId(R.id.action_compare);
            compare.setText(R.string.camera_quickcompare);
            compare.setOnClickListener(v -> EventBus.getDefault().post(new CompareWinesEvent(requireActivity())));
            root.addView(compare, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        cameraController = new CameraController(cameraView, cameraState);
        flashController = new FlashController(cameraView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraController == null) {
            return;
        }
        cameraController.start(false, false);
        boolean flashOn = getArguments() != null && getArguments().getBoolean("KeyFlashStatus", false);
        flashController.setFlashMode(flashOn ? "flash_torch" : "flash_off");
        shutter.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null) {
            cameraController.release(false);
        }
    }

    /** Takes a picture with the open camera; the shutter waits until the next resume. */
    public void takePicture() {
        Camera camera = cameraView.camera;
        if (camera == null || !shutter.isEnabled()) {
            return;
        }
        shutter.setEnabled(false);
        camera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] jpeg, Camera camera) {
        File file = ReviewLaunchState.createImageFile();
        if (!CameraController.storePicture(jpeg, file)) {
            shutter.setEnabled(true);
            return;
        }
        CameraMode mode = scanMode();
        boolean flashOn = getArguments() != null && getArguments().getBoolean("KeyFlashStatus", false);
        if (mode == CameraMode.WINE_LIST) {
            EventBus.getDefault().post(new WineListScanEvent(file, flashOn, false));
            return;
        }
        ImageSaver.saveImage(file, mode, Mode.TEMPORARY);
        if (mode == CameraMode.QUICK_COMPARE) {
            cameraView.startPreview();
            shutter.setEnabled(true);
        } else {
            EventBus.getDefault().post(new ImageScannedEvent(file, false, false));
        }
    }

    /** The "scan_mode" argument (a mode, or its name as the intent's extras hand it when the capture restarts); a label scan without one. */
    public CameraMode scanMode() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.get("scan_mode") instanceof String) {
            return CameraMode.valueOf(arguments.getString("scan_mode"));
        }
        return arguments != null && arguments.getSerializable("scan_mode") != null
                ? (CameraMode) arguments.getSerializable("scan_mode") : CameraMode.SINGLE;
    }
}
