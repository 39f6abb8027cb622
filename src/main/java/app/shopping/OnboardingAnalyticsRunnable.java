/*
 * Reports profile onboarding analytics for a ProfileFragment2, with the event chosen by the kind
 * passed to the constructor. Kind 0 first refreshes the fragment's progress and then logs a
 * progress-bar show event for the basic step; any other kind logs an expand action for the
 * fragment's current onboarding step.
 */
package app.shopping;

import java.io.Serializable;

import app.analytics.EventTracker;
import app.campaign2.OnboardingStep;
import analytics.AnalyticsTracker;

public final class OnboardingAnalyticsRunnable implements Runnable {
    public final int kind;
    public final ProfileFragment2 fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProfileFragment2 fragment = this.fragment;
                fragment.updateProgress();

                EventTracker eventTracker = fragment.tracker;
                EventTracker.EventName eventName = EventTracker.EventName.PROFILE_ONBOARDING_SHOW;
                // Event arguments alternate key and value, so four slots carry two pairs.
                Serializable[] args = new Serializable[4];
                args[0] = "Type";
                args[1] = "Progress bar";
                args[2] = "Completed items";

                OnboardingStep.Type step = OnboardingStep.Type.BASIC;
                args[3] = OnboardingStep.completedItems(step);

                eventTracker.trackEvent(eventName, args);
                return;
            }
            default: {
                ProfileFragment2 fragment = this.fragment;
                EventTracker eventTracker = fragment.tracker;
                EventTracker.EventName eventName = EventTracker.EventName.PROFILE_ONBOARDING_ACTION;
                Serializable[] args = new Serializable[6];
                args[0] = "Type";
                OnboardingStep.Type currentStep = fragment.onboardingType;
                // A null onboarding type is reported with an empty label, and that null is still
                // passed to completedItems.
                args[1] = currentStep != null ? currentStep.label : "";
                args[2] = "Completed items";
                args[3] = OnboardingStep.completedItems(currentStep);
                args[4] = "Action";
                args[5] = "Expand";

                eventTracker.trackEvent(eventName, args);
                return;
            }
        }
    }

    /**
     * Argument order is owner first, then kind.
     */
    public OnboardingAnalyticsRunnable(ProfileFragment2 owner, int taskId) {
        this.kind = taskId;
        this.fragment = owner;
    }
}
