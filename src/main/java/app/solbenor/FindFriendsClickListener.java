/*
 * Opens the friend-finding screen with screen set to 1, a from tag and an animation flag, the same
 * extras AnalysisClickListener sends when the profile was modified.
 */
package app.solbenor;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.FindFriendsActivity;

public final class FindFriendsClickListener implements View.OnClickListener {

    public final WineStyleAdapter holder;

    public FindFriendsClickListener(WineStyleAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(holder.activity, FindFriendsActivity.class);
        intent.putExtra("screen", 1);
        intent.putExtra("from", "AnalyzingActivity");
        intent.putExtra("with_animation", true);
        holder.activity.startActivity(intent);
    }
}
