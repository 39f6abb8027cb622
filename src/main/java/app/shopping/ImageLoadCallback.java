package app.shopping;

/**
 * Reports readiness on both success and error, so the host goes on even without the image.
 */
public final class ImageLoadCallback implements il.e_2 {
  public final ScanProgressFragment.ScanProgressListener callback;

  public ImageLoadCallback(ScanProgressFragment.ScanProgressListener callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess() {
    callback.onImageReady();
  }

  @Override
  public final void onError(Exception e) {
    callback.onImageReady();
  }
}
