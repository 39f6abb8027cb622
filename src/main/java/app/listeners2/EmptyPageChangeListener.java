/*
 * Page-change listener that does nothing on any page event.
 */
package app.listeners2;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

}
