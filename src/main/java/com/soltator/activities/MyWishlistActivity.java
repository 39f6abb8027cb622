/*
 * Defines the user's wishlist as a wine list by giving BaseWineListActivity its filter, sort,
 * collection type, name and empty-state layout. The query keeps entries that have a wishlist time,
 * newest first, plus the base class's latest-review clause. After the base setup it turns on quick
 * actions in the list's adapter with the wishlisted action type.
 */
package com.soltator.activities;

import android.os.Bundle;

import app.collection.CollectionType;
import app.ui.MyWinesAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import soltator.web.app.R;

/**
 * Lists the wines on the user's own wishlist, most recently wishlisted first. Its rows offer
 * "remove from wishlist" (see WineActionClickListener).
 */
public class MyWishlistActivity extends BaseWineListActivity {
    @Override
    public final String getSortOrder() {
        // The "UV." prefix refers to the user-vintage table alias in the base list's query.
        return "UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " DESC";
    }

    @Override
    public final String getWhereClause() {
        // The shared latest-review clause is appended right after the wishlist filter.
        return "UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL" + BaseWineListActivity.latestReviewClause();
    }

    @Override
    public final CollectionType getCollectionType() {
        return CollectionType.WISHLISTED_WINES;
    }

    @Override
    public final String getListName() {
        return "My wishlist";
    }

    @Override
    public final boolean isCellarList() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list fragment and its adapter only exist once super.onCreate has run, so these
        // settings must come after it.
        MyWinesAdapter myWinesAdapter = this.listFragment.adapter;
        myWinesAdapter.showQuickActions = true;
        myWinesAdapter.actionType = UserVintageUnified.ActionType.WAS_WISHLISTED;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.no_wines_my_wines;
    }
}
