/*
 * Performs one of several deferred actions, chosen by kind, on a target whose type depends on that
 * kind. Kind 0 re-enables the chips and refreshes subtab visibility on a UserPreferenceActivity, 1
 * sets mode 1 on an IxdaTixPreviewBaseActivity, and 2 clears the loading state of a vintage
 * results adapter. Any other kind works on a WineAdventureChapterFragment. Each branch casts the
 * target for itself, so a kind paired with the wrong target type throws a ClassCastException.
 */
package app.market;

import android.view.ViewGroup;

import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import app.ralvatix.VintageResultsAdapter;
import app.vintagesearch.SearchVintageFragmentHolder;
import app.ixdatix.ActionRunnable;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                // Chips are enabled before subtab visibility is refreshed.
                userPreferenceActivity.enableChips();
                userPreferenceActivity.refreshSubtabVisibility();
                return;
            }
            case 1: {
                ((IxdaTixPreviewBaseActivity) this.target).setMode(1);
                return;
            }
            case 2: {
                ((VintageResultsAdapter) ((SearchVintageFragmentHolder) this.target).fragment.adapter).setLoading(false);
                return;
            }
        }
        WineAdventureChapterFragment wineAdventureChapterFragment = (WineAdventureChapterFragment) this.target;
        // ActionRunnable with action 8 runs on its own new thread, in parallel with the layout
        // work below.
        new Thread(new ActionRunnable(wineAdventureChapterFragment, 8)).start();
        try {
            // A locked chapter gets a blurred view filling the space below the first item.
            if (!wineAdventureChapterFragment.chapter.unlocked) {
                ViewGroup.LayoutParams layoutParams = wineAdventureChapterFragment.blurredView.getLayoutParams();
                // The height is the root height minus the bottom of the first row, e.g. 1800 − 600
                // = 1200 px. If row 0 has no view, the lookup returns null, the catch below
                // absorbs the exception and the blurred view is left unchanged.
                layoutParams.height = wineAdventureChapterFragment.rootView.getHeight() - wineAdventureChapterFragment.recyclerView.getLayoutManager().findViewByPosition(0).getBottom();
                wineAdventureChapterFragment.blurredView.setLayoutParams(layoutParams);
                wineAdventureChapterFragment.blurredView.setVisibility(android.view.View.VISIBLE);
            }
        }
        catch (Exception exception) {
        }
    }

    public DeferredTaskRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }
}
