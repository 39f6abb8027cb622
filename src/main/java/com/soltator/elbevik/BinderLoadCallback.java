/*
 * On success, starts a background thread that loads the fragment's next binder. It takes the
 * binder at fragment.binderIndex from the adapter's list, advances the index and records the start
 * time. It then tags Crashlytics with the binder's class name and wraps binder.load(fragment) in a
 * Performance trace. The fragment's atomic loading flag keeps a second load from starting while
 * one runs, and an IOException is passed to fragment.onError().
 */
package com.soltator.elbevik;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.util.ArrayList;

import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
/**
 * Loads the next binder in a separate thread.
 */
public final class BinderLoadCallback implements ResultCallback {
    public final LazyLoadingListFragment fragment;

    public BinderLoadCallback(LazyLoadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        // Each success spawns a new thread, so binder loading never runs on the calling thread.
        Thread binderThread = new Thread(new Runnable() {
            @Override
            public final synchronized void run() {
                final ArrayList<?> binders = fragment.adapter.adapters;

                if (fragment.binderIndex >= binders.size()) {
                    Log.w("LazyLoadingListFragment", "How did that happen ?");
                    return;
                }

                // getAndSet claims the flag atomically, and only a caller that saw false goes on;
                // this method leaves it true once a binder is taken.
                if (fragment.loading.getAndSet(true)) {
                    // Another binder is already being loaded
                    Log.w("LazyLoadingListFragment", "We are currently in the process of loading a new binder already!");
                    return;
                }

                if (fragment.binderIndex >= binders.size()) {
                    // A load that finished meanwhile used the last binder
                    fragment.loading.set(false);
                    return;
                }

                // Post-increment: with binderIndex 2 and five binders, binders[2] is loaded and
                // the index becomes 3.
                fragment.binder = (AbstractBinder) binders.get(fragment.binderIndex++);

                fragment.loadStart = System.currentTimeMillis();

                try {
                    // Record the binder that is being loaded
                    FirebaseCrashlytics.getInstance().setCustomKey("binder", fragment.binder.getClass().getSimpleName());

                    com.google.firebase.perf.FirebasePerformance.getInstance();
                    Trace trace = Trace.create("load_data_" + fragment.binder.getClass().getSimpleName());
                    trace.start();

                    fragment.binder.load(fragment);

                    // The trace is stopped only when load returns normally; an IOException skips
                    // this line.
                    trace.stop();
                } catch (IOException e) {
                    Log.e("LazyLoadingListFragment", "IOException: " + e);
                    fragment.onError();
                }
            }
        });
        binderThread.start();
    }

    @Override
    public final void onError() {
    }
}
