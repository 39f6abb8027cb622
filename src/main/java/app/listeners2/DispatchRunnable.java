/*
 * Holds an int value and a target object, and on run branches on kind to one of six UI or tracking
 * actions. Each branch casts target to the type it expects, so a mismatched kind and target fails
 * with ClassCastException only when run executes. The value means something different in each
 * branch: an onboarding page, a list position, a string resource id, a percentage, a preview index
 * or a scroll position.
 */
package app.listeners2;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.wine_adventure.activities.QuizActivity;

import app.campaign2.OnboardingStep;
import app.checkout.AddressFinderCallback;
import app.checkout3.AddressFinderController;
import app.shopping.PercentAnimationUpdater;
import app.shopping.ProfileFragment2;
import app.analytics.EventTracker;
import app.ui.OnboardingPagerAdapter;

import soltator.web.app.R;

public final class DispatchRunnable implements Runnable {
    /**
     * kind selects the branch in run; any value outside 0 to 4 falls through to the quiz branch.
     */
    public final int value, kind;
    public final Object target;

    public DispatchRunnable(int value, int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int k = kind;
        switch (k) {
            case 0: {
                final ProfileOnboardingActivity cls = (ProfileOnboardingActivity) target;
                // The card action is looked up once from the onboarding type and the page value.
                // It supplies both the card name and the completion status of the tracked event.
                OnboardingStep.OnboardingAction action = OnboardingPagerAdapter.actionFor(cls.onboardingType, this.value);
                // When onboardingType is null, the "Type" argument is an empty string instead of a
                // label.
                cls.tracker.trackEvent(EventTracker.EventName.PROFILE_ONBOARDING_SHOW, "Type"
                        , cls.onboardingType != null ? android.support.v4.media.c_2.g(new StringBuilder(), cls.onboardingType.label, " expanded") : ""
                        , "Card"
                        , OnboardingStep.cardName(action)
                        , "Status"
                        , OnboardingStep.isCompleted(action) ? "Completed" : "Uncompleted");
                return;
            }
            case 1: {
                ActivityConstants activityConstants = (ActivityConstants) this.target;
                int position = this.value;
                activityConstants.selectPosition(position);
                return;
            }
            case 2: {
                AddressFinderController addressLookup = (AddressFinderController) this.target;
                int messageRes = this.value;
                // value is passed as a string resource id, and duration 0 is Snackbar.LENGTH_LONG.
                // The snackbar is anchored to the activity's content root.
                Snackbar snackbar = Snackbar.make(((AddressFinderCallback) addressLookup.callback).activity.findViewById(android.R.id.content), messageRes, 0);
                snackbar.setTextColor(Color.RED);
                snackbar.show();
                AddressFinderActivity addressFinderActivity = ((AddressFinderCallback) addressLookup.callback).activity;
                // Loading is turned off after the message is shown, so the address finder stops
                // its busy state on this error path.
                addressFinderActivity.setLoading(false);
                return;
            }
            case 3: {
                ProfileFragment2 profileFragment = (ProfileFragment2) this.target;
                int percent = this.value;
                profileFragment.onboardingPercent.setText(profileFragment.getString(R.string.profile_onboarding_percent_complete, percent));
                // The bar is animated only when it sits in a ConstraintLayout; otherwise only the
                // percent text changes.
                if (profileFragment.onboardingPercentBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    // With a single value, ValueAnimator animates from 0 up to percent, here over
                    // one second, slowing toward the end.
                    ValueAnimator valueAnimatorOfInt = ValueAnimator.ofFloat(percent);
                    valueAnimatorOfInt.setDuration(1000L);
                    valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
                    valueAnimatorOfInt.addUpdateListener(new PercentAnimationUpdater(profileFragment, valueAnimatorOfInt));
                    valueAnimatorOfInt.start();
                }
                return;
            }
            case 4: {
                IxdaTixPreviewBaseActivity ixdaTixPreviewBaseActivity = (IxdaTixPreviewBaseActivity) this.target;
                int index = this.value;
                // Advances to the next preview and wraps around: with 4 items, index 2 shows 3 and
                // index 3 shows 0.
                ixdaTixPreviewBaseActivity.showPreview(index < IxdaTixPreviewBaseActivity.ITEMS.size() - 1 ? index + 1 : 0);
                return;
            }
            default: {
                QuizActivity quizActivity = (QuizActivity) this.target;
                int position = this.value;
                // The list is scrolled first, then every item is rebound, and only then is
                // scrolling disabled.
                quizActivity.recyclerView.scrollToPosition(position);
                quizActivity.recyclerView.getAdapter().notifyDataSetChanged();
                quizActivity.scrollEnabled = false;
                return;
            }
        }
    }
}
