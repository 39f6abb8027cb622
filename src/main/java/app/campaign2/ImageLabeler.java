/*
 * Labels images with one shared ML Kit labeler client, from either a content URI or an in-memory
 * bitmap, and reports back through ResultCallback. Success listeners run on the main-thread
 * executor, and failures are routed to onFailure.
 */
package app.campaign2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabeling;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;
import com.soltator.camera.ImportPictureActivity;

import app.compat.TaggedCallback;
import app.dispatch.CallbackDispatcher;

import java.io.IOException;

public final class ImageLabeler {
    public static final int labelerMode = 0;
    /** One labeler client serves every call. */
    private static final ImageLabeling.ImageLabeler labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS);

    public interface ResultCallback {
        void onFailure(@NonNull Exception exception);

        void onSuccess(@Nullable String str);
    }

    public static void recognizeImage(Context context, Uri uri, ResultCallback callback) {
        // If reading the URI throws IOException, onFailure is called at once on the caller's
        // thread and no labeling task is started.
        try {
            InputImage image = InputImage.fromFilePath(context, uri);
            Task resultTask = labeler.process(image);
            ListenerAdapter listenerAdapter = new ListenerAdapter(callback);
            TaggedCallback onSuccessListener = new TaggedCallback(callback, 26);
            resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
            resultTask.addOnFailureListener(listenerAdapter);
        } catch (IOException e) {
            Log.e("z0", "IOException", e);
            callback.onFailure(e);
        }
    }

    public static void recognizeBitmap(Bitmap bitmap, ResultCallback callback) {
        // Rotation 0 means the bitmap is taken as already upright.
        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
        Task resultTask = labeler.process(inputImage);
        com.facebook.appevents.ml.a_2 successListener = new com.facebook.appevents.ml.a_2(callback, 21);
        resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        resultTask.addOnFailureListener(new CallbackDispatcher(callback, 25));
    }
}
