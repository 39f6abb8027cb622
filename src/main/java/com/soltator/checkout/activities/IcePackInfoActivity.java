/*
 * Offers ice packs for a cart. It inflates the layout, checks each required child view in turn and
 * throws if one is missing, naming its resource. It finishes without a result when there are no
 * extras or the cart has no ice_pack_option_amount. Otherwise it labels the add button with either
 * a plain text or a formatted price.
 */
package com.soltator.checkout.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;

import app.checkout.MultiClickListener;
import app.campaign2.CartRepository;
import locale.LocaleProvider;
import androidx.viewbinding.ViewBindings;

public class IcePackInfoActivity extends BaseActivity {

	public static final int NO_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		@SuppressLint("InflateParams") View _view = getLayoutInflater().inflate(R.layout.activity_ice_pack_info, null, false);
		// id is reassigned before each lookup, so when one fails it holds the missing view's id
		// for the exception below.
		int id = R.id.add_ice_pack;
		TextView addIcePack = (TextView) ViewBindings.findChildViewById(_view, id);
		if (addIcePack != null) {
			id = R.id.background;
			View background = ViewBindings.findChildViewById(_view, id);
			if (background != null) {
				id = R.id.description;
				TextView description = (TextView) ViewBindings.findChildViewById(_view, id);
				if (description != null) {
					id = R.id.no_thanks;
					TextView noThanks = (TextView) ViewBindings.findChildViewById(_view, id);
					if (noThanks != null) {
						id = R.id.title;
						TextView title = (TextView) ViewBindings.findChildViewById(_view, id);
						if (title != null) {
							id = R.id.title_constraint_top;
							View titleConstraintTop = ViewBindings.findChildViewById(_view, id);
							if (titleConstraintTop != null) {
								ConstraintLayout rootView = (ConstraintLayout) _view;


								setContentView(rootView);
								Bundle bundle = getIntent().getExtras();
								// Without extras there is no cart id, so the screen closes at
								// once.
								if (bundle == null) {
									this.supportFinishAfterTransition();
									return;
								}

								// Bundle.getLong returns 0 when the key is absent.
								CartBackend cart = CartRepository.getCart(bundle.getLong("ARG_SHOPPING_CART_ID"));
								if(cart.ice_pack_option_amount == null) {
									supportFinishAfterTransition();
									return;
								}

								noThanks.setOnClickListener(new MultiClickListener(this, 0));

								// An amount of 0 shows the plain add_ice_packs text. Any other
								// amount is formatted with the cart currency and the current
								// locale and inserted into add_ice_packs_for_.
								if(cart.ice_pack_option_amount.intValue() == 0) {
									addIcePack.setText(R.string.add_ice_packs);
								} else {
									addIcePack.setText(getString(R.string.add_ice_packs_for_, TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(), cart.currency, LocaleProvider.getInstance().getLocale())));
								}
								addIcePack.setOnClickListener(new com.stripe.android.view.a_2(20, this, cart));
								return;
							}
						}
					}
				}
			}
		}
		// Reached only when one of the lookups above returned null.
		String missingId = _view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
