/*
 * Shows a delivery-problem state only when the subscription status is ISSUE_SHIPPING. That state
 * is a ruby banner, a delivery-problem icon, a visible but empty untilDate, and the edit-delivery
 * button wired to a DispatchingClickListener tied to this binder. Any other status leaves the
 * holder unchanged.
 */
package app.market.bands;

import android.view.View;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.base.AdapterListener;
import app.checkout3.DispatchingClickListener;

public final class ShippingIssueBinder extends YourBoxBinder {
    public ShippingIssueBinder(AdapterListener config, IxdaTixSubscriptionManagementActivity2 activity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, IxdaTixSubscriptionManagementActivity2 listener) {
        super(config, activity, ixdaTix, subscriptionInfo, listener);
    }

    @Override
    public final void bindActions(YourBoxHolder viewHolder) {
        // Calling equals on the constant means a null status simply skips the block.
        if (SubscriptionStatus.ISSUE_SHIPPING.equals(subscriptionInfo.status)) {
            showBanner(viewHolder, R.string.attention_required, R.color.ruby_bright, R.color.ruby_bold, R.string.there_was_a_problem_with_your_chosen_delivery_address);
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.image.setImageResource(R.drawable.ic_delivery_problem);
            // Blanked before being shown, so the view takes its place in the layout but shows no
            // date.
            viewHolder.untilDate.setText("");
            viewHolder.untilDate.setVisibility(View.VISIBLE);
            viewHolder.editDelivery.setVisibility(View.VISIBLE);
            // A new listener is created on each bind, replacing the previous one.
            viewHolder.editDelivery.setOnClickListener(new DispatchingClickListener(this, 29));
        }
    }
}
