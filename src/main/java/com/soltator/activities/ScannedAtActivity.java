package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/**
 * Picks where a wine was scanned or bought while online. AddPriceActivity and
 * AddPriceTextWatcher recognise it by its class name; the places come from the device like the
 * offline picker's, and online a new place or online shop can be added.
 */
public class ScannedAtActivity extends ScannedAtOfflineActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRow(R.string.add_a_place, AddPlaceActivity.class);
        addRow(R.string.add_an_online_shop, AddOnlineShopActivity.class);
    }

    private void addRow(int text, Class<?> screen) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(v -> startActivityForResult(new Intent(this, screen), 1));
        list.addView(row);
    }
}
