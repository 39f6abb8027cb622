/*
 * Sends an analytics event together with how often it has occurred, taking the count from
 * eventOccurrences through the Hilt entry point and passing the label and count to the shared
 * EventTracker.
 */
package com.soltator;

import dagger.hilt.EntryPoints;

import app.analytics.EventTracker;
import app.api2.AnalyticsComponent;

import java.io.Serializable;
import java.util.HashMap;

public final class EventOccurrenceTracker extends EventTracker {

    public static final HashMap cache = new HashMap();


    public static void trackEventOccurrence(EventTracker.EventName eventName) {
        Serializable[] args = {"Event occurences",
                EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).eventOccurrences().count(eventName)};

        EventTracker eventTracker = EventTracker.getInstance();

        eventTracker.trackEvent(eventName, args);
    }
}
