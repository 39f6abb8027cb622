package app.listeners2;

import androidx.lifecycle.Lifecycle;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import app.campaign.ActivityStateRegistry;
import presenters.ScreenPresenter;

/**
 * Deferred action. kind 0 presents the activity's screen, kind 4 refreshes the campaign state, and
 * any other kind swaps the onboarding views by login state.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final boolean flag;
    public final Object target;

    public DelayedAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public DelayedAction(int kind) {
        this(kind, null, false);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // After the market onboarding opened the questionnaire: the campaign state is
                // read again.
                ActivityStateRegistry.getInstance().update();
                return;
            case 0:
                com.soltator.activities.ScreenActivity screenActivity = (com.soltator.activities.ScreenActivity) target;
                boolean fading = this.flag;
                // By the time this runs the activity may no longer be resumed; in that case the
                // screen is dropped rather than presented.
                if (screenActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    ScreenPresenter.present(screenActivity, screenActivity.screenTarget, screenActivity.screenModel, fading, screenActivity.screenOrigin);
                    return;
                }
                return;
            default:
                ProfileOnboardingPagerFragment profileOnboardingPagerFragment = (ProfileOnboardingPagerFragment) target;
                boolean loggedIn = this.flag;
                // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two views shows.
                profileOnboardingPagerFragment.loggedOutView.setVisibility(loggedIn ? 8 : 0);
                profileOnboardingPagerFragment.loggedInView.setVisibility(loggedIn ? 0 : 8);
                return;
        }
    }
}
