/*
 * Kind 0 only dereferences a profile writer and reports nothing. Any other kind loads a profile
 * image from a URL with Picasso. The image is center-cropped to a square of the given size, with a
 * bordered transformation and a placeholder on error, and is delivered to a Target callback.
 */
package app.tasks;

import androidx.profileinstaller.DeviceProfileWriter;

import com.soltator.elbevik.R;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;
    public final Object payload;

    /**
     * The third int is the kind and the second is the argument, e.g. new TaskRunnable(url, 64, 1,
     * target) loads a 64-pixel image.
     */
    public TaskRunnable(Object object, int integer, int integer2, Object object2) {
        kind = integer2;
        target = object;
        argument = integer;
        payload = object2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter)this.target;
                // No public API reaches the writer's diagnostics callback (it is private to it); nothing is reported.
                deviceProfileWriter.getClass();
                return;
            }
            default: 
        }
        // Reached for any kind other than 0.
        String string = (String)this.target;
        int integer = this.argument;
        Target bitmapCallback = (Target)this.payload;
        RequestCreator imageRequest = Picasso.get().load(string);
        imageRequest.centerCrop();
        // Picasso's centerCrop needs the size from resize; one argument gives a square, e.g. 64
        // gives 64 by 64.
        imageRequest.resize(integer, integer);
        imageRequest.error(R.drawable.user_placeholder_round_32);
        Transformation imageTransformation = PicassoHelper.borderedProfileImageTransformation;
        imageRequest.transform(imageTransformation);
        // Delivery to a Target is asynchronous; the caller must keep a reference to the callback
        // until it fires.
        imageRequest.into(bitmapCallback);
    }
}
