package imaging;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Processes a bitmap before it is shown: told of bitmap changes, asked to process one, and
 * released when done.
 */
public interface BitmapProcessor {
    void onBitmapsChanged(Bitmap bitmap, Bitmap bitmap2);

    boolean onBitmapProcessed(Context context, Bitmap bitmap, float f11);

    void release();
}
