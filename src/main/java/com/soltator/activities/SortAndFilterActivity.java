/*
 * Lets the user pick one sort order, a set of filters and whether blends show, then returns that
 * choice to the caller. onCreate builds the radio buttons and checkboxes from the
 * "sort_and_filter_selection", "filters" and "blended" extras, and done reads them back into a map
 * keyed by SearchKey. searchKey and filterType translate between filter kinds and those keys.
 * filterBoxes and filterKeys are parallel lists that tie each checkbox to its filter.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.search.filter.FilterType;
import app.search.ui.FilterKey;
import app.sortfilter.SearchKey;
import app.ui.SearchFilterAdapter;
import soltator.web.app.R;
import winelist.SectionType2;

/**
 * A wine list's sort and filter choices (request 700 of BaseWineListActivity): one sort order, the
 * filters the list's wines offer and whether blends show. It starts from "sort_and_filter_selection"
 * and "blended" and answers the choice under "selection" (SORT to the sort's ordinal, each filter's
 * key to its chosen values) and "blended".
 */
public class SortAndFilterActivity extends BaseActivity {
    public RadioGroup sortOptions;
    /**
     * Same length and order as filterKeys: the box at index i stands for the key at index i, and
     * done relies on that pairing.
     */
    public final List<CheckBox> filterBoxes = new ArrayList<>();
    public final List<FilterKey> filterKeys = new ArrayList<>();
    public CheckBox showBlends;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_and_filter);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra counts as no earlier choice, so the default sort applies and every
        // filter box starts unchecked.
        HashMap<SearchKey, ArrayList<String>> selection = (HashMap<SearchKey, ArrayList<String>>) getIntent().getSerializableExtra("sort_and_filter_selection");
        if (selection == null) {
            selection = new HashMap<>();
        }

        sortOptions = findViewById(R.id.sort_options);
        ArrayList<String> sort = selection.get(SearchKey.SORT);
        // The sort is stored as its ordinal in text, so ["2"] checks the value with ordinal 2. No
        // entry falls back to LATEST_WINES, and non-numeric text makes parseInt throw.
        int checked = sort == null || sort.isEmpty() ? SectionType2.LATEST_WINES.ordinal() : Integer.parseInt(sort.get(0));
        for (SectionType2 type : SectionType2.values()) {
            RadioButton button = new RadioButton(this);
            // A generated id lets the group report this button through getCheckedRadioButtonId,
            // which done looks up.
            button.setId(View.generateViewId());
            button.setTag(type);
            button.setText(type.titleRes);
            sortOptions.addView(button);
            button.setChecked(type.ordinal() == checked);
        }

        // The list's own filters first, then those chosen before that it no longer offers.
        LinkedHashSet<FilterKey> offered = new LinkedHashSet<>();
        List<FilterKey> listFilters = (List<FilterKey>) getIntent().getSerializableExtra("filters");
        if (listFilters != null) {
            offered.addAll(listFilters);
        }
        for (Map.Entry<SearchKey, ArrayList<String>> entry : selection.entrySet()) {
            FilterType type = filterType(entry.getKey());
            // SORT and any other key that no filter kind maps to give NONE, so the sort entry
            // never becomes a checkbox.
            if (type != FilterType.NONE) {
                for (String value : entry.getValue()) {
                    offered.add(new FilterKey(type, value, true));
                }
            }
        }
        LinearLayout filters = findViewById(R.id.filter_options);
        for (FilterKey key : offered) {
            // Filter kinds without a selection key, such as NONE, get no checkbox and cannot be
            // chosen.
            if (searchKey(key.filterType) == null) {
                continue;
            }
            CheckBox box = new CheckBox(this);
            box.setText(SearchFilterAdapter.getLabel(key, getResources()));
            ArrayList<String> chosen = selection.get(searchKey(key.filterType));
            // A box starts checked only when its value is among the values chosen under its key;
            // list filters that were not chosen before start unchecked.
            box.setChecked(chosen != null && chosen.contains(key.value));
            filters.addView(box);
            filterBoxes.add(box);
            filterKeys.add(key);
        }

        showBlends = findViewById(R.id.show_blends);
        showBlends.setChecked(getIntent().getBooleanExtra("blended", true));
        findViewById(R.id.done).setOnClickListener(view -> done());
    }

    /** Answers the chosen sort, filters and blends to the list. */
    public final void done() {
        HashMap<SearchKey, ArrayList<String>> selection = new HashMap<>();
        // With nothing checked the id is -1, findViewById returns null and the sort falls back to
        // LATEST_WINES; this also covers a stored ordinal that matched no button.
        RadioButton sort = findViewById(sortOptions.getCheckedRadioButtonId());
        SectionType2 type = sort == null ? SectionType2.LATEST_WINES : (SectionType2) sort.getTag();
        ArrayList<String> sortValue = new ArrayList<>();
        sortValue.add(String.valueOf(type.ordinal()));
        selection.put(SearchKey.SORT, sortValue);
        // Checked values are grouped per key in box order, so two checked grape boxes end up in
        // one GRAPE list. The SORT entry is always present; a filter key appears only when at
        // least one of its boxes is checked.
        for (int i = 0; i < filterBoxes.size(); i++) {
            if (filterBoxes.get(i).isChecked()) {
                FilterKey key = filterKeys.get(i);
                ArrayList<String> values = selection.get(searchKey(key.filterType));
                if (values == null) {
                    values = new ArrayList<>();
                    selection.put(searchKey(key.filterType), values);
                }
                values.add(key.value);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("selection", selection).putExtra("blended", showBlends.isChecked()));
        finish();
    }

    /** The selection's key of a filter kind, as SortAndFilterViewModel reads it back; null for none. */
    public static SearchKey searchKey(FilterType type) {
        // NONE and any kind not listed below return null, which makes onCreate skip that filter.
        switch (type) {
            case CATEGORYTYPE_REGION:
                return SearchKey.REGION;
            case CATEGORYTYPE_WINES_TYPE:
                return SearchKey.WINETYPE;
            case CATEGORYTYPE_GRAPE:
                return SearchKey.GRAPE;
            case CATEGORYTYPE_COUNTRY:
                return SearchKey.COUNTRY;
            case CATEGORYTYPE_PLACE:
                return SearchKey.PLACE;
            case CATEGORYTYPE_WINES_STYLE:
                return SearchKey.WINESTYLE;
            case CATEGORYTYPE_FOOD:
                return SearchKey.FOOD;
            default:
                return null;
        }
    }

    /**
     * Reverse of searchKey, found by trying each of the seven mapped kinds in turn. A key that
     * none of them maps to, such as SORT, gives NONE.
     */
    private static FilterType filterType(SearchKey key) {
        for (FilterType type : new FilterType[] {FilterType.CATEGORYTYPE_REGION, FilterType.CATEGORYTYPE_WINES_TYPE, FilterType.CATEGORYTYPE_GRAPE,
                FilterType.CATEGORYTYPE_COUNTRY, FilterType.CATEGORYTYPE_PLACE, FilterType.CATEGORYTYPE_WINES_STYLE, FilterType.CATEGORYTYPE_FOOD}) {
            if (searchKey(type) == key) {
                return type;
            }
        }
        return FilterType.NONE;
    }
}
