/*
 * Shows a list of vintage years for a wine. When the mask vintage's masks contain ">0", it returns
 * an empty year to the caller at once. onCreate gathers the vintage, vintage type, local wine id,
 * wine type and mask vintage from the extras. It then builds the year list either from that mask
 * vintage or as 0 followed by every year from now back to 1790. Taps on the list go to
 * VintageItemClickListener.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import app.ui.VintageYearAdapter;

import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import app.listeners2.VintageItemClickListener;

import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import network.NetworkUtils;

import soltator.web.app.R;

public class SelectVintageActivity extends BaseFragmentActivity {
	public SharedPreferences preferences;
	public ListView vintageList;
	public VintageYearAdapter vintageAdapter;
	public String vintageName;
	public ArrayList vintageYears = new ArrayList();
	public Vintage vintage;
	public long localWineId;
	public VintageType vintageType;
	public Vintage maskVintage;
	public WineType wineType = null;

	@Override
	public final void handleJsonResponse(JSONObject jsonobject, boolean failed) {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getExtrasBundle();

		// The vintage type comes first from the stored vintage's local wine; the VINTAGE_TYPE
		// extra is used only when that gives nothing.
		if (bundle.containsKey("vintage_id")) {
			vintage = DatabaseHelper.getVintageDao2().load(bundle.getLong("vintage_id"));

			if (vintage != null && vintage.getLocal_wine() != null) {
				vintageType = vintage.getLocal_wine().getVintage_type();
			}
		}

		if (vintageType == null) {
			if (bundle.containsKey("VINTAGE_TYPE")) {
				vintageType = (VintageType) bundle.getSerializable("VINTAGE_TYPE");
			}
		}

		if (bundle.containsKey("local_wine_id")) {
			localWineId = bundle.getLong("local_wine_id", 0);
		}

		if (bundle.containsKey("wine_type")) {
			wineType = (WineType) bundle.getSerializable("wine_type");
		}

		if (bundle.containsKey("ARG_VINTAGE_ID_FOR_MASK")) {
			long vintageId = bundle.getLong("ARG_VINTAGE_ID_FOR_MASK");
			this.maskVintage = DatabaseHelper.getVintageDao2().load(vintageId);
		}

		this.setContentView(R.layout.select_vintage);

		this.preferences = this.getSharedPreferences("wine_list", 0);
		this.vintageName = this.getIntent().getStringExtra("vintage_name");
		this.vintageList = (ListView) this.findViewById(R.id.listView);

		this.vintageList.setOnItemClickListener(new VintageItemClickListener(this));

		if (this.maskVintage != null) {
			ArrayList arrayList = NetworkUtils.getVintageMasks(this.maskVintage);

			// A ">0" mask returns an empty vintage_year together with the local wine id and wine
			// type, then finishes. The rest of onCreate still runs and fills the list.
			if (arrayList != null && arrayList.contains(">0")) {
				Intent newIntent = new Intent();
				newIntent.putExtra("vintage_year", "");
				newIntent.putExtra("local_wine_id", this.localWineId);
				newIntent.putExtra("wine_type", this.wineType);

				this.setResult(Activity.RESULT_OK, newIntent);
				this.supportFinishAfterTransition();
			}
			this.vintageYears = NetworkUtils.getVintageYears(arrayList);
		} else {

			// Without a mask, the list starts with 0 and then counts down from the current year to
			// 1790, so a current year Y gives Y − 1789 years after the 0.
			this.vintageYears.add(0);
			for (int firstYear = 1790, currentYear = Calendar.getInstance().get(Calendar.YEAR); currentYear >= firstYear; currentYear--) {
				this.vintageYears.add(currentYear);
			}
		}
		this.vintageAdapter = new VintageYearAdapter(this, this.vintageYears, this.vintageName);

		// A non-empty vintage name is saved under vintage_year in the wine_list preferences.
		if (!TextUtils.isEmpty(this.vintageName)) {
			this.preferences.edit().putString("vintage_year", this.vintageName).apply();
		}

		this.vintageList.setAdapter(this.vintageAdapter);
		this.vintageAdapter.notifyDataSetChanged();

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);
	}
}
