/*
 * Collects a wine the user describes for an existing entry and queues its creation. onCreate loads
 * the entry by its local id and closes the screen when there is none. The type passes between this
 * screen and its picker through shared preferences and is re-read in onResume. The grape ids come
 * back as an activity result. addWine checks the name and winery, turns blank optional fields into
 * nulls, and hands the body, the entry and the year to one unique WorkManager request.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.LightWineBody;
import com.soltator.workers.AddLightWineWorker;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.work.WorkRequestBuilder;
import kotlin.collections.CollectionsKt;
import soltator.web.app.R;

/**
 * Adds a wine the user could not find, for the user's entry "local_wine_id";
 * "ARG_IS_FROM_ACTION_SHEET" tells it was opened from a scan's action sheet. The type is picked
 * on SelectWineTypeActivity (which keeps it as "wine_type" in the "wine_list" preferences), the
 * grapes on SelectGrapesActivity. Done queues AddLightWineWorker, which creates the wine and its
 * vintage on the server and links the entry to it, and answers the caller with "light_wine".
 */
public class AddWineActivity extends BaseActivity {
    /**
     * Comes from the "local_wine_id" extra; a missing extra gives 0, which the load below must
     * resolve to an entry or the screen closes.
     */
    public long localWineId;
    public boolean fromActionSheet;
    public UserVintage userVintage;
    public EditText nameView;
    public EditText wineryView;
    public EditText yearView;
    public EditText countryView;
    public EditText regionView;
    public EditText commentsView;
    public TextView typeView;
    public TextView grapesView;
    /**
     * Grape ids returned by SelectGrapesActivity; null until the user picks some, and then sent
     * back to the picker so it opens with them.
     */
    public long[] grapes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localWineId = getIntent().getLongExtra("local_wine_id", 0L);
        fromActionSheet = getIntent().getBooleanExtra("ARG_IS_FROM_ACTION_SHEET", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        userVintage = DatabaseHelper.getUserVintageDao2().load(localWineId);
        // With no entry the activity finishes before any layout is set, so the view fields stay
        // null; onResume still runs, hence its null check on typeView.
        if (userVintage == null) {
            finish();
            return;
        }
        setContentView(R.layout.add_wine);
        nameView = findViewById(R.id.wine_name);
        wineryView = findViewById(R.id.winery);
        yearView = findViewById(R.id.year);
        countryView = findViewById(R.id.country);
        regionView = findViewById(R.id.region);
        commentsView = findViewById(R.id.comments);
        typeView = findViewById(R.id.wine_type);
        grapesView = findViewById(R.id.grapes);
        // A new wine starts without the type picked for an earlier one.
        if (savedInstanceState == null) {
            getSharedPreferences("wine_list", 0).edit().remove("wine_type").apply();
        }
        typeView.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectWineTypeActivity.class);
            if (wineType() != null) {
                intent.putExtra("wine_type", wineType());
            }
            // No result is awaited here; the picker stores its choice in preferences, and onResume
            // shows it when this screen returns.
            startActivity(intent);
        });
        grapesView.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectGrapesActivity.class);
            if (grapes != null) {
                intent.putExtra("grapes_list", grapes);
            }
            // Request code 3 is the one onActivityResult matches.
            startActivityForResult(intent, 3);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (typeView != null && wineType() != null) {
            typeView.setText(wineType().name());
        }
    }

    /** The type picked on SelectWineTypeActivity, or null. */
    public WineType wineType() {
        String name = getSharedPreferences("wine_list", 0).getString("wine_type", null);
        // A stored name that is no WineType constant makes valueOf throw IllegalArgumentException.
        return name != null ? WineType.valueOf(name) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            grapes = data.getLongArrayExtra("grapes_list");
            grapesView.setText(getResources().getQuantityString(R.plurals.add_wine_grapes, grapes.length, grapes.length));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            addWine();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A wine needs its name and winery; the rest may stay empty. */
    public void addWine() {
        String name = nameView.getText().toString().trim();
        String winery = wineryView.getText().toString().trim();
        if (name.isEmpty() || winery.isEmpty()) {
            (name.isEmpty() ? nameView : wineryView).setError(getString(R.string.add_wine_required));
            return;
        }
        // Stays null when no grapes were picked, so the body carries no list rather than an empty
        // one; otherwise the primitive ids are boxed one by one.
        List<Long> grapeIds = null;
        if (grapes != null) {
            grapeIds = new ArrayList<>();
            for (long grape : grapes) {
                grapeIds.add(grape);
            }
        }
        WineType type = wineType();
        LightWineBody wine = new LightWineBody(name, winery, text(countryView), text(regionView), text(commentsView),
                type != null ? type.number() : null, grapeIds);
        // Passed as raw text and may be empty.
        String year = yearView.getText().toString().trim();
        WorkRequestBuilder builder = new WorkRequestBuilder(AddLightWineWorker.class);
        builder.addInput(wine);
        builder.addInput(userVintage);
        builder.addStringInput(year, "year");
        OneTimeWorkRequest request = builder.build();
        // The request's last tag is the unique work name, and REPLACE cancels any queued request
        // under that name, so pressing Done twice queues one creation.
        WorkManager.getInstance(this).enqueueUniqueWork(CollectionsKt.last(request.getTags()), ExistingWorkPolicy.REPLACE, request);
        // The caller learns that a light wine was queued and which year was typed.
        setResult(RESULT_OK, new Intent().putExtra("light_wine", true).putExtra("vintage_year", year));
        finish();
    }

    private static String text(EditText view) {
        String value = view.getText().toString().trim();
        // Blank optional fields become null so they are sent as absent.
        return value.isEmpty() ? null : value;
    }
}
