/*
 * Handles a tap on one merchant row: it tracks the merchant's id and name, then starts
 * ExploreResultsActivity with the merchant's id under "merchant_id".
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;

import app.analytics.EventTracker;
import viewholders.MerchantViewHolder;

/**
 * A merchant row of the all-merchants list: the tap is tracked and the merchant's wines open in
 * explore.
 */
public final class MerchantClickListener implements View.OnClickListener {
    public final AllMerchantsActivity.MerchantAdapter adapter;
    public final Merchant merchant;
    public final MerchantViewHolder viewHolder;

    public MerchantClickListener(AllMerchantsActivity.MerchantAdapter adapter, Merchant merchant, MerchantViewHolder viewHolder) {
        this.adapter = adapter;
        this.merchant = merchant;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.ALL_MERCHANTS_BUTTON_OPEN_MERCHANT, "Merchant id", merchant.getId(), "Merchant name", merchant.getName());
        // The adapter's activity is both the intent's context and the activity that starts
        // explore.
        Intent intent = new Intent(adapter.activity, ExploreResultsActivity.class);
        intent.putExtra("merchant_id", merchant.getId());
        adapter.activity.startActivity(intent);
    }
}
