/*
 * Builds the delivery and payment card of a subscription screen from its IxdaTixSubscriptionInfo
 * and an AddressFormat. onCreateViewHolder does nearly all the work. It joins the shipping address
 * into lines following the format's display groups, using formatAddressField for each field, then
 * shows or hides the address and payment rows and wires their click dispatchers. onBindViewHolder
 * refreshes only the price limit text, so other changes to the subscription reach the card only
 * through a newly created holder.
 */
package app.market.bands;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cards.CardBrandIcons;
import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import app.checkout3.DispatchClickListener;
import app.checkout3.DispatchingClickListener;
import app.market2.IxdaTixSubscriptionAdapter;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.Group;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.base.AdapterListener;
import binders.BaseDataBinder;

public final class DeliveryOptionsBinder extends BaseDataBinder {

	/**
	 * Read while a holder is created; its country list turns country codes into names.
	 */
	public AddressFormat addressFormat;
	public final AppCompatActivity activity;
	public final IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback listener;
	/**
	 * Replaceable. Each bind re-reads only its selected option for the price text.
	 */
	public IxdaTixSubscriptionInfo subscriptionInfo;
	public final IxdaTix ixdaTix;

	public DeliveryOptionsBinder(AdapterListener cont,
								 IxdaTixSubscriptionManagementActivity2 activity,
								 AddressFormat addressFormat,
								 IxdaTix ixdaTix,
								 IxdaTixSubscriptionInfo subscriptionInfo,
								 IxdaTixSubscriptionManagementActivity2 listener) {
		super(cont);

		this.activity = activity;
		this.addressFormat = addressFormat;
		this.ixdaTix = ixdaTix;
		this.subscriptionInfo = subscriptionInfo;
		this.listener = listener;
	}

	/**
	 * Returns the display text for one address field, or null when the field is absent, null or
	 * empty. A country value is looked up as a key in the format's country entries, and the first
	 * entry holding it gives the name. A code found in no entry yields null, so that field drops
	 * out of the address. "state" is upper-cased, turning "ca" into "CA", and every other field is
	 * returned as stored.
	 */
	public final String formatAddressField(String fieldName, Map<String, String> shippingAddress) {

		if (!shippingAddress.containsKey(fieldName) || shippingAddress.get(fieldName) == null || TextUtils.isEmpty(shippingAddress.get(fieldName))) {
			return null;
		}

		if ("country".equals(fieldName)) {
			// addressFormat must be non-null; only its fields map is checked.
			if (addressFormat.fields != null && addressFormat.fields.containsKey("country")) {
				FieldListEntry rawEntry = addressFormat.fields.get("country").list;
				if (rawEntry != null && rawEntry.entries != null) {
					ArrayList<HashMap<String, String>> countriesEntries = rawEntry.entries;
					for (Map<String, String> country : countriesEntries) {
						if (country.containsKey(shippingAddress.get(fieldName))) {
							return country.get(shippingAddress.get(fieldName));
						}
					}
				}
			}
		} else if (!TextUtils.isEmpty(shippingAddress.get(fieldName))) {
			if ("state".equals(fieldName)) {	// State codes are shown in upper case
				return shippingAddress.get(fieldName).toUpperCase();
			} else {
				return shippingAddress.get(fieldName);
			}
		}
		return null;
	}

	/**
	 * A fixed view type of 1 for this card.
	 */
	@Override public final int getItemViewType() {
		return 1;
	}

	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		DeliveryViewHolder holder = new DeliveryViewHolder(LayoutInflater.from(activity).inflate(R.layout.binder_deliver_to_and_payment_options, viewGroup, false));
		String shippingString = null;

		Map<String, String> shippingAddress = subscriptionInfo.shippingAddress;
		if (shippingAddress != null) {
			for (Map.Entry<String, String> entry : shippingAddress.entrySet()) {
				if (entry.getValue() != null) {
					String curVal = entry.getValue();
				}
			}
		}

		// Without an address, a format or display groups, shippingString stays null and the
		// address row is hidden.
		if (subscriptionInfo.shippingAddress != null && !subscriptionInfo.shippingAddress.isEmpty() && addressFormat.display_fields != null && addressFormat.display_fields.shipping != null && addressFormat.display_fields.shipping.groups != null) {
			StringBuilder shipping = new StringBuilder("");
			for (Group currentGroup : addressFormat.display_fields.shipping.groups) {
				String formattedStr = "";
				// Only groups of type "fields" with at least one field produce a line; every other
				// group adds nothing.
				if ("fields".equals(currentGroup.type) && currentGroup.fields != null && !currentGroup.fields.isEmpty()) {
					// A single field gives the line as it is. Several fields are joined with ", "
					// after empty ones are dropped. Example: groups ["street"] and ["city",
					// "state", "zip"], with street "1 Main St", city "Austin", state "tx" and no
					// zip, give the lines "1 Main St" and "Austin, TX".
					if (currentGroup.fields.size() == 1) {
						formattedStr = formatAddressField(currentGroup.fields.get(0), subscriptionInfo.shippingAddress);
						if (TextUtils.isEmpty(formattedStr)) {
							formattedStr = "";
						}
					} else {
						ArrayList<String> lineArray = new ArrayList<>();
						for (int i = 0; i < currentGroup.fields.size(); i++) {
							String field = formatAddressField(currentGroup.fields.get(i), subscriptionInfo.shippingAddress);
							if (!TextUtils.isEmpty(field)) {
								lineArray.add(field);
							}
						}
						formattedStr = TextUtils.join(", ", lineArray);
					}
				}

				// Append line (if not empty)
				if (!TextUtils.isEmpty(formattedStr)) {
					shipping.append(formattedStr);
					shipping.append("\n");
				}
			}
			// Each kept line ends in a newline, and trim removes the last one, so the example
			// becomes "1 Main St\nAustin, TX".
			shippingString = shipping.toString().trim();
		}

		// Show the shipping address only when there is one
		if (!TextUtils.isEmpty(shippingString)) {
			holder.shippingAddressInput.getEditText().setText(shippingString);
			holder.deliverToView.setVisibility(View.VISIBLE);
			holder.shippingAddressInput.setVisibility(View.VISIBLE);
		} else {
			holder.deliverToView.setVisibility(View.GONE);
			holder.shippingAddressInput.setVisibility(View.GONE);
		}

		// Payment options are shown if there is a price option or a stored card
		boolean gonePaymentOptions = true;
		// The price row needs both a price and a currency code. Its text cannot be edited, and a
		// tap sends code 22.
		if (subscriptionInfo.selectedOption != null && subscriptionInfo.selectedOption.price != null && subscriptionInfo.selectedOption.currencyCode != null) {
			holder.upToInput.setText(activity.getString(R.string.up_to_x, android.support.v4.media.f_2.i(subscriptionInfo.selectedOption.price.doubleValue(), subscriptionInfo.selectedOption.currencyCode)));
			holder.upToInput.getEditText().setKeyListener(null);

			holder.upToInput.setOnClickListener(new DispatchClickListener(this, 22));
			gonePaymentOptions = false;
		}

		// The card row needs both the last four digits and the brand; the brand picks the icon on
		// the left.
		if (subscriptionInfo.payment != null && !TextUtils.isEmpty(subscriptionInfo.payment.last4) && !TextUtils.isEmpty(subscriptionInfo.payment.brand)) {
			holder.creditCardInput.setText(activity.getString(com.soltator.checkout.R.string.ending_in, subscriptionInfo.payment.last4));
			holder.creditCardInput.setCompoundDrawableLeft(CardBrandIcons.forBrand(subscriptionInfo.payment.brand));
			gonePaymentOptions = false;
		}
		// The payment section is hidden only when neither the price row nor the card row was
		// filled.
		holder.paymentOptionsView.setVisibility(gonePaymentOptions ? View.GONE : View.VISIBLE);

		// Listeners are set even when their rows are hidden. As the price row, neither field can be
		// typed into, so a tap reaches its click listener.
		holder.shippingAddressInput.getEditText().setKeyListener(null);
		holder.creditCardInput.getEditText().setKeyListener(null);
		// The address and card rows both dispatch code 27, through different listener classes, and
		// the cancel-membership row sends 26.
		holder.shippingAddressInput.setOnClickListener(new DispatchingClickListener(this, 27));
		holder.creditCardInput.setOnClickListener(new ClickDispatcher(this, 27));
		holder.cancelMembershipView.setOnClickListener(new MultiClickListener(this, 26));

		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DeliveryViewHolder viewHolder = (DeliveryViewHolder) holder;

		// Same condition as at holder creation; without a price the earlier text stays.
		if (subscriptionInfo.selectedOption != null && subscriptionInfo.selectedOption.price != null && subscriptionInfo.selectedOption.currencyCode != null) {
			viewHolder.upToInput.setText(activity.getString(R.string.up_to_x, android.support.v4.media.f_2.i(subscriptionInfo.selectedOption.price.doubleValue(), subscriptionInfo.selectedOption.currencyCode)));
		}
	}

	public static final class DeliveryViewHolder extends RecyclerView.ViewHolder {

		public final View deliverToView;
		public final TextInputLayoutWithEditText shippingAddressInput;
		public final View paymentOptionsView;
		public final TextInputLayoutWithEditText upToInput;
		public final TextInputLayoutWithEditText creditCardInput;
		public final View cancelMembershipView;

		public DeliveryViewHolder(View view) {
			// Views are looked up once per holder, and the binder then touches only these
			// references.
			super(view);

			deliverToView = view.findViewById(R.id.deliver_to);
			shippingAddressInput = view.findViewById(R.id.shipping_address);
			paymentOptionsView = view.findViewById(R.id.payment_options);
			upToInput = view.findViewById(R.id.up_to);
			creditCardInput = view.findViewById(R.id.credit_card_info);
			cancelMembershipView = view.findViewById(R.id.cancel_membership);
		}
	}
}
