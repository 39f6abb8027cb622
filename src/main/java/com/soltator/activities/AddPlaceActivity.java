package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.workers.AddPlaceWorker;

import app.compat.TaggedCallback;
import app.database.DatabaseHelper;
import app.listeners2.KeyboardLayoutListener;

import soltator.web.app.R;

/**
 * Adds a place (a shop, a restaurant) where the user bought or drank a wine: its name, its address
 * and the point picked on the map. Save is enabled once a point is picked and both texts are
 * filled; without a kind of place yet, it asks for one (SelectCategoryActivity) first. The new
 * place's local id and name go back to the caller as "localLocationId" / "place_name".
 */
public class AddPlaceActivity extends BaseActivity implements OnMapReadyCallback {
    public EditText nameInput;
    public EditText addressInput;
    public Button saveButton;
    public TextView errorView;
    public GoogleMap map;
    public BitmapDescriptor markerIcon;
    public boolean locationPicked;
    public double latitude;
    public double longitude;
    /** Set while the soft keyboard covers part of the window. */
    public boolean keyboardVisible;
    /** The kind of place, as SelectCategoryActivity names it. */
    public String category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_place);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        nameInput = findViewById(R.id.place_name);
        addressInput = findViewById(R.id.place_address);
        saveButton = findViewById(R.id.save);
        errorView = findViewById(R.id.error);
        View root = findViewById(R.id.root);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                saveButton.setEnabled(locationPicked && nameInput.getText().toString().trim().length() > 0
                        && addressInput.getText().toString().trim().length() > 0);
            }
        };
        nameInput.addTextChangedListener(watcher);
        addressInput.addTextChangedListener(watcher);
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(v -> addPlace());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // A tap on the map picks the place's point (TaggedCallback.onMapClick).
        map.setOnMapClickListener(new TaggedCallback(this, 0));
    }

    /**
     * The place is stored and sent by AddPlaceWorker (which looks its country up by name); its
     * local id goes back to the caller.
     */
    public void addPlace() {
        if (category == null) {
            startActivityForResult(new Intent(this, SelectCategoryActivity.class), 2);
            return;
        }
        saveButton.setEnabled(false);
        String code = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
        Country country = DatabaseHelper.getCountryDao2().load(code);
        Address address = new Address();
        address.street = addressInput.getText().toString().trim();
        address.country = country != null ? country.getName() : code;
        Place place = new Place();
        place.setName(nameInput.getText().toString().trim());
        place.setAddress(address);
        place.setLat(latitude);
        place.setLng(longitude);
        place.setCategory(category);
        DatabaseHelper.getPlaceDao().insert(place);
        AddPlaceWorker.enqueue(this, place, AddPlaceBody.Type.location);
        setResult(RESULT_OK, new Intent().putExtra("localLocationId", place.getLocal_id()).putExtra("place_name", place.getName()));
        supportFinishAfterTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            category = data.getStringExtra("categoryName");
            addPlace();
        }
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
