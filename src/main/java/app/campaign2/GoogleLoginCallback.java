package app.campaign2;

import app.events.db.ActionDispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of connecting the Google account to the user: a successful response tells the caller's
 * callback (when there is one); a failure is dropped.
 */
public final class GoogleLoginCallback implements Callback<Void> {
    public final ActionDispatcher callback;

    public GoogleLoginCallback(ActionDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful() && callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
    }
}
