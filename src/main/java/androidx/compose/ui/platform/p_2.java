package androidx.compose.ui.platform;

import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.fragments.ProfileOnboardingFragment;

import app.campaign2.ResultsParser;
import app.checkout3.IxdaTixViews;
import app.dispatch4.DispatchRunnable;
import app.market.MixedCasePageActivity;
import app.market.VoidRequestCallback;
import app.market.bands.WorthTastingAgainBand;
import app.shopping.HomeFeedFragment2;
import app.shopping.ProfileFragment2;
import app.shopping.SearchAllSoltatorFragment2;
import app.solbenor.ReviewTabsDelegate;
import app.ui.MyWinesAdapter;

/**
 * Runs one of the app's small posted tasks on target, selected by kind. target must have the type
 * its kind casts it to.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                // Shown while the author's profile is fetched after a 403.
                ((CommentFeedActivity) this.target).progressBar.show();
                return;
            case 14:
                // Still scrolled away from the top a second later: the app bar is brought back.
                ((MainTabActivity) this.target).binding.appBar.setExpanded(true, true);
                return;
            case 15:
                // An empty page: there is nothing more to load.
                ((NotificationsActivityImpl) this.target).getPagingScrollHelper().setAdded(0);
                return;
            case 17:
                // After the change animation the list returns to its top.
                ((MyWinesAdapter) this.target).recyclerView.smoothScrollToPosition(0);
                return;
            case 18:
                // The tabs' sections changed off the main thread.
                ((ReviewTabsDelegate) this.target).adapter.notifyDataSetChanged();
                return;
            case 19: {
                // The user follows someone now, so the feed is loaded again in place of the
                // onboarding, as a pull to refresh does.
                HomeFeedFragment2 feedFragment = (HomeFeedFragment2) this.target;
                feedFragment.refreshFeed();
                feedFragment.loadActivities(0);
                return;
            }
            case 20:
                // The debounced profile refresh.
                ProfileFragment2 fragment = (ProfileFragment2) this.target;
                if (fragment.profileAdapter != null) {
                    fragment.profileAdapter.notifyDataSetChanged();
                }
                return;
            case 21:
                ((WorthTastingAgainBand) this.target).notifyDataSetChanged();
                return;
            case 22: {
                // Every onboarding step is done: the progress card goes away.
                ProfileOnboardingFragment onboardingFragment = (ProfileOnboardingFragment) this.target;
                if (onboardingFragment.getView() != null) {
                    onboardingFragment.getView().setVisibility(View.GONE);
                }
                return;
            }
            case 23: {
                // A further page is on its way: the loading row shows at the end.
                SearchAllSoltatorFragment2 searchFragment = (SearchAllSoltatorFragment2) this.target;
                if (searchFragment.resultsAdapter != null) {
                    searchFragment.resultsAdapter.loadingAdapter.setLoading(true);
                }
                return;
            }
            case 24:
                // The request failed: the listener gets no prices.
                ((ResultsParser.PriceMarker) this.target).onPricesLoaded(null, null);
                return;
            case 25:
                // Without free shipping the shipping info shows instead.
                ((MixedCasePageActivity) this.target).shippingInfoView.setVisibility(View.VISIBLE);
                return;
            case 26:
                ((MixedCasePageActivity) this.target).loadingBar.hide();
                return;
            case 27: {
                // The bar is redrawn once laid out.
                TasteCharacteristicsStructureFeedbackFragment.StructureFeedbackAdapter.DimensionViewHolder holder = (TasteCharacteristicsStructureFeedbackFragment.StructureFeedbackAdapter.DimensionViewHolder) this.target;
                holder.seekBar.refreshDrawableState();
                return;
            }
            case 29: {
                // The box was skipped: the subscription is fetched again off the main thread and
                // handed to the screen.
                VoidRequestCallback callback = (VoidRequestCallback) this.target;
                IxdaTixSubscriptionInfo info = IxdaTixViews.fetchUserSubscription(callback.activity.ixdaTix);
                callback.activity.runOnUiThread(new DispatchRunnable(26, callback, info));
                return;
            }
            default:
                return;
        }
    }
}
