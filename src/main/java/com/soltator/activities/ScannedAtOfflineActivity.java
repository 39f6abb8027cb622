package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.database.DatabaseHelper;

/**
 * Picks where a wine was scanned or bought without a network: the places already stored on the
 * device, one row each (ScannedPlaceClickListener handles the pick). Opened with
 * "LOCAL_USER_VINTAGE_ID", "VINTAGE_ID" or "local_label_id", or with "from" naming the caller.
 */
public class ScannedAtOfflineActivity extends BaseActivity {
    public String sourceActivity;
    public boolean returnLocationOnly;
    public UserVintage userVintage;
    public Vintage vintage;
    public LabelScan labelScan;
    /** The rows: one per stored place. */
    public LinearLayout list;

    /** Hands this activity to the row listeners. */
    public static final class ActivityHolder {
        public final ScannedAtOfflineActivity activity;

        public ActivityHolder(ScannedAtOfflineActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceActivity = getIntent().getStringExtra("from");
        returnLocationOnly = getIntent().getBooleanExtra("return_location_only", false);
        long localUserVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        long localLabelId = getIntent().getLongExtra("local_label_id", 0L);
        if (localUserVintageId != 0L) {
            userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
        }
        if (userVintage != null) {
            vintage = userVintage.getLocal_vintage();
        } else if (vintageId != 0L) {
            vintage = DatabaseHelper.getVintageDao().load(vintageId);
        }
        if (localLabelId != 0L) {
            labelScan = DatabaseHelper.getLabelScanDao().load(localLabelId);
        }
        ScrollView scrollView = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        showPlaces();
        setContentView(scrollView);
    }

    /** One row a place stored on the device. */
    public void showPlaces() {
        list.removeAllViews();
        ActivityHolder holder = new ActivityHolder(this);
        for (Place place : DatabaseHelper.getPlaceDao().loadAll()) {
            TextView row = new TextView(this);
            row.setText(place.getName());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(new ScannedPlaceClickListener(holder, place));
            list.addView(row);
        }
    }

    /** A place added on the way (AddPlaceActivity, AddOnlineShopActivity) counts as picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("localLocationId")) {
            Place place = DatabaseHelper.getPlaceDao().load(data.getLongExtra("localLocationId", 0L));
            new ScannedPlaceClickListener(new ActivityHolder(this), place).onClick(null);
        }
    }
}
