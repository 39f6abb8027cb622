/*
 * Retrofit callback for a referral lookup made from ReferralCodeActivity. When the response body
 * has both claim_link and short_link_code, the referral and the original code go to a
 * BackgroundTaskRunnable on the UI thread. Failures, error statuses and incomplete bodies all
 * close the activity with its exit transition.
 */
package app.market;

import android.text.TextUtils;

import app.dispatch2.BackgroundTaskRunnable;
import com.soltator.jsonModels.Referral;
import com.soltator.elbevik.activities.ReferralCodeActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class ReferralCallback implements Callback<Referral> {
    public final ReferralCodeActivity activity;
    public final String referralCode;

    @Override
    public final void onFailure(Call<Referral> call, Throwable throwable) {
        // Nothing is done once the activity is already finishing; the same guard opens onResponse.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.supportFinishAfterTransition();
    }

    @Override
    public final void onResponse(Call<Referral> call, Response<Referral> apiResponse) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (apiResponse.isSuccessful()) {
            Referral referral = apiResponse.body();
            // TextUtils.isEmpty treats null and "" alike, so a null body or either link field
            // missing or blank falls through to closing the activity.
            if (referral != null && !TextUtils.isEmpty(referral.claim_link) && !TextUtils.isEmpty(referral.short_link_code)) {
                this.activity.runOnUiThread(new BackgroundTaskRunnable(8, this, referral, this.referralCode));
                return;
            }
        }
        this.activity.supportFinishAfterTransition();
    }

    public ReferralCallback(ReferralCodeActivity referralCodeActivity, String string) {
        this.activity = referralCodeActivity;
        this.referralCode = string;
    }
}
