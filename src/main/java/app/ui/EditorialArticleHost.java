/*
 * Ties a BandHost to the editorial-article band: each constructor hands its arguments to BandHost
 * unchanged and adds BandSource.EDITORIAL_ARTICLE as the band source.
 */
package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.WinerySponsorshipActivity;

import app.bandlist.BandListAdapter;
import app.campaign2.BandSource;
import app.hosts.BandHost;
import app.listeners2.EditorialRecyclerProvider;

public final class EditorialArticleHost extends BandHost {

    /**
     * Takes a plain Context and a window-focus supplier; the event origin passed on is null.
     */
    public EditorialArticleHost(@NonNull Context context, FragmentManager fragmentManager, com.facebook.h_2 lifecycleOwner, WinerySponsorshipActivity.WindowFocusSupplier windowFocusSupplier, BandListAdapter.Listener listener) {
        super(context, fragmentManager, BandSource.EDITORIAL_ARTICLE, lifecycleOwner, windowFocusSupplier, listener, null);
    }

    /**
     * Takes the article activity itself, a recycler provider in place of the focus supplier, and
     * the caller's event origin.
     */
    public EditorialArticleHost(@NonNull EditorialArticleActivity activity, FragmentManager fragmentManager, com.facebook.appevents.codeless.a_2 lifecycleOwner, EditorialRecyclerProvider provider, BandListAdapter.Listener listener, String eventOrigin) {
        super(activity, fragmentManager, BandSource.EDITORIAL_ARTICLE, lifecycleOwner, provider, listener, eventOrigin);
    }
}
