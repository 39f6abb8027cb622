package com.soltator.camera;

/** The camera of the retake screen: the scanner's camera, opened again to take the picture anew. */
public class CameraFragmentForRetake extends CameraFragment {
}
