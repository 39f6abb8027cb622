/*
 * Passes a Picasso load result on to a ScanProgressListener, calling onImageReady on both success
 * and error so the listener goes on either way.
 */
package app.shopping;
import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {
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
