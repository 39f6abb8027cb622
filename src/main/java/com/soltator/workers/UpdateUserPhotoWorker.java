/*
 * Decodes the cached image file to a Bitmap, re-encodes it through encodeImage and sends it as the
 * current user's "image" setting. From the returned user, VintageImageUtils turns the image
 * variations into a Uri, which is stored under "pref_key_logo". An unreadable file or a refused
 * request posts the failure event and fails the work. An IOException retries without posting any
 * event.
 */
package com.soltator.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.campaign2.VintageImageUtils;
import app.events.UploadFailedEvent;
import events.ImportFinishedEvent;
import retrofit2.Response;

/**
 * Uploads the profile photo saved in the cache as "user_profile_image" and keeps the new image's
 * address in preferences. Posts ImportFinishedEvent when done, UploadFailedEvent when the server
 * refuses it.
 */
public class UpdateUserPhotoWorker extends ConnectedWorker {

    public UpdateUserPhotoWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /** The image as JPEG (quality 80), Base64-encoded; null for no image. */
    public static String encodeImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        // Base64.DEFAULT wraps the output with newlines every 76 characters, and the string is
        // sent as it is.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public final Result performWork() {
        File file = new File(getApplicationContext().getCacheDir(), "user_profile_image");
        // decodeFile returns null when the file is missing or cannot be decoded, which leads to
        // the failure branch below.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            postEvent(new UploadFailedEvent(0L));
            return Result.failure();
        }
        JsonObject settings = new JsonObject();
        settings.addProperty("image", encodeImage(bitmap));
        try {
            Response<UserBackend> response = restInterface.updateUserSettings(CoreApplication.getUserId(), settings).execute();
            if (!response.isSuccessful()) {
                postEvent(new UploadFailedEvent(0L));
                return Result.failure();
            }
            UserBackend user = response.body();
            // Each link is null-checked, so a missing body, image or variations list leaves the
            // stored logo unchanged.
            Uri logo = user != null && user.image != null && user.image.variations != null
                    ? VintageImageUtils.toImageUri(user.image.variations) : null;
            if (logo != null) {
                preferences.edit().putString("pref_key_logo", logo.toString()).apply();
            }
        } catch (IOException e) {
            // A retry posts no event, so listeners hear nothing until a later attempt ends.
            return Result.retry();
        }
        // Reached after any successful response, even when no logo address was stored.
        postEvent(new ImportFinishedEvent());
        return reportProgress();
    }
}
