package com.soltator.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

/**
 * The scanner's camera: the flipper shows the live back camera (child 0) or, once a picture is on
 * its way, an empty cover (child 1). The flash starts as the "KeyFlashStatus" argument says.
 */
public class CameraFragment extends Fragment {
    public ViewFlipper flipper;
    public CameraView cameraView;
    public final CameraState cameraState = new CameraState();
    public CameraController cameraController;
    public FlashController flashController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flipper = new ViewFlipper(requireContext());
        cameraView = new CameraView(requireContext());
        flipper.addView(cameraView);
        flipper.addView(new FrameLayout(requireContext()));
        cameraController = new CameraController(cameraView, cameraState);
        flashController = new FlashController(cameraView);
        return flipper;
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
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null) {
            cameraController.release(false);
        }
    }
}
