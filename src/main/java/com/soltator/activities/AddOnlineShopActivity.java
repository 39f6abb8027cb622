package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.requestbodies.AddPlaceBody;

import app.listeners2.AddOnlineShopButtonWatcher;
import app.listeners2.AddOnlineShopClearWatcher;
import app.listeners2.OnlineShopTouchListener;
import app.listeners2.ShopInputTouchListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Adds an online shop as a place where the user bought a wine: the shop's name (required) and its
 * web address. The new place's id and name go back to the caller as "place_id" / "place_name".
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

    public void addShop() {
        String name = primaryInput.getText().toString().trim();
        String website = secondaryInput.getText().toString().trim();
        submitButton.setEnabled(false);
        api.addPlace(CoreApplication.getUserId(), new AddPlaceBody(AddPlaceBody.Type.onlineshop, name, website))
                .enqueue(new Callback<PlaceBackend>() {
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
        submitButton.setEnabled(true);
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
