package app.ui;

import android.graphics.Typeface;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.ViewUtils;

import app.dispatch5.FontLoader;
import soltator.web.app.R;

/**
 * Tab listener that draws a tab bold or normal, always in the graphik_medium font.
 */
public final class BoldTabListener implements TabLayout.d_2 {

    /**
     * a and c both apply bold, and b applies normal.
     */
    @Override
    public final void a(final TabLayout.g_2 tab) {
        // The font is loaded again from the tab's context on every call.
        ViewUtils.setTabTypeface(tab, Typeface.create(FontLoader.load(tab.i.getContext(), R.font.graphik_medium), Typeface.BOLD));
    }

    @Override
    public final void b(final TabLayout.g_2 tab) {
        ViewUtils.setTabTypeface(tab, Typeface.create(FontLoader.load(tab.i.getContext(), R.font.graphik_medium), Typeface.NORMAL));
    }

    @Override
    public final void c(final TabLayout.g_2 tab) {
        ViewUtils.setTabTypeface(tab, Typeface.create(FontLoader.load(tab.i.getContext(), R.font.graphik_medium), Typeface.BOLD));
    }
}
