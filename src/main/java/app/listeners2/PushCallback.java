package app.listeners2;

import android.widget.Toast;

import com.soltator.activities.SecretTestActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the tester on the secret test screen whether the test push notification was accepted.
 */
public final class PushCallback implements Callback<Void> {
    public final SecretTestActivity activity;

    public PushCallback(SecretTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        Toast.makeText(activity.getApplicationContext(),
                response.isSuccessful() ? "Push notification sent" : "Push notification failed: " + response.code(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Push notification failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
