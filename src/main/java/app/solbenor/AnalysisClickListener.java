/*
 * Handles a tap by opening the next screen: when the stored profile_modified flag is true, the
 * friend-finding screen with the same extras FindFriendsClickListener sends; otherwise a sign-up
 * screen chosen by a string setting.
 */
package app.solbenor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.RegisterActivity;

import app.campaign2.FeatureFlag;
import app.campaign2.PrefsHelper;

public final class AnalysisClickListener implements View.OnClickListener {

    public final WineStyleAdapter holder;

    public AnalysisClickListener(WineStyleAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false when absent, which selects the sign-up path.
        if(CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false)) {
            final Intent intent = new Intent(holder.activity, FindFriendsActivity.class);
            intent.putExtra("screen", 1);
            intent.putExtra("from", "AnalyzingActivity");
            intent.putExtra("with_animation", true);
            holder.activity.startActivity(intent);
        } else {
            final Context ctx = holder.activity;
            final PrefsHelper analysis = holder.listener;

            Intent intent;

            FeatureFlag worth_tasting_again = FeatureFlag.worth_tasting_again;
            // Calling equals on the literal makes a missing value take the RegisterActivity branch
            // instead of throwing; only the exact value on opens the guest sign-up screen with the
            // anonymous flag.
            if ("on".equals(analysis.getString("unverified_users_alert"))) {
                intent = new Intent(ctx, GuestUserSiSuActivity.class);
                intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
            } else {
                intent = new Intent(ctx, RegisterActivity.class);
            }
            ctx.startActivity(intent);
        }
    }
}
