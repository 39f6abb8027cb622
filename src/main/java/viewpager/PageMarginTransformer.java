package viewpager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageMarginTransformer implements ViewPager2.PageTransformer {

    /**
     * Set once at construction and fixed for the object's lifetime.
     */
    public final float margin;

    public PageMarginTransformer(final float margin) {
        this.margin = margin;
    }

    /** Pages are set apart by the margin: each page shifts by margin times its offset. */
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(margin * position);
    }
}
