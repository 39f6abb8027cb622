/*
 * Shows a report-submitted confirmation laid out as a bottom sheet under a transparent status bar;
 * hiding the sheet, for example by dragging it away, finishes the activity. Taps on the clickable
 * container and the done button go to MultiClickListener and ActionClickListener, each built with
 * this activity and a fixed number, so their effect lives in those classes.
 */
package com.soltator.elbevik.activities;
import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.View;

import app.checkout.MultiClickListener;
import app.solbenor.ActionClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.R;

public class ReportSubmittedActivityWithBottomSheetBehaviour extends BaseActivity {

	public static final int NO_VALUE = 0;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_submitted_with_bottom_sheet_behaviour);
		getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

		final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(findViewById(R.id.container));
		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override public void onStateChanged(View bottomSheet, int newState) {
				// Only the hidden state closes the screen; collapsed, expanded or dragging states
				// leave it open.
				if(newState == BottomSheetBehavior.STATE_HIDDEN) supportFinishAfterTransition();
			}

			@Override public void onSlide(View bottomSheet, float slideOffset) {
			}
		});

		findViewById(R.id.clickable_container).setOnClickListener(new MultiClickListener(this, 24));

		findViewById(R.id.done).setOnClickListener(new ActionClickListener(this, 28));
	}
}
