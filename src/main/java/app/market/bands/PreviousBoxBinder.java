/*
 * Chooses the previous box's banner and image from subscriptionInfo.boxPrevious.status. BUILDING
 * and READY share the being-prepared banner with a box icon. SKIPPED shows the skipped banner with
 * the on-hold icon. ISSUE_GENERATION shows a delayed banner, a no-match icon and the
 * contact-support control. A null previous box or any other status leaves the holder unchanged.
 */
package app.market.bands;

import android.view.View;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.base.AdapterListener;

public final class PreviousBoxBinder extends YourBoxBinder {
    public PreviousBoxBinder(AdapterListener config, IxdaTixSubscriptionManagementActivity2 activity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, IxdaTixSubscriptionManagementActivity2 listener) {
        super(config, activity, ixdaTix, subscriptionInfo, listener);
    }

    @Override
    public final void bindActions(YourBoxBinder.YourBoxHolder viewHolder) {
        // subscriptionInfo comes from YourBoxBinder; without a previous box nothing at all is
        // bound.
        com.soltator.jsonModels.IxdaTixBox boxPrevious = subscriptionInfo.boxPrevious;
        if (boxPrevious != null) {
            // Calling equals on the constant means a null status matches no branch instead of
            // throwing.
            if (com.soltator.jsonModels.BoxStatus.BUILDING.equals(boxPrevious.status) || com.soltator.jsonModels.BoxStatus.READY.equals(subscriptionInfo.boxPrevious.status)) {
                showBanner(viewHolder, R.string.your_box_is_being_prepared, R.color.grapevine_bright, R.color.grapevine_bold, R.string.box_status_your_box_is_being_prepared_message);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.image.setImageResource(R.drawable.ic_vwc_box);
            } else if (com.soltator.jsonModels.BoxStatus.SKIPPED.equals(subscriptionInfo.boxPrevious.status)) {
                // The message asks the user to keep rating wines, paired with the cork colors also
                // used for the delayed case.
                showBanner(viewHolder, R.string.you_skipped_your_previous_box, R.color.cork_bright, R.color.cork_bold, R.string.keep_rating_the_wines_you_drink_so_we_can_get_even_smarter);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.image.setImageResource(R.drawable.ic_on_hold);
            } else if (com.soltator.jsonModels.BoxStatus.ISSUE_GENERATION.equals(subscriptionInfo.boxPrevious.status)) {
                showBanner(viewHolder, R.string.your_box_is_delayed, R.color.cork_bright, R.color.cork_bold, R.string.box_status_issue_generation);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.image.setImageResource(R.drawable.ic_no_match);
                // This is the only status where contact support is revealed.
                viewHolder.contactSupport.setVisibility(View.VISIBLE);
            }
        }
    }
}
