/*
 * Long-press handler on the main tab screen. It opens ActivityProjectOrange with one of two
 * boolean extras, picked by caseIndex.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ActivityProjectOrange;
import com.soltator.activities.MainTabActivity;

public final class LongClickEasterEggListener implements View.OnLongClickListener {
    public final int caseIndex;
    public final MainTabActivity activity;

    public LongClickEasterEggListener(MainTabActivity mainTabActivity, int i) {
        this.caseIndex = i;
        this.activity = mainTabActivity;
    }

    @Override
    public final boolean onLongClick(View v11) {
        switch (this.caseIndex) {
            case 0:
                MainTabActivity mainTabActivity = this.activity;
                mainTabActivity.getClass();
                // Index 0 names the class directly and starts it with no transition animation (0,
                // 0). It returns true, so the long press counts as consumed.
                Intent intent = new Intent(mainTabActivity.getBaseContext(), (Class<?>) ActivityProjectOrange.class);
                intent.putExtra("the_net_easter_egg", true);
                mainTabActivity.startActivity(intent);
                mainTabActivity.overridePendingTransition(0, 0);
                return true;
            default:
                MainTabActivity mainTabActivity2 = this.activity;
                mainTabActivity2.getClass();
                // Any other index targets the same activity by its fully qualified name inside
                // this app's package. It keeps the default animation and returns false, so the
                // long press is reported as not consumed.
                Intent intent2 = new Intent();
                intent2.setClassName(mainTabActivity2.getPackageName(), "com.soltator.activities.ActivityProjectOrange");
                intent2.putExtra("soltator_logo_texture_view", true);
                mainTabActivity2.startActivity(intent2);
                return false;
        }
    }
}
