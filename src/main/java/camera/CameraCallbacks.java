/*
 * Callbacks a camera screen fires for flash, retake, page, readiness, gallery and cancel actions.
 */
package camera;

public interface CameraCallbacks {
    void onFlashToggled();

    void onRetake();

    void onPageSelected(int position);

    void onCameraReady();

    void onGalleryOpened();

    void onCancel();

}
