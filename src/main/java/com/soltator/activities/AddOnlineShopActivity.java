package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import app.campaign2.PlaceUtils;
import app.listeners2.AddOnlineShopButtonWatcher;
import app.listeners2.AddOnlineShopClearWatcher;
import app.listeners2.OnlineShopTouchListener;
import app.listeners2.ShopInputTouchListener;

import soltator.web.app.R;

/**
 * Adds an online shop as a place where the user bought a wine: the shop's name (required) and its
 * web address. The new place's local id and name go back to the caller as "localLocationId" /
 * "place_name".
 */
public class AddOnlineShopActivity extends BaseActivity {
    public EditText primaryInput;
    public EditText secondaryInput;
    public View primaryClearButton;
    public View secondaryClearButton;
    public Button submitButton;
    public TextView hint;
    public TextView errorView;
    /** The name field and its clear button, as the touch listeners name them. */
    public EditText searchInput;
    public View clearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_online_shop);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        primaryInput = findViewById(R.id.shop_name);
        secondaryInput = findViewById(R.id.shop_website);
        primaryClearButton = findViewById(R.id.shop_name_clear);
        secondaryClearButton = findViewById(R.id.shop_website_clear);
        submitButton = findViewById(R.id.submit);
        hint = findViewById(R.id.hint);
        errorView = findViewById(R.id.error);
        searchInput = primaryInput;
        clearButton = primaryClearButton;

        primaryInput.addTextChangedListener(new AddOnlineShopButtonWatcher(this));
        secondaryInput.addTextChangedListener(new AddOnlineShopClearWatcher(this));
        primaryInput.setOnTouchListener(new ShopInputTouchListener(this));
        secondaryInput.setOnTouchListener(new OnlineShopTouchListener(this));
        primaryClearButton.setOnClickListener(v -> primaryInput.setText(""));
        secondaryClearButton.setOnClickListener(v -> secondaryInput.setText(""));
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> addShop());
    }

    /** The shop is stored as a place and sent by AddPlaceWorker; its local id goes back to the caller. */
    public void addShop() {
        String name = primaryInput.getText().toString().trim();
        String website = secondaryInput.getText().toString().trim();
        long localId = PlaceUtils.createOnlinePlace(this, name, website);
        setResult(RESULT_OK, new Intent().putExtra("localLocationId", localId).putExtra("place_name", name));
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
