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
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.requestbodies.AddPlaceBody;

import app.compat.TaggedCallback;
import app.listeners2.KeyboardLayoutListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Adds a place (a shop, a restaurant) where the user bought or drank a wine: its name, its address
 * and the point picked on the map. Save is enabled once a point is picked and both texts are
 * filled. The new place's id and name go back to the caller as "place_id" / "place_name".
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

    public void addPlace() {
        saveButton.setEnabled(false);
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null);
        AddPlaceBody body = AddPlaceBody.newLocation(latitude, longitude, null, addressInput.getText().toString().trim(),
                country, null, nameInput.getText().toString().trim());
        api.addPlace(CoreApplication.getUserId(), body).enqueue(new Callback<PlaceBackend>() {
            @Override
            public void onResponse(Call<PlaceBackend> call, Response<PlaceBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Intent result = new Intent();
                    result.putExtra("place_id", response.body().getId());
                    result.putExtra("place_name", response.body().getName());
                    setResult(RESULT_OK, result);
                    supportFinishAfterTransition();
                } else {
                    showAddError();
                }
            }

            @Override
            public void onFailure(Call<PlaceBackend> call, Throwable t) {
                showAddError();
            }
        });
    }

    public void showAddError() {
        saveButton.setEnabled(true);
        errorView.setText(R.string.oops_error);
        errorView.setVisibility(View.VISIBLE);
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
