/*
 * Puts the notifications from a successful request into the settings view model; HTTP errors and
 * failures are ignored and the previous list stays.
 */
package app.viewmodel.jobs;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class NotificationsCallback implements Callback<List<Notification>> {

    public final SettingsViewModel viewModel;

    public NotificationsCallback(final SettingsViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final void onResponse(final Call<List<Notification>> call, final Response<List<Notification>> response) {
        if (response.isSuccessful()) {
            // Unlike postValue, setValue must run on the main thread; this relies on Retrofit
            // delivering callbacks there by default on Android.
            viewModel.notifications.setValue(response.body());
        }
    }

    @Override
    public final void onFailure(final Call<List<Notification>> call, final Throwable t) {

    }
}
