/*
 * Fills the action area of a YourBoxBinder card from the status of the next box. A scheduled box
 * shows its date, a skip button and a skip deadline. A skipped box shows a banner and an unskip
 * button. A box held up in generation shows a delay banner and a support button. With no next box,
 * or any other status, the holder is left untouched.
 */
package app.market.bands;

import android.text.format.DateFormat;
import android.view.View;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import java.text.SimpleDateFormat;

import locale.LocaleProvider;

import app.base.AdapterListener;

public final class BoxStatusBinder extends YourBoxBinder {

	public BoxStatusBinder(AdapterListener listener, IxdaTixSubscriptionManagementActivity2 activity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, IxdaTixSubscriptionManagementActivity2 clickListener) {
		super(listener, activity, ixdaTix, subscriptionInfo, clickListener);
	}

	@Override
	public final void bindActions(YourBoxHolder holder) {
		if (subscriptionInfo.boxNext != null) {
			// The status checks call equals on the constants, so a null status falls through every
			// branch.
			if (BoxStatus.SCHEDULED.equals(subscriptionInfo.boxNext.status)) {
				// Stays empty when no date is scheduled, so both strings are then formatted with
				// an empty date.
				String scheduledDate = "";
				if (subscriptionInfo.boxNext.scheduledFor != null) {
					// The "MMM d" skeleton is reordered to suit LocaleProvider's locale, so the
					// same date can come out month first or day first.
					scheduledDate = new SimpleDateFormat(DateFormat.getBestDateTimePattern(LocaleProvider.getInstance().getLocale(), "MMM d"), LocaleProvider.getInstance().getLocale()).format(subscriptionInfo.boxNext.scheduledFor);
				}

				String formattedString = activity.getString(R.string.box_status_scheduled_message, scheduledDate);
				holder.message.setText(formattedString);
				holder.message.setVisibility(View.VISIBLE);

				holder.image.setVisibility(View.VISIBLE);
				holder.image.setImageResource(R.drawable.ic_vwc_box);

				holder.skipDelivery.setVisibility(View.VISIBLE);

				// The skip deadline reuses the scheduled date string.
				holder.untilDate.setText(activity.getString(R.string.you_have_until_x_to_skip, scheduledDate));
				holder.untilDate.setVisibility(View.VISIBLE);


			} else if (BoxStatus.SKIPPED.equals(subscriptionInfo.boxNext.status)) {
				showBanner(holder, R.string.you_skipped_this_box,
						R.color.cork_bright, R.color.cork_bold,
						R.string.next_box_status_skipped_message);

				holder.unskipDelivery.setVisibility(View.VISIBLE);

				holder.image.setVisibility(View.VISIBLE);
				holder.image.setImageResource(R.drawable.ic_on_hold);

			} else if (BoxStatus.ISSUE_GENERATION.equals(subscriptionInfo.boxNext.status)) {
				showBanner(holder, R.string.your_box_is_delayed,
						R.color.cork_bright, R.color.cork_bold,
						R.string.box_status_issue_generation);

				holder.image.setVisibility(View.VISIBLE);
				holder.image.setImageResource(R.drawable.ic_no_match);

				holder.contactSupport.setVisibility(View.VISIBLE);
			}
		}
	}
}
