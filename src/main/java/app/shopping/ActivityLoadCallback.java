/*
 * Retrofit callback for one batch request of activity items, keyed by review id. On success, each
 * returned item is tagged as a "reviewed" activity on a user vintage and linked to that review's
 * vintage id from the map built by the scroll listener. It is also stamped with the id from
 * DeviceIdProvider and saved through ActivityFeedHelper. On a network failure or an unsuccessful
 * HTTP status, the batch's review ids are dropped from the fragment's pending list, so a later
 * idle scroll can request them again.
 */
package app.shopping;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.jsonModels.ActivityItem;

import app.campaign2.ActivityFeedHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import reporting.ErrorReporter;
import account.DeviceIdProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityLoadCallback
implements Callback<Map<String, ActivityItem>> {
    public final WineListFragment2 fragment;
    /**
     * Review ids sent in this request; they are taken out of the fragment's pending list when the
     * request fails.
     */
    public final List reviewIds;
    /**
     * Maps each review id (a Long) to the id of the user vintage that owns the review.
     */
    public final Map vintageIdByReviewId;

    public
    ActivityLoadCallback(WineListFragment2 wineListFragment2, HashMap hashMap, ArrayList arrayList) {
        this.fragment = wineListFragment2;
        this.vintageIdByReviewId = hashMap;
        this.reviewIds = arrayList;
    }

    @Override
    public final void onFailure(Call<Map<String, ActivityItem>> call, Throwable throwable) {
        this.fragment.pendingReviewIds.removeAll(this.reviewIds);
    }

    @Override
    public final void onResponse(Call<Map<String, ActivityItem>> call, Response<Map<String, ActivityItem>> response) {
        // On success the ids stay pending, so the scroll listener does not request those reviews
        // again.
        if (!response.isSuccessful()) {
            this.fragment.pendingReviewIds.removeAll(this.reviewIds);
        } else {
            Map<String, ActivityItem> body = response.body();
            if (body != null) {
                for (Map.Entry<String, ActivityItem> entry : body.entrySet()) {
                    try {
                        ActivityItem activityItem = entry.getValue();
                        activityItem.object_type = ActivityObjectType.user_vintage;
                        // Keys arrive as decimal strings and are parsed so that the boxed Long
                        // matches the map's keys; "42" becomes 42L. A non-numeric key throws
                        // NumberFormatException, which the catch below reports.
                        long l = Long.parseLong(entry.getKey());
                        if (this.vintageIdByReviewId.containsKey(l)) {
                            activityItem.object_id = (Long)this.vintageIdByReviewId.get(l);
                        }
                        activityItem.verb = ActivityVerb.reviewed;
                        if (DeviceIdProvider.get() != null) {
                            activityItem.subject_id = DeviceIdProvider.get().getId();
                        }
                        ActivityFeedHelper.saveActivityItem(activityItem, null);
                    }
                    catch (Exception exception) {
                        ErrorReporter.getInstance().report(exception);
                    }
                }
            }
        }
    }
}
