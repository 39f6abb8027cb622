/*
 * Hosts OrderHistoryOverviewFragment in the order history container and answers the parent's
 * callbacks. It reloads the list from page 0, shows a dialog when a reorder fails, and passes an
 * updated order's id on.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.o_2;

import com.soltator.elbevik.OrderHistoryOverviewFragment;
import com.soltator.elbevik.R;
import com.soltator.elbevik.dialogfragments.OrderHistoryReorderFailedDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;

/**
 * The user's order history: the overview fragment listing the purchase orders page by page.
 */
public class OrderHistoryActivity extends OrderHistoryParent {
    public Fragment currentFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager has already restored the fragment. Adding another one
        // would stack a second overview, so the existing one is looked up instead.
        if (savedInstanceState == null) {
            currentFragment = new OrderHistoryOverviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.order_history_fragment_container, currentFragment).commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.order_history_fragment_container);
        }
    }

    /** Reloads the overview from its first page. */
    @Override
    public final void loadOrder() {
        // The instanceof test also covers a null or different fragment in the container; then
        // nothing is reloaded.
        if (currentFragment instanceof OrderHistoryOverviewFragment) {
            ((OrderHistoryOverviewFragment) currentFragment).loadNextPage(0L);
        }
    }

    @Override
    public final void onReorderFailed(String orderId) {
        // The progress is hidden before the dialog appears. The dialog gets the order's id under
        // "purchase_id", and "ReorderFail" is its fragment tag.
        hideProgress();
        OrderHistoryReorderFailedDialogFragment dialog = new OrderHistoryReorderFailedDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("purchase_id", orderId);
        dialog.setArguments(arguments);
        dialog.show(getSupportFragmentManager(), "ReorderFail");
    }

    /** Redraws the updated order's row in the overview. */
    @Override
    public final void onOrderUpdated(PurchaseOrder updatedPurchaseOrder) {
        new o_2(this, 21).onChanged(updatedPurchaseOrder.id);
    }
}
