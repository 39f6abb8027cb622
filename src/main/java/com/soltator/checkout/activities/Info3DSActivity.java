/*
 * Static explanation of 3DS secure payments. It inflates the layout, checks each required child
 * view and throws if one is missing, naming its resource. It then installs the layout's toolbar as
 * the action bar with a close icon. The home button finishes the screen.
 */
package com.soltator.checkout.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.views.ViewUtils;

import androidx.viewbinding.ViewBindings;

public class Info3DSActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		@SuppressLint("InflateParams") View _view = getLayoutInflater().inflate(R.layout.info_3ds_activity, null, false);
		// id is reassigned before each lookup, so when one fails it holds the missing view's id
		// for the exception below.
		int id = R.id.heading_secure_payments;
		TextView headingSecurePayments = (TextView) ViewBindings.findChildViewById(_view, id);
		if (headingSecurePayments != null) {
			id = R.id.icon_3ds;
			ImageView icon3ds = (ImageView) ViewBindings.findChildViewById(_view, id);
			if (icon3ds != null) {
				id = R.id.toolbar;
				Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(_view, id);
				if (toolbar != null) {
					id = R.id.what_do_i_do;
					TextView whatDoIDo = (TextView) ViewBindings.findChildViewById(_view, id);
					if (whatDoIDo != null) {
						id = R.id.what_do_i_do_3ds_description;
						TextView whatDoIDo3dsDescription = (TextView) ViewBindings.findChildViewById(_view, id);
						if (whatDoIDo3dsDescription != null) {
							id = R.id.what_does_this_mean;
							TextView whatDoesThisMean = (TextView) ViewBindings.findChildViewById(_view, id);
							if (whatDoesThisMean != null) {
								id = R.id.what_does_this_mean_3ds_description;
								TextView whatDoesThisMean3dsDescription = (TextView) ViewBindings.findChildViewById(_view, id);
								if (whatDoesThisMean3dsDescription != null) {
									ConstraintLayout rootView = (ConstraintLayout) _view;

									setContentView(rootView);

									// Making the toolbar the action bar routes its home button to
									// onOptionsItemSelected.
									setSupportActionBar(toolbar);
									ActionBar actionbar = getSupportActionBar();
									if (actionbar != null) {
										actionbar.setHomeButtonEnabled(true);
										actionbar.setDisplayHomeAsUpEnabled(true);
										// A close icon replaces the default up arrow.
										actionbar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
										ViewUtils.setActionBarTypeface(this);
									}

									return;
								}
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

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's close button leaves the screen without setting a result.
		if(android.R.id.home == item.getItemId()) {
			supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
