package com.soltator.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The live camera picture inside a capture screen. The host starts the camera through
 * cameraController once it is ready; switching cameras goes through cameraView and cameraState.
 */
public class CameraPreviewFragment extends Fragment {

    /** Told of a photo taken with the camera. */
    public interface CameraPhotoListener {
        void onPhotoCaptured(File file);
    }

    public boolean frontFacing;
    public CameraView cameraView;
    public final CameraState cameraState = new CameraState();
    public CameraController cameraController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraView = new CameraView(requireContext());
        cameraController = new CameraController(cameraView, cameraState);
        return cameraView;
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraController.release(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera that was open before the pause.
        if (cameraState.cameraIndex >= 0) {
            cameraView.openCamera(cameraState.cameraIndex);
            cameraController.setPaused(cameraState.paused);
        }
    }
}
