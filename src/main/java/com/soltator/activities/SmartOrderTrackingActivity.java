/*
 * Shows every stored SmartOrder row as "type: weight (interaction date)", highest weight first, in
 * a plain list.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Tester's view of the smart ordering: every band's SMART_ORDER row, heaviest first, with its
 * weight and the time of its last interaction.
 */
public class SmartOrderTrackingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        // orderDesc on Weight puts the heaviest row first; rows of equal weight keep whatever
        // order the database returns.
        List<SmartOrder> rows = DatabaseHelper.getDaoSession().getSmartOrderDao().queryBuilder()
                .orderDesc(SmartOrderDao.Properties.Weight).list();
        List<String> lines = new ArrayList<>();
        for (SmartOrder row : rows) {
            // The date is joined into the text in its string form, with no formatting.
            lines.add(row.getType() + ": " + row.getWeight() + " (" + row.getInteractionDate() + ")");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
