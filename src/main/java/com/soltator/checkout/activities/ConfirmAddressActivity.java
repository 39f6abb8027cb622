/*
 * Shows an address passed in the launching intent in a read-only field, together with field errors
 * parsed from a JSON extra, and lets the user confirm it or go back to edit it. Confirming is the
 * only path that calls setResult(RESULT_OK) before finishing. Editing, the back press and the home
 * button finish without setting a result, so the caller gets Android's default cancelled result.
 * Each exit logs a cart event through CartTracking using the cart that onCreate loads from
 * CartRepository.
 */
package com.soltator.checkout.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;

import com.google.gson.Gson;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.ActivityConfirmAddressBinding;

import java.util.List;

import address.FieldErrorViewModel;
import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.campaign2.ViewModelHelper;
import app.checkout3.CartTracking;
import app.checkout3.CheckoutAnalytics;
import com.google.gson.reflect.TypeToken;
import com.soltator.jsonModels.address.FieldError;

public class ConfirmAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Loaded in onCreate only when the ARG_SHOPPING_CART_ID extra is present; otherwise it stays
	 * null and is passed as null to every tracking call.
	 */
	public CartBackend cart;
	public String eventDetail;
	public ActivityConfirmAddressBinding binding;

	/**
	 * Read from ARG_IS_SHIPPING, defaulting to false, and used only to choose the "Shipping info"
	 * or "Billing info" label for the edit analytics.
	 */
	public boolean  isShipping = false;

	/**
	 * Default for the cart id lookup. It is only read after hasExtra has confirmed the key, so it
	 * never reaches CartRepository in practice.
	 */
	public static final int                   NO_VALUE          = 0;

	@Override
	public final void onBackPressed() {

		// A back press logs the same EDIT event as the edit button, so leaving this way is
		// recorded as choosing to edit.
		CartTracking.logCartEvent(cart,
						EventTracker.EventName.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT,
						"Type",
						this.eventDetail);
		CheckoutAnalytics
						.trackBackPressed("Address Confirmation",
										this.getIntent().getStringExtra("ARG_LAUNCHED_FROM"),
										this.cart);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The address field cannot be typed into, so tapping it acts as a back press.
		if (v.getId() == R.id.address_info) {
			this.onBackPressed();
		} else if (v.getId() == R.id.continue_with_this_address) {
			CartTracking.logCartEvent(cart,
							EventTracker.EventName.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM,
							"Type",
							this.eventDetail);
			// The result must be set before finishing, or the caller would receive the default
			// cancelled result.
			this.setResult(Activity.RESULT_OK);
			this.supportFinishAfterTransition();
		} else if (v.getId() == R.id.edit_address) {
			CheckoutAnalytics
							.trackEditPressed("Address Confirmation",
											this.isShipping ? "Shipping info"
															: "Billing info",
											this.cart);
			CartTracking.logCartEvent(cart,
							EventTracker.EventName.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT,
							"Type",
							this.eventDetail);
			// No result is set here, so the caller sees the same cancelled outcome as after a back
			// press.
			this.supportFinishAfterTransition();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityConfirmAddressBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		if (getSupportActionBar()!=null) {
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setHomeButtonEnabled(true);
		}
		ViewUtils.setActionBarTypeface(this);
		CheckoutAnalytics.trackScreenOpened();
		this.isShipping = getIntent().getBooleanExtra("ARG_IS_SHIPPING", false);

		if (getIntent().hasExtra("ARG_SHOPPING_CART_ID")) {
			this.cart = CartRepository.getCart(getIntent().getLongExtra(
							"ARG_SHOPPING_CART_ID", NO_VALUE));
		}


		// Clears any stale error rows before the observer below fills the container from the
		// posted list.
		binding.containerErrorFields.removeAllViews();

		final EditText editText = binding.addressInfo.getEditText();
		if (editText != null) {
			binding.addressInfo.getEditText()
							.setText(getIntent().getStringExtra("ARG_DISPLAY_ADDRESS"));
			// A null key listener blocks typing but keeps the text visible and the view clickable.
			binding.addressInfo.getEditText().setKeyListener(null);
		}
		binding.addressInfo.setOnClickListener(this);
		binding.continueWithThisAddress.setOnClickListener(this);
		binding.editAddress.setOnClickListener(this);

		ViewModelHelper.getInstance();
		FieldErrorViewModel viewModel = new ViewModelProvider(this).get(FieldErrorViewModel.class);

		// The observer is attached before the list is posted, so the posted value is delivered to
		// it.
		viewModel.fieldErrors.observe(this, new o_2(this, 16));
		String errorList = getIntent().getStringExtra("ARG_VALIDATE_FIELD_ERROR_LIST");
		List list = null;

		// If the JSON is malformed, the exception is only logged and list stays null. A null extra
		// also gives null from Gson, and null is still posted below.
		try {
			list = new Gson().fromJson(errorList,
							new TypeToken<List<FieldError>>() {}.getType());
		} catch (Exception e) {
			String tag = viewModel.tag;
			android.support.v4.media.c_2.j("JSON Exception while reading FieldError ", e.getMessage(), tag);
		}
		// postValue hands the value to the main thread, so the observer runs after onCreate
		// returns.
		viewModel.fieldErrors.postValue(list);

	}



	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// Logs the same events as onBackPressed but leaves through supportFinishAfterTransition
		// instead of super.onBackPressed.
		if (itemId == android.R.id.home) {
			CartTracking.logCartEvent(cart,
							EventTracker.EventName.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT,
							"Type",
							this.eventDetail);
			CheckoutAnalytics
							.trackBackPressed("Address Confirmation",
											this.getIntent().getStringExtra("ARG_LAUNCHED_FROM"),
											this.cart);
			supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
