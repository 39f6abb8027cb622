/*
 * Holds a pager screen's views: a ViewPager with a circle page indicator, header, footer and
 * content areas, and title and subtitle texts.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public final class PagerIndicatorBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup rootLayout;
    public final View headerLayout;
    public final View indicator;
    public final View footerLayout;
    public final View contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ViewGroup pager;

    /**
     * The only constructor sets variant 1, whose root is the RelativeLayout passed as rootLayout;
     * the ViewPager is kept in the ViewGroup-typed pager field.
     */
    public PagerIndicatorBinding(
            RelativeLayout rootLayout,
            RelativeLayout headerLayout,
            CirclePageIndicator indicator,
            FrameLayout footerLayout,
            RelativeLayout contentLayout,
            TextView titleView,
            TextView subtitleView,
            ViewPager pager
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.indicator = indicator;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        // Variant 0 casts rootLayout to ConstraintLayout; every other variant, including the
        // constructed variant 1, returns it as a RelativeLayout.
        switch (variant) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (RelativeLayout) this.rootLayout;
        }
    }
}
