/*
 * Timer job for the carousel: each run reads the pager's current page on the timer thread and
 * posts a CarouselAdvanceTask to the UI thread, which moves the pager one page on.
 */
package app.market;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.elbevik.activities.UserPreferenceActivity;

import java.util.TimerTask;

public final class AutoScrollTask extends TimerTask {
    public final UserPreferenceActivity activity;

    @Override
    public final void run() {
        int n = ((ViewPager2) this.activity.binding.viewPager).getCurrentItem();
        this.activity.runOnUiThread(new CarouselAdvanceTask(this, n));
    }

    public AutoScrollTask(UserPreferenceActivity userPreferenceActivity) {
        this.activity = userPreferenceActivity;
    }
}
