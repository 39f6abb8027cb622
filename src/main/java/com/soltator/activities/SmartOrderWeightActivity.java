package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.SmartOrderManager;

/**
 * Tester's view of what each kind of interaction adds to a band's weight, and the smart ordering
 * setting now in force.
 */
public class SmartOrderWeightActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        List<String> lines = new ArrayList<>();
        lines.add("smart_order_on_shop: " + SmartOrderManager.getSmartOrderSetting(config));
        for (SmartOrderManager.InteractionType type : SmartOrderManager.InteractionType.values()) {
            lines.add(type.name() + ": " + type.weight);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
