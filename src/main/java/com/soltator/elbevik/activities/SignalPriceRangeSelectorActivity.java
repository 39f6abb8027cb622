/*
 * Lets the user pick a per-bottle price range on a two-thumb slider inside a bottom sheet that
 * finishes the activity when hidden. FilterBuilder.getPriceRange(false) supplies the slider limits
 * and the defaults, which ErrorParser.sliderFromPrice turns into starting thumb positions.
 * getMinPrice and getMaxPrice map thumb positions back to prices through
 * ErrorParser.priceFromSlider, and setSpendText writes the formatted pair into the header. Thumb
 * changes and the done button are handled by TaggedCallback and ClickDispatcher.
 */
package com.soltator.elbevik.activities;
import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.compat.TaggedCallback;
import app.checkout2.ClickDispatcher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import io.apptik.widget.MultiSlider;

import filters.FilterBuilder;

import locale.LocaleProvider;

import errors.ErrorParser;

public class SignalPriceRangeSelectorActivity extends BaseActivity {

	public static final int NO_VALUE = 0;

	public PriceRange priceRange;
	public TextView headerView;
	public MultiSlider priceSlider;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signal_price_range_selector);
		getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

		final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(findViewById(R.id.container));
		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override public void onStateChanged(View bottomSheet, int newState) {
				if(newState == BottomSheetBehavior.STATE_HIDDEN) supportFinishAfterTransition();
			}

			@Override public void onSlide(View bottomSheet, float slideOffset) {
			}
		});

		headerView = (TextView) findViewById(R.id.header);
		priceSlider = (MultiSlider) findViewById(R.id.price_range_seek_bar);

		priceRange = FilterBuilder.getPriceRange(false);
		// Without a price range the slider and header keep their layout state, yet the thumb
		// listener and done button below are still attached.
		if (priceRange != null) {
			float minTicks = priceRange.defaults.minimum;
			float maxTicks = priceRange.defaults.maximum;

			priceSlider.setMin(priceRange.price_range.minimum, true, true);
			priceSlider.setMax(priceRange.price_range.maximum, true, true);
			priceSlider.getThumb(0).setValue(ErrorParser.sliderFromPrice(priceRange, minTicks));
			priceSlider.getThumb(1).setValue(ErrorParser.sliderFromPrice(priceRange, maxTicks));
			// Prices are rounded to whole units before formatting, e.g. 14.6 becomes 15, using the
			// range's currency and the current locale.
			setSpendText(ErrorParser.formatPrice(Math.round(getMinPrice()), priceRange.currency,
							LocaleProvider.getInstance().getLocale(), priceRange),
					ErrorParser.formatPrice(Math.round(getMaxPrice()), priceRange.currency,
							LocaleProvider.getInstance().getLocale(), priceRange));

		}
		priceSlider.setOnThumbValueChangeListener(new TaggedCallback(this, 29));

		findViewById(R.id.done).setOnClickListener(new ClickDispatcher(this, 23));
	}

	public final void setSpendText(String minPrice, String maxPrice) {
		headerView.setText(getString(R.string.i_usually_spend_x_to_y_per_bottle, minPrice, maxPrice));
	}

	/**
	 * Thumb 1 is the upper bound and thumb 0 the lower, matching how onCreate seeds them from the
	 * defaults.
	 */
	public final float getMaxPrice() {
		return ErrorParser.priceFromSlider(priceRange, priceSlider.getThumb(1).getValue());
	}

	public final float getMinPrice() {
		return ErrorParser.priceFromSlider(priceRange, priceSlider.getThumb(0).getValue());
	}
}
