package com.soltator.activities;

import app.collection.CollectionType;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

/**
 * The signed-in user's own ratings, newest first. A grape, style or region page opens it with its
 * object as the selection ("sort_and_filter_selection", and HIDE_BLENDED on a grape), so the list
 * holds that page's ratings. WineActionClickListener checks for this screen to offer rating actions
 * on its rows.
 */
public class RatingListActivity extends BaseWineListActivity {
    @Override
    public final String getSortOrder() {
        return "R2." + ReviewDao.Properties.Created_at.columnName + " DESC";
    }

    @Override
    public final String getWhereClause() {
        return "UV." + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL" + BaseWineListActivity.latestReviewClause();
    }

    @Override
    public final CollectionType getCollectionType() {
        return CollectionType.RATED_WINES;
    }

    @Override
    public final String getListName() {
        return "My ratings";
    }

    @Override
    public final boolean isCellarList() {
        return false;
    }
}
