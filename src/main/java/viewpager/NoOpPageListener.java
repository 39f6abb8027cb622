package viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer that leaves the pages as they are.
 */
public final class NoOpPageListener implements ViewPager.PageTransformer {

    public NoOpPageListener() { super(); }

    @Override
    public void transformPage(View page, float position) {
    }

}
