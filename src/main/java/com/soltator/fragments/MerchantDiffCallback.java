package com.soltator.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.Map;

/**
 * Compares the merchant filter's rows (one per facet id) before and after new merchants arrived:
 * the rows stay the same, a row changes when its merchant was read or replaced.
 */
public final class MerchantDiffCallback extends DiffUtil.Callback {
    public final FilterMerchantFragment.MerchantAdapter adapter;
    public final Map<Long, Merchant> oldMerchants;
    public final Map<Long, Merchant> newMerchants;

    public MerchantDiffCallback(FilterMerchantFragment.MerchantAdapter adapter, Map<Long, Merchant> oldMerchants, Map<Long, Merchant> newMerchants) {
        this.adapter = adapter;
        this.oldMerchants = oldMerchants;
        this.newMerchants = newMerchants;
    }

    @Override
    public int getOldListSize() {
        return this.adapter.getItemCount();
    }

    @Override
    public int getNewListSize() {
        return this.adapter.getItemCount();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Long id = Long.parseLong(this.adapter.facet.ids.get(newItemPosition));
        Merchant before = this.oldMerchants != null ? this.oldMerchants.get(id) : null;
        Merchant after = this.newMerchants != null ? this.newMerchants.get(id) : null;
        return before == after;
    }
}
