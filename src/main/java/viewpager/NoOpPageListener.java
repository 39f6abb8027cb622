package viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no fields or methods beyond an empty constructor.
 */
public final class NoOpPageListener implements ViewPager.j_2 {

    public NoOpPageListener() { super(); }

}
