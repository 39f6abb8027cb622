/*
 * Ignores the logout response and any failure, so callers do not react to the outcome.
 */
package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LogoutCallback implements Callback<Void> {
    @Override
    public final void onFailure(Call<Void> c, Throwable t) {
    }

    @Override
    public final void onResponse(Call<Void> c, Response<Void> response) {

    }
}
