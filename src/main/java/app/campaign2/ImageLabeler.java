package app.campaign2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.android.gms.internal.mlkit_vision_common.zzlk;
import com.soltator.camera.ImportPictureActivity;

import app.compat.TaggedCallback;
import app.dispatch.CallbackDispatcher;
import app.labeling.LabelerOptions;
import app.session.SessionUtils;
import app.tasks.ListenerExecutors;
import app.tasks.ResultTask;
import app.vision.VisionImage;

import java.io.IOException;

/**
 * Runs the default image labeler on a URI or a bitmap and reports the outcome through callbacks.
 */
public final class ImageLabeler {
    public static final int labelerMode = 0;

    public interface ResultCallback {
        void onFailure(@NonNull Exception exception);

        void onSuccess(@Nullable String str);
    }

    /**
     * If the image cannot be read, onFailure is called at once on the calling thread. Labeling
     * results and failures arrive later through the task listeners.
     */
    public static void recognizeImage(Context context, Uri uri, ResultCallback callback) {
        try {
            VisionImage image = VisionImage.fromUri(context, uri);
            ResultTask resultTask = SessionUtils.createLabeler(LabelerOptions.DEFAULT).process(image);
            ListenerAdapter listenerAdapter = new ListenerAdapter(callback);
            TaggedCallback onSuccessListener = new TaggedCallback(callback, 26);
            resultTask.addSuccessListener(ListenerExecutors.DEFAULT, onSuccessListener);
            resultTask.addFailureListener(listenerAdapter);
        } catch (IOException e) {
            Log.e("z0", "IOException", e);
            callback.onFailure(e);
        }
    }

    /**
     * The bitmap must not be null. There is no catch here, so labeling failures reach the callback
     * only through the failure listener.
     */
    public static void recognizeBitmap(Bitmap bitmap, ResultCallback callback) {
        long startTime = SystemClock.elapsedRealtime();
        VisionImage inputImage = new VisionImage(bitmap);
        int byteCount = bitmap.getAllocationByteCount();
        zzli sdkInfo = zzli.zzb("vision-common");
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        zzlk.zza(sdkInfo, -1, 1, startTime, h, w, byteCount, 0);
        ResultTask resultTask = SessionUtils.createLabeler(LabelerOptions.DEFAULT).process(inputImage);
        com.facebook.appevents.ml.a_2 successListener = new com.facebook.appevents.ml.a_2(callback, 21);
        resultTask.addSuccessListener(ListenerExecutors.DEFAULT, successListener);
        resultTask.addFailureListener(new CallbackDispatcher(callback, 25));
    }
}
