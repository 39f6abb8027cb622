package com.facebook;

import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activities.BaseWineListActivity;
import com.soltator.checkout.activities.AddressFinderAdapter;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.models.AnswerOption;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverMessage;
import com.soltator.views.PaginatedRecyclerView;

import campaign.ViewTextHelper;
import app.campaign2.TakeoverBannerUtils;
import app.checkout3.IxdaTixViews;
import app.sections.WineListSection;
import app.shopping.HomeFeedFragment2;
import app.ui.SurveyAnswerAdapter;

/**
 * The app's merged callbacks, told apart by kind a. Each caller hands it to the API its kind
 * serves, and b is cast to that kind's type. Kind 21 only marks AddressFinderActivity as the
 * AddressFinderAdapter's host; the adapter reads b back when a row is tapped.
 */
public final class e_2 implements View.OnClickListener, PaginatedRecyclerView.OnLoadMoreListener, IxdaTixViews.OptionSelectedListener, AddressFinderAdapter.Host, SwipeRefreshLayout.OnRefreshListener, SurveyAnswerAdapter.AnswerListener {
    public final Object b;
    public final int a;

    public e_2(Object object, int i) {
        this.a = i;
        this.b = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 18: {
                // The list's subtitle opens or folds the list.
                WineListSection listSection = (WineListSection) this.b;
                listSection.expanded = !listSection.expanded;
                listSection.notifyDataSetChanged();
                return;
            }
            default:
                // Kind 24: the checkout footer's button.
                ((OrderSummaryBaseActivity) this.b).onContinueClicked();
                return;
        }
    }

    /** Kind 28: the next page of the home feed, after the last item shown. */
    @Override
    public final void onLoadMore() {
        HomeFeedFragment2 fragment = (HomeFeedFragment2) this.b;
        fragment.loadActivities(fragment.lastItemId);
    }

    /** Kind 25: the picked price tier of the club. */
    @Override
    public final void onOptionSelected(int idx) {
        ((IxdaTixOrderSummaryActivity) this.b).selectPriceTier(idx);
    }

    /** Kind 12: pull to refresh reloads the list. */
    @Override
    public final void onRefresh() {
        BaseWineListActivity activity = (BaseWineListActivity) this.b;
        activity.listFragment.refreshListState();
        activity.swipeRefreshLayout.setInRefreshState(false);
    }

    /**
     * Kind 29: the survey answer is sent with the banner, the options give way to the close
     * button, and the message for that answer shows.
     */
    @Override
    public final void onAnswerSelected(AnswerOption answer) {
        SurveyFragment fragment = (SurveyFragment) this.b;
        fragment.serverBanner.payload = answer.text;
        fragment.handleAction(fragment.serverBanner);
        TakeoverMessage message = TakeoverBannerUtils.findMessage(fragment.takeoverBanner, MessageLocation.success, answer.text);
        if (message != null) {
            if (!TextUtils.isEmpty(message.title_message)) {
                ViewTextHelper.setText(fragment.headerMessageView, message.title_message);
            }
            if (!TextUtils.isEmpty(message.message)) {
                ViewTextHelper.setText(fragment.messageView, message.message);
            }
        }
    }
}
