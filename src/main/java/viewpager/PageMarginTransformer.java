package viewpager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageMarginTransformer implements ViewPager2.i_2 {

    /**
     * Set once at construction and fixed for the object's lifetime.
     */
    public final float margin;

    public PageMarginTransformer(final float margin) {
        this.margin = margin;
    }
}
