/*
 * Lists every stored SmartOrder row as "type: weight". A tap asks for a whole number and, when it
 * parses, stores it as that row's weight and reloads the list.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.databasemanager.vivinomodels.SmartOrder;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Tester's editor of the smart ordering: a tap on a band's SMART_ORDER row asks for a new weight
 * and stores it, so the shop's band order can be tried out.
 */
public class SmartOrderChangeValuesActivity extends BaseActivity {
    public ListView listView;
    /**
     * Kept in the same order as the adapter's lines, so a click position indexes it directly;
     * showRows replaces it on each reload.
     */
    public List<SmartOrder> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> askWeight(rows.get(position)));
        showRows();
    }

    public void showRows() {
        rows = DatabaseHelper.getDaoSession().getSmartOrderDao().loadAll();
        List<String> lines = new ArrayList<>();
        for (SmartOrder row : rows) {
            lines.add(row.getType() + ": " + row.getWeight());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    public void askWeight(SmartOrder row) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(row.getWeight()));
        new AlertDialog.Builder(this)
                .setTitle(String.valueOf(row.getType()))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // isDigitsOnly is true for an empty string, hence the isEmpty check. A minus
                    // sign fails it, so no negative weight is stored here.
                    if (TextUtils.isDigitsOnly(text) && !text.isEmpty()) {
                        // A digit string above Integer.MAX_VALUE, such as "3000000000", makes
                        // parseInt throw; the dialog then closes with the row left unchanged.
                        try {
                            row.setWeight(Integer.parseInt(text));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Writes the changed row to the database, then showRows reloads every row
                        // so the list shows the new value.
                        DatabaseHelper.getDaoSession().getSmartOrderDao().update(row);
                        showRows();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
