/*
 * Shows one image full screen as the target of a shared-element transition, with an optional
 * wishlist toggle and checkout price. The enter transition is postponed until Picasso finishes
 * loading "image_url" with rounded corners. On a load error with "local_image" set, the bitmap is
 * read from that same path instead. A ShareableVintage passed as "model" carries the ids and price
 * data. The wishlist toggle appears only when the vintage with that id is in the local database,
 * and the checkout view only when a checkout price, a vintage id and a price of type vc or xdo are
 * all present.
 */
package com.soltator.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.helpers.BitmapFromFile;

import androidx.core.view.ViewCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;

import app.campaign2.BandSource;
import app.campaign2.UserVintageUtils;

import app.database.DatabaseHelper;

import app.listeners2.WishlistToggleListener;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

public class ShowImageActivity extends BaseActivity {

	/**
	 * Immutable value passed through the Intent as a Serializable. Each non-transient field's type
	 * must itself be serializable, or putting it in the Intent fails.
	 */
	public static final class ShareableVintage implements Serializable {

		public final PriceAvailabilityBackend priceAvailability;

		public final CheckoutPriceBackend checkoutPrice;
		public final Long				 vintageId;
		public final Long				 userVintageId;
		public final Long				 shopId;
		public final Long				 priceAvailabilityId;
		public final String				 currency;
		public final BandSource 			priceInfo;
		public final Long 				userId;
		public final String				 label;

		/**
		 * Arguments come in a different order from the field declarations (checkoutPrice fourth,
		 * userId sixth), so callers must follow this signature.
		 */
		public ShareableVintage(PriceAvailabilityBackend priceAvailability, Long vintageId, Long userVintageId,
				CheckoutPriceBackend checkoutPrice, Long shopId, Long userId, String label,
				Long priceAvailabilityId, String currency, BandSource priceInfo) {
			this.priceAvailability = priceAvailability;
			this.vintageId = vintageId;
			this.userVintageId = userVintageId;
			this.checkoutPrice = checkoutPrice;
			this.shopId = shopId;
			this.userId = userId;
			this.label = label;
			this.priceAvailabilityId = priceAvailabilityId;
			this.currency = currency;
			this.priceInfo = priceInfo;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.show_image);

		getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		final ImageView imageView = (ImageView) findViewById(R.id.imageview);
		// This name must match the shared element name set by the launching activity for the
		// transition to animate.
		ViewCompat.setTransitionName(imageView, "EXTRA_IMAGE");
		// Postponed so the zoom starts only once the image is ready; both load callbacks below
		// restart it.
		supportPostponeEnterTransition();

		Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.thumbnail_overshoot_zoom);
		getWindow().setSharedElementEnterTransition(transition);

		final String imageUrl = getIntent().getStringExtra("image_url");
		// Defaults to true; false adds NO_STORE, so the loaded image is not kept in Picasso's
		// memory cache.
		final boolean cached = getIntent().getBooleanExtra("cached", true);
		final boolean localImage = getIntent().getBooleanExtra("local_image", false);

		final ShareableVintage model = (ShareableVintage) getIntent().getSerializableExtra("model");

		final RoundedTransformationBuilder roundedCornersBuilder = new RoundedTransformationBuilder();
		// A radius of 10 with oval off gives a rounded rectangle rather than a circle.
		roundedCornersBuilder.cornerRadius(10.0F);
		roundedCornersBuilder.oval(false);
		Transformation circleTransform = roundedCornersBuilder.build();
		RequestCreator loader = Picasso.get().load(imageUrl);

		if (!cached) {
			loader.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
		}
		loader.transform(circleTransform);
		loader.noFade();
		// fit waits for the ImageView to be laid out and resizes the image to its bounds.
		loader.fit();
		loader.into(imageView, new Callback() {
			@Override
			public void onError(Exception e) {
				// The fallback runs only for local images; if the file gives no bitmap, the view
				// keeps what it had.
				if(localImage) {
					final Bitmap bitmapFromPath = BitmapFromFile.getBitmapFromPath(imageUrl);
					if (bitmapFromPath != null) {
						imageView.setImageBitmap(bitmapFromPath);
					}
				}
				// Started on error as well as on success, so a failed load still lets the screen
				// appear.
				supportStartPostponedEnterTransition();
			}

			@Override
			public void onSuccess() {
				supportStartPostponedEnterTransition();
			}
		});

		findViewById(R.id.imageview).setOnClickListener(new com.google.android.material.textfield.c_2(this, 16));
		ToggleButton wishlistBtn = (ToggleButton) findViewById(R.id.wish_list);
		// Without a model or a vintage id, the toggle stays hidden.
		if (model != null && model.vintageId != null) {
			final UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(model.userVintageId);
			final Vintage vintage = DatabaseHelper.getVintageDao().load(model.vintageId);

			// Visible only when the vintage row was found in the local database.
			wishlistBtn.setVisibility(vintage != null ? View.VISIBLE : View.GONE);
			if (vintage != null) {
				// The starting state comes from the stored user vintage for this vintage id,
				// before the listener is attached, so setting it does not fire the listener.
				wishlistBtn.setChecked(UserVintageUtils.isWishlisted(UserVintageUtils.findByVintageId(vintage.getId()), vintage));
				wishlistBtn.setOnCheckedChangeListener(new WishlistToggleListener(vintage, model, userVintage));
			}
		} else {
			wishlistBtn.setVisibility(View.GONE);
		}

		FancyPriceView checkout = (FancyPriceView) findViewById(R.id.checkout);
		// Each part of the chain is null-checked in order before the price type is read, so a
		// missing link hides the checkout view.
		if (model != null && model.checkoutPrice != null && model.vintageId != null && model.priceAvailability != null &&
				model.priceAvailability.price != null &&
				(PriceAvailabilityType.vc.equals(model.priceAvailability.price.type) ||
						PriceAvailabilityType.xdo.equals(model.priceAvailability.price.type))) {
			checkout.setPrice(model.checkoutPrice);
			checkout.setVisibility(View.VISIBLE);
			checkout.setOnClickListener(new com.stripe.android.view.a_2(5, this, model));
		} else {
			checkout.setVisibility(View.GONE);
		}
	}
}
