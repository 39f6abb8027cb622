/*
 * Binds the box card for a preview that has an issue. It always shows an attention banner and an
 * on-hold image, and reveals the see-new-selection and contact-support controls. Only
 * see-new-selection gets a click listener here, a MultiClickListener tied to this binder.
 */
package app.market.bands;

import android.view.View;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.base.AdapterListener;
import app.checkout.MultiClickListener;

public final class PreviewIssueBinder extends YourBoxBinder {
    public PreviewIssueBinder(AdapterListener config, IxdaTixSubscriptionManagementActivity2 activity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, IxdaTixSubscriptionManagementActivity2 listener) {
        super(config, activity, ixdaTix, subscriptionInfo, listener);
    }

    @Override
    public final void bindActions(YourBoxBinder.YourBoxHolder viewHolder) {
        // Unlike ShippingIssueBinder, no status check guards this, so the banner appears whenever
        // this binder's actions run.
        showBanner(viewHolder, R.string.attention_required, R.color.cork_bright, R.color.cork_bold, R.string.preview_issue_message);

        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.image.setImageResource(R.drawable.ic_on_hold);

        viewHolder.seeNewSelection.setVisibility(View.VISIBLE);
        // The listener is created on each bind, replacing any earlier one on the same view.
        viewHolder.seeNewSelection.setOnClickListener(new MultiClickListener(this, 27));

        viewHolder.contactSupport.setVisibility(View.VISIBLE);
    }
}
