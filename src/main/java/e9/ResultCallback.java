package e9;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For a request whose answer nobody waits for (a share reported to the server): the response and
 * any failure are dropped.
 */
public final class ResultCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
