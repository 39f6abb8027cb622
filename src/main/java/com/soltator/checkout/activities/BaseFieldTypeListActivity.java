/*
 * Base screen that shows a list of selectable entries for one field. The entries arrive as a JSON
 * list of string maps in the intent. onCreate first runs the subclass's setupLayout, then reads
 * the field key, title and selected key, parses the entries with Gson, and hands everything to a
 * CouponSectionsAdapter. The screen finishes at once when the key is empty or the list is missing,
 * empty or unparsable.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltator.activities.BaseActivity;

import checkout.ui.CouponSectionsAdapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class BaseFieldTypeListActivity extends BaseActivity {
    public RecyclerView recyclerView;

    public CouponSectionsAdapter adapter;
    public String fieldKey;
    public String fieldTitle;
    public String selectedKey;
    public List<Map<String,String>> entries;

    public abstract void setupLayout();

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        // Runs first and must assign recyclerView, which is used further down.
        setupLayout();

        this.fieldKey = this.getIntent().getStringExtra("ARG_FIELD_KEY");
        this.fieldTitle = this.getIntent().getStringExtra("ARG_FIELD_TITLE");
        this.selectedKey = this.getIntent().getStringExtra("ARG_SELECTED_KEY");

        try {
            Type t = new TypeToken<List<Map<String, String>>>() { }.getType();
            // Any parse failure is swallowed and leaves entries null, so the screen then finishes
            // below.
            this.entries = new Gson().fromJson(this.getIntent().getStringExtra("ARG_LIST_ENTRIES"), t);
        } catch (Exception ignored) { }

        if (TextUtils.isEmpty(this.fieldKey) || this.entries == null || this.entries.isEmpty()) {
            this.supportFinishAfterTransition();
        } else {
            // The boolean tells the adapter whether this screen is the bottom-sheet subclass.
            this.adapter = new CouponSectionsAdapter(this, this instanceof FieldTypeListActivityWithBottomSheetBehaviour, this.fieldTitle, this.fieldKey, this.entries, this.selectedKey);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
