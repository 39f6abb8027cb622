package com.soltator.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PlaceBackend;

import java.util.List;

import app.campaign2.PlaceUtils;
import app.database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Picks where a wine was scanned or bought while online. AddPriceActivity and
 * AddPriceTextWatcher recognise it by its class name; the user's places and those near the
 * phone's last location are fetched from the server, stored and listed with the places already
 * on the device, and a new place or online shop can be added.
 */
public class ScannedAtActivity extends ScannedAtOfflineActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long userId = CoreApplication.getUserId();
        api.getUserOnlinePlaces(userId).enqueue(new PlacesCallback(true));
        api.getUserOfflinePlaces(userId).enqueue(new PlacesCallback(false));
        Location location = lastLocation();
        if (location != null) {
            api.getNearByPlaces(location.getLatitude() + "," + location.getLongitude(), null).enqueue(new PlacesCallback(false));
        }
    }

    @Override
    public void showPlaces() {
        super.showPlaces();
        addRow(R.string.add_a_place, AddPlaceActivity.class);
        addRow(R.string.add_an_online_shop, AddOnlineShopActivity.class);
    }

    /** The newest fix the phone holds, or null without a location permission. */
    public Location lastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /** Stores the places the server sent (online shops or not) and lists them. */
    public final class PlacesCallback implements Callback<List<PlaceBackend>> {
        public final boolean online;

        public PlacesCallback(boolean online) {
            this.online = online;
        }

        @Override
        public void onResponse(Call<List<PlaceBackend>> call, Response<List<PlaceBackend>> response) {
            if (!response.isSuccessful() || response.body() == null || isFinishing()) {
                return;
            }
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (PlaceBackend place : response.body()) {
                    PlaceUtils.savePlaceBackend(place, online);
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            showPlaces();
        }

        @Override
        public void onFailure(Call<List<PlaceBackend>> call, Throwable t) {
        }
    }

    private void addRow(int text, Class<?> screen) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(v -> startActivityForResult(new Intent(this, screen), 1));
        list.addView(row);
    }
}
