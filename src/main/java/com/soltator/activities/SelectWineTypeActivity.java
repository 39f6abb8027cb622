/*
 * Shows a list of wine types, passes any wine_type extra to WineTypeAdapter and slides out on
 * close; taps go to WineTypeItemClickListener.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import app.ui.WineTypeAdapter;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.views.ViewUtils;

import app.campaign2.DateFormatHelper;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectWineTypeActivity extends BaseFragmentActivity {
	public ListView wineListView;
	public WineTypeAdapter wineTypeAdapter;

	@Override
	public final void handleJsonResponse(JSONObject jsonobject, boolean failed) {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_winetype);
		this.wineListView = (ListView) this.findViewById(R.id.listViewSelectVintage);
		this.wineListView.setOnItemClickListener(new WineTypeItemClickListener(this));

		if (this.getIntent().hasExtra("wine_type")) {
			WineType wineType = (WineType) this.getIntent().getSerializableExtra("wine_type");
			this.wineTypeAdapter = new WineTypeAdapter(this, wineType);
		} else {
			// Without the extra, the adapter gets no preselected type.
			this.wineTypeAdapter = new WineTypeAdapter(this, null);
		}

		this.wineListView.setAdapter(this.wineTypeAdapter);
		this.wineTypeAdapter.notifyDataSetChanged();
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);
	}

	/**
	 * Replaces the default exit animation with a left-to-right slide, called right after
	 * super.finish().
	 */
	@Override
	public final void finish() {
		super.finish();
		// Reading the shared format makes sure its holder class is initialised.
		SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
		this.overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The up button goes through finish(), so it gets the same slide animation.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
