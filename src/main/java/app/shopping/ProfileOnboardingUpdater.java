/*
 * Runnable that swaps a new list of onboarding items into the profile onboarding adapter and
 * dispatches a DiffUtil result, so only the changed rows are updated. For the BASIC category it
 * also sets the progress view to the completed share as a percentage.
 */
package app.shopping;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.fragments.ProfileOnboardingFragment;

import app.ui.ListDiffCallback;
import app.ui.OnboardingAdapter;
import app.campaign2.OnboardingStep;

import java.util.ArrayList;
import java.util.List;

public final class ProfileOnboardingUpdater
implements Runnable {
    public final int completedCount;
    public final ProfileOnboardingFragment fragment;
    public final List items;

    public
    ProfileOnboardingUpdater(ProfileOnboardingFragment profileOnboardingFragment, ArrayList list, int n) {
        this.fragment = profileOnboardingFragment;
        this.items = list;
        this.completedCount = n;
    }

    @Override
    public final void run() {
        ProfileOnboardingFragment fragment = this.fragment;
        List items = this.items;
        int n = this.completedCount;
        OnboardingAdapter adapter = fragment.adapter;
        // The old list is kept for the diff; adapter.items is replaced before the updates are
        // dispatched, so rebinding rows read the new list.
        List<OnboardingAdapter.OnboardingItem> previousItems = adapter.items;
        adapter.items = items;
        DiffUtil.calculateDiff(new ListDiffCallback(previousItems, items)).dispatchUpdatesTo(adapter);
        if (OnboardingStep.Type.BASIC.equals(fragment.category)) {
            // The int is cast to float before dividing, so 3 completed of 4 items gives 3/4 × 100
            // = 75 rather than integer 0.
            fragment.progressView.setPercentage((float)n / items.size() * 100.0f);
        }
    }
}
