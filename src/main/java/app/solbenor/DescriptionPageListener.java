package app.solbenor;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the page of a style card's facts pager the user swiped to.
 */
public final class DescriptionPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final WineStyleAdapter wineStyleAdapter;
    public int currentPage;

    public DescriptionPageListener(WineStyleAdapter wineStyleAdapter) {
        this.wineStyleAdapter = wineStyleAdapter;
    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
    }
}
