package com.soltator.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.activities.FilterSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Typing in the search row of a filter page: the clear button shows while there is text, and the
 * rows under the search row become the controller's matches for the text (all values again when
 * it is empty). The search row itself stays, so the field keeps its focus.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final FilterTypeFragment.FilterAdapter adapter;
    public final FilterTypeFragment.FilterAdapter.SearchViewHolder holder;
    public final FilterSelectActivity.FilterItem searchItem;

    public SearchTextWatcher(FilterTypeFragment.FilterAdapter adapter, FilterTypeFragment.FilterAdapter.SearchViewHolder holder, FilterSelectActivity.FilterItem searchItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.searchItem = searchItem;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String query = editable != null ? editable.toString() : "";
        holder.clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        FilterTypeFragment fragment = adapter.fragment;
        if (fragment.callbacks == null) {
            return;
        }
        List<FilterSelectActivity.FilterItem> matches = fragment.callbacks.searchItems(searchItem.type, query);
        ArrayList<FilterSelectActivity.FilterItem> newItems = new ArrayList<>();
        newItems.add(searchItem);
        if (matches != null) {
            for (FilterSelectActivity.FilterItem item : matches) {
                if (item.layoutRes != searchItem.layoutRes) {
                    newItems.add(item);
                }
            }
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.new FilterDiffCallback(adapter.items, newItems));
        adapter.items = newItems;
        diffResult.dispatchUpdatesTo(adapter);
    }
}
