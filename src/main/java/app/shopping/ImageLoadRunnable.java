package app.shopping;

import com.soltator.views.PicassoHelper;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

/**
 * Posted through frameImage from onViewCreated, with the captured photo file.
 */
public final class ImageLoadRunnable implements Runnable {
  public final ScanProgressFragment owner;
  public final File imageFile;
  public final ScanProgressFragment.ScanProgressListener callback;

  public ImageLoadRunnable(ScanProgressFragment owner, File imageFile,
      ScanProgressFragment.ScanProgressListener callback) {

    this.owner = owner;
    this.imageFile = imageFile;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // With no context, loading is skipped but readiness is still reported, so the host does not
    // wait.
    if (owner.getContext() == null) {
      callback.onImageReady();
    } else {
        il.x_2 request = il.t_2.d().g(imageFile);
        request.c = true;
        // Both paths target 480x640. On error the file is decoded directly at that size, and
        // readiness is still reported.
        request.b.b(480, 640);
        request.a();
        il.e0 transformation = PicassoHelper.transformationCornerRadiusFive;
        request.b.c(transformation);
        request.l();
        request.i(owner.frameImage, new il.e_2() {
              @Override
              public void onSuccess() {
                callback.onImageReady();
              }

              @Override
              public void onError(Exception e) {
                owner.frameImage.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(imageFile, 480, 640));
                callback.onImageReady();
              }
            });
    }
  }
}
