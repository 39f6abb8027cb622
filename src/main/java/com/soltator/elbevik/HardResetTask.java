package com.soltator.elbevik;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.recyclerview.widget.RecyclerView;


import binders.BaseDataBinder;
import app.market.bands.AbstractBinder;
/**
 * Resets the list: clears the recycled views, cancels the binder being loaded and resets all binders.
 */
public final class HardResetTask implements Runnable {
    /**
     * Resets a LazyLoadingListFragment so that its binders load from the start again.
     */
    public final LazyLoadingListFragment fragment;
    public final boolean hardReset;

    public HardResetTask(LazyLoadingListFragment fragment) {
        this.fragment = fragment;
        this.hardReset = false;
    }

    @Override
    public final void run() {

        RecyclerView recyclerView = fragment.recyclerView;

        if (recyclerView != null) {
            // Throw out all views held by the recycled view pool
            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();

            // Empties every view type's scrap heap, so views built from the old data are never
            // reused after the reset.
            recycledViewPool.clear();
        }

        if (fragment.binder != null) {
            // Cancel current binder if it was in the process of loading
            fragment.binder.cancel();
        }

        // Reset all binders so that they re-fetch data
        for (BaseDataBinder binder : fragment.adapter.adapters) {
            ((AbstractBinder) binder).reset();
        }


        // Record whether this was a hard reset
        FirebaseCrashlytics.getInstance().setCustomKey("hardReset", hardReset ? "true" : "false");

        // If this was requested as a hardReset we set the adapter on the list again
        if (hardReset) {
            // Freeze the layout, so we don't attempt to scroll..
            fragment.recyclerView.setLayoutFrozen(true);
            // Replace the adapter in the next loop.
            fragment.recyclerView.post(new Runnable() {
                @Override
                public final void run() {
                    // Replace the adapter.
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    // Unfreeze the layout.
                    fragment.recyclerView.setLayoutFrozen(false);
                    // Try and fetch binders again.
                    fragment.refreshState();
                }
            });
        } else {
            // Just notify changes, if we are not dealing with a hard reset.
            fragment.adapter.notifyDataSetChanged();
            // Loading restarts only after the list has been told its data changed.
            fragment.refreshState();
        }

    }
}
