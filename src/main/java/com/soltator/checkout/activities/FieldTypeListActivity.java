/*
 * Full-screen, searchable list built on BaseFieldTypeListActivity. setupLayout inflates the layout
 * and stores its RecyclerView in the inherited recyclerView field. onCreate titles the action bar
 * with fieldTitle. The search box refilters the inherited entries on each text change and writes
 * the result into adapter.couponSectionAdapter.rows before calling update.
 */
package com.soltator.checkout.activities;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.soltator.checkout.R;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.ActivityFieldTypeListBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FieldTypeListActivity extends BaseFieldTypeListActivity {

    public ActivityFieldTypeListBinding binding;

    @Override
    public final void setupLayout() {
        binding = ActivityFieldTypeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recyclerView = binding.recyclerView;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // fieldTitle is read after super.onCreate has returned.
        getSupportActionBar().setTitle(fieldTitle);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu1) {
        getMenuInflater().inflate(R.menu.filter_type_list, menu1);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu1.findItem(R.id.search_action);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        // Uses the searchable configuration declared for this activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public final boolean onQueryTextSubmit(final String query) {
                        // Only drops focus, because filtering already happens on every text
                        // change.
                        searchView.clearFocus();
                        return true;
                    }

                    @Override
                    public final boolean onQueryTextChange(final String query) {
                        // Typing before the adapter or entries exist changes nothing.
                        if (adapter == null || entries == null) {
                            return true;
                        }
                        // An empty query restores the full entries list.
                        if (TextUtils.isEmpty(query)) {
                            if (adapter.couponSectionAdapter != null) {
                                adapter.couponSectionAdapter.rows = entries;
                                adapter.couponSectionAdapter.update();
                            }
                        } else {

                            // For example, with entries {name=France} and {name=Germany}, the
                            // query "AN" becomes "an" and only "france" contains it. Maps with no
                            // keys are skipped by hasNext, and the first key's value must be
                            // non-null.
                            final List<Map<String, String>> list = new ArrayList<>();
                            for (final Map<String, String> map : entries) {

                                // Only the value of the first key of each entry is matched
                                Iterator<String> iterator = map.keySet().iterator();
                                if (iterator.hasNext()
                                        && map.get(iterator.next())
                                        .toLowerCase()
                                        .contains(query.toLowerCase())) {
                                    list.add(map);
                                }
                            }

                            // The filtered list replaces rows, and update redraws them.
                            if (adapter.couponSectionAdapter != null) {
                                adapter.couponSectionAdapter.rows = list;
                                adapter.couponSectionAdapter.update();
                            }
                        }
                        return true;
                    }
                });
        return true;
    }
}
