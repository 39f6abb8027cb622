/*
 * Shows the subscription success screen. It inflates the layout by hand and checks that every
 * expected view exists, then builds a binding from the five views it uses. Next it reads the
 * subscription id, address data, currency, optional mixed case and selected option from the
 * intent, and fills in the welcome text, the two click listeners, the order summary and the
 * delivery and payment section. It finishes by recording the subscription in preferences.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import checkout.CartState;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.OrderSummaryBinder;
import databinding.ActivityWineClubSubscriptionSuccessBinding;
import databinding.DeliveryPaymentContainerBinding;
import app.dispatch4.DispatchRunnable;
import app.checkout.IxdaTixProfileClickListener;
import app.checkout.IxdaTixUppClickListener;
import app.net.interceptors.SessionManager;
import androidx.viewbinding.ViewBindings;

public class IxdaTixSubscriptionSuccessActivity extends BaseActivity {


	public static final int DEFAULT_INDEX = 0;

	/**
	 * Set only when the intent carries "mixed_case"; while it stays null, the order summary is not
	 * bound.
	 */
	public MixedCaseWithCosts mixedCase;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent so that every required view can be checked before it becomes
		// the content view.
		final View root = getLayoutInflater().inflate(R.layout.activity_wine_club_subscription_success, null, false);

		// Every view the layout needs has to be present; a missing one fails with its resource name
		requireView(root, R.id.activated_card_view);
		requireView(root, R.id.blur_card_view);
		final FrameLayout confettiContainer = (FrameLayout) requireView(root, R.id.confetti_container);
		requireView(root, R.id.container);
		DeliveryPaymentContainerBinding.bind(requireView(root, R.id.content_delivery_payment_container));
		requireView(root, R.id.delivery_card_view);
		final MaterialCardView manageCardView = (MaterialCardView) requireView(root, R.id.manage_card_view);
		requireView(root, R.id.manage_desc);
		requireView(root, R.id.manage_title);
		requireView(root, R.id.matching);
		requireView(root, R.id.nested_scroll_view);
		requireView(root, R.id.sub_activated);
		requireView(root, R.id.thank_you_container);
		final Button updateTasteProfile = (Button) requireView(root, R.id.update_taste_profile);
		final TextView welcome = (TextView) requireView(root, R.id.welcome);
		final View yourFirstBox = requireView(root, R.id.your_first_box);
		// These lookups search only inside your_first_box, so each of these views has to be a
		// descendant of it, not just somewhere in the layout.
		requireView(yourFirstBox, R.id.mixed_case_content);
		requireView(yourFirstBox, R.id.shipping);
		requireView(yourFirstBox, R.id.shipping_price);
		requireView(yourFirstBox, R.id.subject_to_availability);
		requireView(yourFirstBox, R.id.tax);
		requireView(yourFirstBox, R.id.tax_price);
		requireView(yourFirstBox, R.id.total);
		requireView(yourFirstBox, R.id.total_price);
		requireView(yourFirstBox, R.id.welcome_offer);
		requireView(yourFirstBox, R.id.welcome_offer_amount);
		requireView(yourFirstBox, R.id.welcome_offer_background);
		requireView(yourFirstBox, R.id.welcome_offer_group);
		requireView(yourFirstBox, R.id.your_first_box_title);

		// The root element of the layout has to be a CoordinatorLayout, or this cast throws a
		// ClassCastException.
		final CoordinatorLayout rootLayout = (CoordinatorLayout) root;
		final ActivityWineClubSubscriptionSuccessBinding binding = new ActivityWineClubSubscriptionSuccessBinding(rootLayout,
			confettiContainer, manageCardView, updateTasteProfile, welcome);
		setContentView(rootLayout);

		// When the extra is absent, the id is 0, and that value goes unchanged to both click
		// listeners and the delivery section.
		final long ixdaTixId = getIntent().getLongExtra("wine_club_id", 0);
		final AddressFormat addressFormat = (AddressFormat) getIntent().getSerializableExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
		final CartState addressIntentData = (CartState) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
		final String currencyCode = getIntent().getStringExtra("CurrencyCode");
		if (getIntent().hasExtra("mixed_case")) {
			mixedCase = (MixedCaseWithCosts) getIntent().getSerializableExtra("mixed_case");
		}

		// Stays null when the extra is absent; bindOrderSummary then receives null for the option.
		final IxdaTixOptions selectedOption = getIntent().hasExtra("ARG_SELECTED_OPTION") ?
			(IxdaTixOptions)getIntent().getSerializableExtra("ARG_SELECTED_OPTION") :
			null;

		// Posted instead of run right away, so it runs on a later pass of the main thread's
		// message loop, after onCreate has returned.
		confettiContainer.post(new DispatchRunnable(17, this, binding));

		// The personalised greeting with the stored first name (an empty string if none is stored)
		// is shown only once profile_modified is true; otherwise the generic greeting is used.
		if(preferences.getBoolean("profile_modified", false)) {
			welcome.setText(getString(R.string.wine_club_sub_welcome, preferences.getString("pref_key_first_name", "")));
		} else {
			welcome.setText(R.string.wine_club_sub_welcome_unregistered);
		}

		manageCardView.setOnClickListener(new IxdaTixProfileClickListener(this, ixdaTixId));
		updateTasteProfile.setOnClickListener(new IxdaTixUppClickListener(this,ixdaTixId));

		if (mixedCase != null) {
			// Looks up your_first_box again, the same view whose children were already checked
			// above.
			OrderSummaryBinder.bindOrderSummary(mixedCase, findViewById(R.id.your_first_box), selectedOption);
		}

		// The section is built and bound straight away, and no reference to it is kept.
		new DeliveryPaymentSection(this,
			SessionManager.getCountryCode(),
			currencyCode,
			null,
			ixdaTixId,
			addressFormat,
			findViewById(R.id.content_delivery_payment_container),
			addressIntentData,
			null,
			true,
			this.featureFlags)
			.bindState(false);

		// Comes last in onCreate, so the flag is written only if all the setup above ran without
		// throwing.
		android.support.v4.media.a_2.n(preferences, "WINE_CLUB_SUBSCRIBED", true);
	}

	/**
	 * Searches root's descendants by id. A missing view causes a NullPointerException whose
	 * message carries the full resource name, in the package:id/name form, so the absent view can
	 * be identified.
	 */
	private static View requireView(final View root, final int id) {
		final View found = ViewBindings.findChildViewById(root, id);
		if (found == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
		}
		return found;
	}

}
