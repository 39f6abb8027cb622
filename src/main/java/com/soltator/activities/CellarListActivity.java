/*
 * Lists the user's cellar wines by overriding hooks of BaseWineListActivity: SQL sort and filter
 * fragments over the UV table alias, a collection type, a list name, an empty-state layout and
 * adapter settings.
 */
package com.soltator.activities;
import org.greenrobot.greendao.Property;

import android.os.Bundle;

import app.ui.MyWinesAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import app.collection.CollectionType;

import soltator.web.app.R;

public class CellarListActivity extends BaseWineListActivity {
    @Override
    public final String getSortOrder() {
        // The text pieces spell out a CASE that orders by the cellared-at column when it is set
        // and by the created-at column otherwise, newest first.
        StringBuilder builder = android.support.v4.media.e_2.h("CASE WHEN UV.");
        Property cellaredAt = UserVintageDao.Properties.Cellared_at;
        return android.support.v4.media.c_2.g(builder.append(cellaredAt.columnName).append(" IS NOT NULL THEN UV.").append(cellaredAt.columnName)
                .append(" ELSE UV."), UserVintageDao.Properties.Created_at.columnName, " END DESC");
    }

    @Override
    public final String getWhereClause() {
        // Keeps only rows with a cellar count above zero, followed by the shared latest-review
        // clause.
        return android.support.v4.media.e_2.h("UV.").append(UserVintageDao.Properties.Cellar_count.columnName).append(" > 0").append(BaseWineListActivity.latestReviewClause()).toString();
    }

    @Override
    public final CollectionType getCollectionType() {
        return CollectionType.MYCOLLECTION_WINES;
    }

    @Override
    public final String getListName() {
        return "My cellar";
    }

    @Override
    public final boolean isCellarList() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, which must leave listFragment and its adapter set, and turns
        // on quick actions tagged as added to cellar.
        MyWinesAdapter myWinesAdapter = this.listFragment.adapter;
        myWinesAdapter.showQuickActions = true;
        myWinesAdapter.actionType = UserVintageUnified.ActionType.WAS_ADDED_CELLAR;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.no_wines_cellar;
    }
}
