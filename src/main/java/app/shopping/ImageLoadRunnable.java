/*
 * Loads a captured image file into the owning fragment's frame image once posted to a view, then
 * tells the listener the image is ready. Picasso resizes to 480x640 with centre crop and rounded
 * corners. If the load fails, the file is decoded directly at the same size instead.
 */
package app.shopping;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import com.soltator.views.PicassoHelper;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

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
    // A fragment with no context has nothing to load into, so the listener is told at once rather
    // than left waiting.
    if (owner.getContext() == null) {
      callback.onImageReady();
    } else {
        RequestCreator request = Picasso.get().load(imageFile);
        request.noFade();
        request.resize(480, 640);
        request.centerCrop();
        Transformation transformation = PicassoHelper.transformationCornerRadiusFive;
        request.transform(transformation);
        // onlyScaleDown leaves smaller images at their own size instead of enlarging them to
        // 480x640.
        request.onlyScaleDown();
        request.into(owner.frameImage, new Callback() {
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
