/*
 * Fills a YourBoxBinder card when a subscription's payment has failed. For status ISSUE_PAYMENT it
 * shows an attention banner in ruby colours, an image, an edit-payment button that dispatches code
 * 28, and an emptied deadline line. For any other status it sets nothing.
 */
package app.market.bands;

import android.view.View;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.checkout3.DispatchingClickListener;

import app.base.AdapterListener;

public final class IssuePaymentBinder extends YourBoxBinder {

	public IssuePaymentBinder(AdapterListener listener, IxdaTixSubscriptionManagementActivity2 activity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, IxdaTixSubscriptionManagementActivity2 clickListener) {
		super(listener, activity, ixdaTix, subscriptionInfo, clickListener);
	}

	@Override
	public final void bindActions(YourBoxHolder holder) {
		if (SubscriptionStatus.ISSUE_PAYMENT.equals(subscriptionInfo.status)) {
			showBanner(holder, R.string.attention_required,
					R.color.ruby_bright, R.color.ruby_bold,
					R.string.there_was_a_problem_with_your_chosen_payment_method);

			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageResource(R.drawable.ic_cancelled);

			holder.editPayment.setVisibility(View.VISIBLE);

			// The deadline view is shown with empty text, which clears any text it held before.
			holder.untilDate.setText("");
			holder.untilDate.setVisibility(View.VISIBLE);

			// The click listener is set only in this branch.
			holder.editPayment.setOnClickListener(new DispatchingClickListener(this, 28));
		}
	}
}
