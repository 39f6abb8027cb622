/*
 * Uploads a photographed menu together with its capture location. The job is persisted and grouped
 * by class name, so the queue keeps it across restarts and runs uploads one at a time. An empty
 * file is deleted and the job ends without sending a request.
 */
package app.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import android.util.Log;

import com.soltator.restmanager.jsonModels.MenuScanBasic;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Job which uploads the menu image to the backend.
 */
public final class MenuImageUploadJob extends BaseJob {
    public static final String TAG = MenuImageUploadJob.class.getSimpleName();

    public final File imageFile;
    public final double latitude;
    public final double longitude;
    /**
     * The only mutable parameter; it starts at 0 and is sent unchanged with the upload.
     */
    public float zoom;

    private static Params createParams() {
        // Priority 1, below the priority 10 of the fetch job it enqueues.
        Params params = new Params(1);
        params.requireNetwork();
        params.persist();
        params.groupBy(MenuImageUploadJob.class.getSimpleName());
        return params;
    }

    public MenuImageUploadJob(File imageFile, double latitude, double longitude) {
        super(createParams());
        this.imageFile = imageFile;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = 0.0f;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    protected final void onCancel(int reason, Throwable throwable) {

    }

    @Override
    public final void onRun() throws Throwable {
        // Returning normally counts as success, so the job is not run again for a file that has
        // just been deleted.
        if (imageFile.length() == 0) {
            imageFile.delete();
            Log.e(TAG, "File is 0 bytes long");
            return;
        }
        // The declared type image/webp matches the "webp" format argument of the request; the part
        // is named image and carries the file's own name.
        RequestBody photoBody = RequestBody.create(imageFile, MediaType.get("image/webp"));
        Response<MenuScanBasic> response =
                getRestClient().uploadMenuImageFile(latitude, longitude, zoom, "webp",
                        MultipartBody.Part.createFormData("image", imageFile.getName(), photoBody)).execute();
        // On success, the scan id is posted first, then MenuScanFetchJob polls for the result. On
        // failure the job throws so it runs again, and the file is kept.
        if (response.isSuccessful()) {
            final MenuScanBasic menuScan = response.body();
            postEvent(new MenuScanIdEvent(menuScan.getId()));
            enqueue(new MenuScanFetchJob(menuScan.getId()));
        } else {
            throw new Throwable("Menu image upload failed with status " + response.code());
        }
    }

}
