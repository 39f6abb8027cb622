/*
 * Closes a MerchandizingFlurpActivity by calling onBackPressed once its app bar has collapsed too
 * far.
 */
package app.adventure;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

public final class CollapseOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    public final MerchandizingFlurpActivity activity;
    public final int minOffset;

    public CollapseOffsetListener(MerchandizingFlurpActivity activity, int minOffset) {
        this.activity = activity;
        this.minOffset = minOffset;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // totalScrollRange plus the offset is the visible height still left. For example, a range
        // of 600 at offset -500 leaves 100, which is below a minOffset of 150, so the screen backs
        // out.
        if (appBarLayout.getTotalScrollRange() + verticalOffset < minOffset) {
            this.activity.onBackPressed();
        }
    }
}
