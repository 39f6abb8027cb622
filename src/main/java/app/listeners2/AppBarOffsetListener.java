package app.listeners2;

import android.graphics.Color;


import com.google.android.material.appbar.AppBarLayout;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.views.StardustTextureView;
import com.soltator.winedetails.NonVintageLabelActivity;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.elbevik.activities.PageDetailBaseActivity;

/**
 * Follows the app bar's collapse. Mode 0 casts to EditorialArticleActivity, 1 to
 * UserPreferenceActivity, 2 to NonVintageLabelActivity, and other modes to PageDetailBaseActivity
 * (whose toolbar title fades in as the app bar collapses).
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    public final int mode;
    public final Object activity;

    public AppBarOffsetListener(Object pageDetailBaseActivity, int i)
    {
        this.mode = i;
        this.activity = pageDetailBaseActivity;
    }

    @Override // AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        int alpha = 0;
        switch (this.mode)
        {
        case 0:
            if (this.activity instanceof ExploreResultsActivity) {
                // ExploreResultsActivity also passes mode 0 (the numbering clashes with the
                // article's). Like NonVintageLabelActivity (mode 2) it keeps whether the app
                // bar is still open, which it saves as "app_bar_collapsed".
                ExploreResultsActivity exploreResultsActivity = (ExploreResultsActivity) this.activity;
                exploreResultsActivity.appBarExpanded = Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange();
                return;
            }
            EditorialArticleActivity editorialArticleActivity = (EditorialArticleActivity) this.activity;

            int i5 = EditorialArticleActivity.STATIC_MARKER;
            // The collapse fraction is scaled to 0..255, reduced by 53, divided by 75 and
            // log-scaled. At the halfway point round(127.5) gives 128, so ln(1) is 0. Smaller
            // values give 0, negative or NaN, and all end as 0. Fully collapsed, ln(202/75)*255 is
            // about 252.
            int alpha2 = Math.max((int) (Math.log((Math.round(Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) * 255.0f) - 53) / 75f) * 255.0), 0);

            editorialArticleActivity.binding.toolbar.setTitleTextColor(Color.argb(alpha2, 255, 255, 255));
            editorialArticleActivity.binding.toolbar.setSubtitleTextColor(Color.argb(alpha2, 255, 255, 255));
            editorialArticleActivity.binding.headerImage.setImageAlpha(255 - alpha2);
            return;

        case 1: {
            // UserPreferenceActivity: the toolbar's stardust (set to 1 in onCreate) draws closer
            // together as the app bar collapses: it shrinks linearly to 0 when fully collapsed.
            UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.activity;
            int range = appBarLayout.getTotalScrollRange();
            float collapsed = range > 0 ? Math.min(1f, Math.abs((float) verticalOffset) / range) : 0f;
            ((StardustTextureView) userPreferenceActivity.binding.toolbarStardust).setShrinkFactor(1f - collapsed);
            return;
        }
        case 2: {
            // NonVintageLabelActivity keeps whether the app bar is still open; it is saved as
            // "app_bar_collapsed" and applied again in onResume.
            NonVintageLabelActivity nonVintageLabelActivity = (NonVintageLabelActivity) this.activity;
            nonVintageLabelActivity.appBarExpanded = Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange();
            return;
        }
        default:
        PageDetailBaseActivity pageDetailBaseActivity = (PageDetailBaseActivity) this.activity;
        // 65025/255 equals 255, so the offset maps linearly onto 0..255 over the scroll range.
        int round = Math.round(65025.0f / appBarLayout.getTotalScrollRange() / 255.0f * (-verticalOffset));
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            round = 255;
        }
        if (round >= 255) {
            round = 255;
        }
        // Below 128 the alpha stays 0. For example, 200 gives ln(147/75)*255, about 171.
        if (round >= 128) {
            if (round < 250) {
                round -= 53;
                alpha = (int) (255.0 * Math.log(round / 75.0f));
            } else {
                alpha = round;
            }
        }
        pageDetailBaseActivity.toolbar.setTitleTextColor(Color.argb(alpha, 255, 255, 255));
        pageDetailBaseActivity.toolbar.setSubtitleTextColor(Color.argb(alpha, 255, 255, 255));
        // The large title uses the inverse alpha, so it fades out as the toolbar title fades in.
        pageDetailBaseActivity.titleView.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
        pageDetailBaseActivity.subtitleView.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
            return;
        }
    }
}
