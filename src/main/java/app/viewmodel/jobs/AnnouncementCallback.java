/*
 * Delivers the result of an announcement request into the main view model: a successful response's
 * body is posted to its announcements LiveData, and a transport failure is only logged.
 */
package app.viewmodel.jobs;

import android.util.Log;

import com.soltator.jsonModels.Announcement;
import com.soltator.viewModels.MainViewModel;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class AnnouncementCallback implements Callback<Announcement> {

    public final MainViewModel viewModel;
    private static final String TAG = "MainViewModel";

    public AnnouncementCallback(MainViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final void onResponse(final Call<Announcement> call, final Response<Announcement> response) {

        // HTTP error codes are dropped silently, so the earlier announcement stays in place.
        if (response.isSuccessful()) {
            // postValue lets this run off the main thread; a successful response without a body
            // posts null.
            viewModel.announcements.postValue(response.body());
        }
    }

    @Override
    public final void onFailure(final Call<Announcement> call, final Throwable t) {
        Log.w(TAG, "onFailure");
    }
}
