/*
 * Runs on the UI thread and steps the view pager forward from the position that AutoScrollTask
 * captured.
 */
package app.market;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.elbevik.activities.UserPreferenceActivity;

public final class CarouselAdvanceTask implements Runnable {
    public final AutoScrollTask task;
    public final int position;

    @Override
    public final void run() {
        AutoScrollTask autoScrollTask = this.task;
        int n = this.position;
        UserPreferenceActivity userPreferenceActivity = autoScrollTask.activity;
        // Moves to the next page, wrapping around after the last one.
        int n2 = n + 1;
        // The wrap limit comes from stylesPagerAdapter, not from the pager's current adapter. With
        // 3 items, position 2 gives 3, which resets to 0, and an empty adapter always yields 0.
        if (n2 >= userPreferenceActivity.stylesPagerAdapter.getItemCount()) {
            n2 = 0;
        }
        ((ViewPager2) userPreferenceActivity.binding.viewPager).setCurrentItem(n2, true);
    }

    public CarouselAdvanceTask(AutoScrollTask autoScrollTask, int n) {
        this.task = autoScrollTask;
        this.position = n;
    }
}
