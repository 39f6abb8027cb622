/*
 * Feed item that groups one or more activities under a story Type and acts as a typed item for
 * MultiTypeAdapter, using the first activity's id as its own.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.MultiTypeAdapter;

public class TopStory implements Serializable, MultiTypeAdapter.TypedItem {

    /**
     * Starts as an empty list with room for one, which the single-activity constructor fills; the
     * list constructor replaces it with the list it is given.
     */
    public List<Activity> activityItems = new ArrayList<>(1);

    public Type type;

    public TopStory(Type type, List<Activity> items) {
        this.type = type;
        // Stores the caller's list itself, so later changes to that list show up here.
        this.activityItems = items;
    }

    public TopStory(Type type, Activity item) {
        this.type = type;
        activityItems.add(item);
    }

    /**
     * Story type, with the name used for it in tracking.
     */
    public enum Type {

        AMAZING_WINE("High rating"),
        CELEBRATE_USER("Milestone"),
        RATED_SAME_WINE("Same wines"),
        POPULAR_REVIEW("Popular review"),
        CRAZY("Scan crazy");

        private final String trackingTypeName;

        Type(String trackingTypeName) {
            this.trackingTypeName = trackingTypeName;
        }

        public String getTrackingTypeName() {
            return trackingTypeName;
        }
    }

    @Override
    public long getItemId() {
        // Requires at least one activity; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        return activityItems.get(0).getId();
    }
}
