/*
 * Holds the editing state of one wine rating as LiveData, covering rating, comment, place, price
 * and per-network sharing flags, with defaults set before any data loads. When a SavedStateHandle
 * is given, its ids and rating are passed to a CartVintageTask that runs on a background executor
 * and fills this state. Sharing flags live in one mutable map that setRated edits in place and
 * reposts. updateLocation writes the chosen place back to a user vintage and queues background
 * work to add, update or remove its scan location.
 */
package com.soltator.viewModels;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.EventTracker;
import app.campaign2.CartVintageTask;
import app.ui.ReviewDetailsAdapter;
import app.work.WorkRequestBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddUpdateLocationWorker;
import com.soltator.workers.RemoveLocationWorker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;


public class ReviewViewModel extends ViewModel {
    public final MutableLiveData<UserVintage> userVintage;
    public final MutableLiveData<Vintage> vintage;
    public final MutableLiveData<LabelScan> labelScan;
    public final MutableLiveData<Float> rating;
    public final MutableLiveData<String> comment;
    public final MutableLiveData<Boolean> forcedNewRating;
    public final MutableLiveData<Boolean> savingState;
    public final MutableLiveData<Long> vintageId;
    public final MutableLiveData<Place> place;
    public final MutableLiveData<Price> price;
    public final MutableLiveData<List<Long>> selectedIds;
    public final MutableLiveData<Map<ReviewDetailsAdapter.SocialNetwork2, Boolean>> ratingFlags;
    public final MutableLiveData<CompletionCallback> completionEvents;
    public final MutableLiveData<Intent> intent;
    public final MutableLiveData<Boolean> visible;
    public final MutableLiveData<Boolean> enabled;
    public boolean loaded;

    public ReviewViewModel(SavedStateHandle savedStateHandle) {
        // A new cached thread pool is made for each instance and is used only for the initial load
        // task.
        Executor executor = Executors.newCachedThreadPool();

        this.userVintage = new MutableLiveData<>();
        this.vintage = new MutableLiveData<>();
        this.labelScan = new MutableLiveData<>();
        this.rating = new MutableLiveData<>();
        // Defaults such as the empty comment, empty id list, empty flag map and false saving state
        // give observers a value before the load finishes.
        this.comment = new MutableLiveData<>("");
        this.forcedNewRating = new MutableLiveData<>();
        this.savingState = new MutableLiveData<>(Boolean.FALSE);
        this.vintageId = new MutableLiveData<>();
        this.place = new MutableLiveData<>();
        this.price = new MutableLiveData<>();
        this.selectedIds = new MutableLiveData<>(Collections.emptyList());
        this.ratingFlags = new MutableLiveData<>(new HashMap<>());
        this.completionEvents = new MutableLiveData<>();
        this.intent = new MutableLiveData<>();
        this.visible = new MutableLiveData<>(Boolean.TRUE);
        this.enabled = new MutableLiveData<>(Boolean.TRUE);

        if (savedStateHandle != null) {
            Long localUserVintageId = savedStateHandle.contains("LOCAL_USER_VINTAGE_ID") ? (Long) savedStateHandle.get("LOCAL_USER_VINTAGE_ID") : null;
            Long labelId = savedStateHandle.contains("local_label_id") ? (Long) savedStateHandle.get("local_label_id") : null;
            Long vintageId = savedStateHandle.contains("VINTAGE_ID") ? (Long) savedStateHandle.get("VINTAGE_ID") : null;
            Float rating = savedStateHandle.contains("rating") ? (Float) savedStateHandle.get("rating") : null;
            // Each missing key gives null, except forced_new_rating, which defaults to false.
            Boolean isForcedNewRating = savedStateHandle.contains("forced_new_rating") ? (Boolean) savedStateHandle.get("forced_new_rating") : Boolean.FALSE;

            executor.execute(new CartVintageTask(this, localUserVintageId, labelId, vintageId, rating, isForcedNewRating, 2));
        }
    }

    public final boolean isRated(ReviewDetailsAdapter.SocialNetwork2 socialNetwork) {
        // Returns false when the map is absent or has no entry for the network, so unknown
        // networks read as not rated.
        return ratingFlags.getValue() != null && Boolean.TRUE.equals(ratingFlags.getValue().get(socialNetwork));
    }

    public final void setRated(ReviewDetailsAdapter.SocialNetwork2 socialNetwork, boolean isRated) {
        // The event is tracked before the null check, so it is logged even when the flag map is
        // missing.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", socialNetwork.label);
        if (ratingFlags.getValue() == null)
            return;
        // The map is changed in place and the same instance is reposted, which is what lets
        // observers see the change.
        ratingFlags.getValue().put(socialNetwork, isRated);
        ratingFlags.postValue(ratingFlags.getValue());
    }


    public final void updateLocation(Context context, UserVintage userVintage) {
        // The place is compared by reference, so only a different Place object triggers the
        // update, including a change to or from null.
        if (userVintage != null
                && userVintage.getPlace() != place.getValue()) {
            Place updatedPlace = place.getValue();

            // Clearing the place stores a null scan location id, which selects the removal branch
            // below.
            userVintage.setScan_location_id(updatedPlace != null ? updatedPlace.getLocal_id() : null);
            userVintage.update();

            if (userVintage.getScan_location_id() != null) {
                AddUpdateLocationWorker.enqueue(context, userVintage);
            } else {
                // Queue the removal as unique work named after the request's first tag
                CoreApplication app = CoreApplication.instance;
                WorkRequestBuilder builder = new WorkRequestBuilder(RemoveLocationWorker.class);
                builder.setWorkName("queue_1");
                builder.addInput(userVintage);
                System.currentTimeMillis();
                androidx.work.OneTimeWorkRequest workRequest = builder.build();
                // APPEND queues this removal behind any pending work under the same unique name
                // instead of replacing it.
                ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
                WorkManager workManager = WorkManager.getInstance(app);
                Set<String> tags = workRequest.getTags();
                workManager.beginUniqueWork(CollectionsKt.elementAt(tags, 0), policy, workRequest).enqueue();
            }
        }
    }

    /**
     * Signals that a rating flow finished; instances are published through completionEvents.
     */
    public interface CompletionCallback {
        void onComplete();
    }
}
