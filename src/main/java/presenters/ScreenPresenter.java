package presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.campaign2.BandSource;

/**
 * Opens a screen over the current one with the given extras and origin ("FROM_SCREEN"); a fading
 * presentation cross-fades instead of the default transition.
 */
public final class ScreenPresenter {
    private ScreenPresenter() {
    }

    public static void present(Activity activity, Class<? extends Activity> target, Bundle model, boolean fading, BandSource origin) {
        if (target == null) {
            return;
        }
        Intent intent = new Intent(activity, target);
        if (model != null) {
            intent.putExtras(model);
        }
        if (origin != null) {
            intent.putExtra("FROM_SCREEN", origin);
        }
        activity.startActivity(intent);
        if (fading) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
