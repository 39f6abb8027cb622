/*
 * Tab listener that shows a selected or reselected tab in bold and returns an unselected tab to
 * normal weight, always starting from the same bundled font resource.
 */
package app.ui;

import android.graphics.Typeface;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.ViewUtils;

import androidx.core.content.res.ResourcesCompat;
import soltator.web.app.R;

public final class BoldTabListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        // The font is loaded from the tab's own context on every event and styled by
        // Typeface.create, so no Typeface is cached between calls.
        ViewUtils.setTabTypeface(tab, Typeface.create(ResourcesCompat.getFont(tab.view.getContext(), R.font.graphik_medium), Typeface.BOLD));
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        ViewUtils.setTabTypeface(tab, Typeface.create(ResourcesCompat.getFont(tab.view.getContext(), R.font.graphik_medium), Typeface.NORMAL));
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
        // Reselecting applies bold again, so the tab stays bold even if its typeface was changed
        // elsewhere in the meantime.
        ViewUtils.setTabTypeface(tab, Typeface.create(ResourcesCompat.getFont(tab.view.getContext(), R.font.graphik_medium), Typeface.BOLD));
    }
}
