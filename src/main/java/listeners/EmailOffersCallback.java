/*
 * Retrofit callback that sets the profile screen's email offers layout once the subscription
 * config request answers.
 */
package listeners;

import android.view.View;

import com.soltator.activities.NewProfileActivity;
import com.soltator.jsonModels.SubscriptionConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the email offers choice only where the country offers the subscription; hides it otherwise. */
public final class EmailOffersCallback implements Callback<SubscriptionConfig> {

    public final NewProfileActivity activity;

    public EmailOffersCallback(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SubscriptionConfig> call, Response<SubscriptionConfig> response) {
        SubscriptionConfig config = response.body();
        // An unsuccessful response, an empty body or a false flag all count as not offered. In
        // each case the layout is hidden with GONE and takes no space.
        boolean show = response.isSuccessful() && config != null && config.showSubscriptionCheckBox;
        activity.emailOffersLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<SubscriptionConfig> call, Throwable t) {
        // A network or parsing failure hides the choice as well, instead of leaving whatever
        // visibility it had.
        activity.emailOffersLayout.setVisibility(View.GONE);
    }
}
