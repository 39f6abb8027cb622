package com.soltator.activities;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import events.LocalVintageChangedEvent;
import app.jobs.EditLabelTask;
import queries.QueryHelper;
import analytics.Analytics;
import network.NetworkUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddUpdateLocationWorker;

import java.util.Date;
/**
 * Handles picking a place on the offline scan screen. It either returns the place's local id to
 * the caller, or records the place as the scan location of the user vintage and finishes with
 * RESULT_OK.
 */
public final class ScannedPlaceClickListener implements View.OnClickListener {
    public final ScannedAtOfflineActivity.ActivityHolder activityHolder;

    public final Place place;

    public ScannedPlaceClickListener(ScannedAtOfflineActivity.ActivityHolder activityHolder, Place place) {
        this.activityHolder = activityHolder;
        this.place = place;
    }

    @Override
    public final void onClick(View view) {
        Vintage vintage;
        // When opened from AddPriceActivity, or when only a location is wanted, just the place's
        // local id is returned and nothing is written to the database.
        if ("AddPriceActivity".equalsIgnoreCase(activityHolder.activity.sourceActivity)) {
            Intent intent;
            (intent = new Intent()).putExtra("localLocationId", place.getLocal_id());
            activityHolder.activity.setResult(-1, intent);
            activityHolder.activity.finish();
            return;
        }
        if (activityHolder.activity.returnLocationOnly) {
            Intent intent;
            (intent = new Intent()).putExtra("localLocationId", place.getLocal_id());
            activityHolder.activity.setResult(-1, intent);
            activityHolder.activity.finish();
            return;
        }
        // Captured before the branch below creates a user vintage, so it tells whether this click
        // made a new record.
        boolean isJustScanned = activityHolder.activity.userVintage == null;

        if (activityHolder.activity.userVintage == null) {
            activityHolder.activity.userVintage = new UserVintage();
            activityHolder.activity.userVintage.setUser_id(CoreApplication.getUserId());
            activityHolder.activity.userVintage.setLocal_vintage(activityHolder.activity.vintage);
            activityHolder.activity.userVintage.setCreated_at(new Date());

            // A new user vintage always gets a local label id. Without an existing label scan, a
            // new one is created for it.
            if (activityHolder.activity.labelScan != null) {
                activityHolder.activity.userVintage.setLocal_label_id(activityHolder.activity.labelScan.getLocal_id());
            } else {
                LabelScan labelScan = NetworkUtils.createLabelScan(CoreApplication.getUserId(), null, null);
                activityHolder.activity.userVintage.setLocal_label_id(labelScan.getLocal_id());
            }
            // With a known vintage, the wishlist date and cellar count are copied from this user's
            // existing rows for the same vintage id.
            if ((vintage = activityHolder.activity.vintage) != null) {
                activityHolder.activity.userVintage.setVintage_id(vintage.getId());
                QueryBuilder userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();

                Property userIdProperty = UserVintageDao.Properties.User_id;
                WhereCondition.PropertyCondition userIdCondition = QueryHelper.conditionFor(userIdProperty);
                WhereCondition[] wishlistConditions = new WhereCondition[2];
                Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                wishlistConditions[0] = android.support.v4.media.a_2.f(activityHolder.activity.vintage, vintageIdProperty);
                wishlistConditions[1] = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                userVintageQueryBuilder.where(userIdCondition, wishlistConditions);

                // A row is read only after the count shows that one matches, and the query is then
                // limited to one.
                if (userVintageQueryBuilder.count() > 0L) {
                    userVintageQueryBuilder.limit(1);
                    activityHolder.activity.userVintage.setWishlisted_at(((UserVintage) userVintageQueryBuilder.unique()).getWishlisted_at());
                }
                userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                WhereCondition.PropertyCondition cellarUserIdCondition = QueryHelper.conditionFor(userIdProperty);
                WhereCondition[] cellarConditions = new WhereCondition[2];
                cellarConditions[0] = android.support.v4.media.a_2.f(activityHolder.activity.vintage, vintageIdProperty);
                Property cellarCountProperty = UserVintageDao.Properties.Cellar_count;
                cellarConditions[1] = cellarCountProperty.gt(0);
                userVintageQueryBuilder.where(cellarUserIdCondition, cellarConditions);

                // Rows are sorted by cellar count, descending, so the highest count is the one
                // copied.
                UserVintage userVintage = (UserVintage) QueryHelper.firstOrdered(userVintageQueryBuilder, " DESC", new Property[]{cellarCountProperty}, 1);
                if (userVintage != null) {
                    activityHolder.activity.userVintage.setCellar_count(userVintage.getCellar_count());
                }
            }
            // Inserted first so that update() below acts on a stored row.
            DatabaseHelper.getUserVintageDao2().insertOrReplace(activityHolder.activity.userVintage);
        }

        activityHolder.activity.userVintage.setScan_location_id(place.getLocal_id());
        activityHolder.activity.userVintage.update();

        // Posted after the update, so listeners that look up this local id see the new scan
        // location.
        EventBus.getDefault().post(new LocalVintageChangedEvent(activityHolder.activity.userVintage.getLocal_id()));

        // Only a record created by this click and still without a vintage id queues an
        // EditLabelTask.
        if (isJustScanned && activityHolder.activity.userVintage.getVintage_id() == null) {
            activityHolder.activity.jobManager.a(new EditLabelTask(activityHolder.activity.userVintage, Boolean.TRUE, Boolean.TRUE));
        }

        AddUpdateLocationWorker.enqueue(activityHolder.activity.getApplicationContext(), activityHolder.activity.userVintage);

        EventTracker eventTracker = activityHolder.activity.eventTracker;
        EventTracker.EventName eventName = EventTracker.EventName.WINE_ACTIVATION_ADDED_PLACE;
        eventTracker.trackEvent(eventName, "selection", "added new", "name", "locationName", "eventOccurences", eventTracker.incrementOccurrences(eventName));

        Intent intent = new Intent();
        intent.putExtra("LOCAL_USER_VINTAGE_ID", activityHolder.activity.userVintage.getLocal_id());
        activityHolder.activity.setResult(-1, intent);
        activityHolder.activity.finish();
    }
}
