package app.market2;

import app.market.bands.BoxStatusBinder;
import app.market.bands.DeliveryOptionsBinder;
import app.market.bands.IssuePaymentBinder;
import app.market.bands.MixedCaseBand;
import app.market.bands.PreviewBoxReadyAdapter;
import app.market.bands.PreviewIssueBinder;
import app.market.bands.PreviousBoxBinder;
import app.market.bands.ShippingIssueBinder;
import app.ui.StableIdAdapter;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

/**
 * Builds the subscription screen's sections in display order: the header, then the status-specific
 * sections, then the delivery summary.
 */
public final class IxdaTixSubscriptionAdapter extends StableIdAdapter {
    public final MixedCaseBand headerSection;
    public PreviousBoxBinder pendingSection;
    public BoxStatusBinder nextBoxSection;
    public PreviewBoxReadyAdapter readySection;
    public final DeliveryOptionsBinder summarySection;

    public interface IxdaTixSubscriptionCallback { }

    public IxdaTixSubscriptionAdapter(IxdaTixSubscriptionManagementActivity2 context, AddressFormat addressFormat, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, IxdaTixSubscriptionManagementActivity2 epoxyRecyclerViewManager) {
        this.headerSection = new MixedCaseBand(this, context, epoxyRecyclerViewManager);
        this.headerSection.clubId = ixdaTix.id;
        this.headerSection.subscriptionInfo = subscriptionInfo;
        addSection(this.headerSection);

        // A payment or shipping issue replaces every box section. In those cases readySection,
        // pendingSection and nextBoxSection stay null.
        if (SubscriptionStatus.ISSUE_PAYMENT.equals(subscriptionInfo.status)) {
            addSection(new IssuePaymentBinder(this, context, ixdaTix, subscriptionInfo, epoxyRecyclerViewManager));

        } else if (SubscriptionStatus.ISSUE_SHIPPING.equals(subscriptionInfo.status)) {
            addSection(new ShippingIssueBinder(this, context, ixdaTix, subscriptionInfo, epoxyRecyclerViewManager));

        } else {
            IxdaTixBox prevBox = subscriptionInfo.boxPrevious;
            if (prevBox != null) {
                // At most one previous-box section is added. A shipped or delivered box that isn't
                // a ready preview adds none.
                if (BoxStatus.PREVIEW_ERROR.equals(prevBox.status)) {
                    addSection(new PreviewIssueBinder(this, context, ixdaTix, subscriptionInfo, epoxyRecyclerViewManager));

                } else if (BoxStatus.READY.equals(subscriptionInfo.boxPrevious.status) && subscriptionInfo.boxPrevious.purchaseOrderId != null && subscriptionInfo.boxPrevious.fromPreview) {
                    this.readySection = new PreviewBoxReadyAdapter(this, epoxyRecyclerViewManager);
                    addSection(this.readySection);

                } else if (!BoxStatus.DELIVERED.equals(subscriptionInfo.boxPrevious.status) && !BoxStatus.SHIPPED.equals(subscriptionInfo.boxPrevious.status)) {
                    this.pendingSection = new PreviousBoxBinder(this, context, ixdaTix, subscriptionInfo, epoxyRecyclerViewManager);
                    addSection(this.pendingSection);
                }
            }
            if (subscriptionInfo.boxNext != null) {
                this.nextBoxSection = new BoxStatusBinder(this, context, ixdaTix, subscriptionInfo, epoxyRecyclerViewManager);
                addSection(this.nextBoxSection);
            }
        }
        // The summary is always added last, after whichever branch ran.
        this.summarySection = new DeliveryOptionsBinder(this, context, addressFormat, ixdaTix, subscriptionInfo, epoxyRecyclerViewManager);
        addSection(this.summarySection);
    }

    /**
     * Only sections held in fields get the new info. The constructor's branch is not re-run, so a
     * status change neither adds nor removes sections. headerSection receives the info but is not
     * refreshed here.
     */
    public final void updateSubscription(IxdaTixSubscriptionInfo subscriptionInfo) {
        // Null when the status was an issue, or when boxNext was null at construction.
        if (nextBoxSection != null) {
            this.nextBoxSection.subscriptionInfo = subscriptionInfo;
            this.nextBoxSection.notifyDataSetChanged();
        }

        this.headerSection.subscriptionInfo = subscriptionInfo;

        this.summarySection.subscriptionInfo = subscriptionInfo;
        this.summarySection.notifyDataSetChanged();
    }
}
