/*
 * Acts on only one fragment lifecycle event. Each time a fragment resumes, it writes a "<simple
 * class name> resumed" breadcrumb to the Crashlytics log. Every other override only calls the
 * superclass method and adds no behavior, so the class records which screens were resumed and
 * nothing else. Both the class and each override are final, so the resume logging cannot be
 * changed by subclassing.
 */
package app.listeners2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Pass-through: this and every override except onFragmentResumed only call the superclass
     * method.
     */
    @Override public final void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        super.onFragmentActivityCreated(fragmentManager, fragment, bundle);
    }
    @Override public final void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        super.onFragmentAttached(fragmentManager, fragment, context);
    }
    @Override public final void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fragmentManager, fragment, bundle);
    }
    @Override public final void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentDestroyed(fragmentManager, fragment);
    }
    @Override public final void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentDetached(fragmentManager, fragment);
    }
    @Override public final void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentPaused(fragmentManager, fragment);
    }
    @Override public final void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        super.onFragmentPreAttached(fragmentManager, fragment, context);
    }
    @Override public final void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentResumed(fragmentManager, fragment);
        // Records "<simple class name> resumed" through FirebaseCrashlytics.getInstance().b on every fragment resume.
        // Anonymous fragment classes have an empty simple name, so they produce just " resumed".
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        // The name comes from the fragment's runtime class, so each subclass is logged under its
        // own name rather than Fragment.
        String simpleName = fragment.getClass().getSimpleName();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(simpleName);
        sb2.append(" resumed");
        // Crashlytics keeps these custom log lines and attaches them to the next crash or
        // non-fatal report, which shows the order in which screens were resumed before a failure.
        crashReporter.log(sb2.toString());
    }
    @Override public final void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        super.onFragmentSaveInstanceState(fragmentManager, fragment, bundle);
    }
    @Override public final void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStarted(fragmentManager, fragment);
    }
    @Override public final void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStopped(fragmentManager, fragment);
    }
    @Override public final void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        super.onFragmentViewCreated(fragmentManager, fragment, view, bundle);
    }
    @Override public final void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentViewDestroyed(fragmentManager, fragment);
    }
}
