/*
 * Declares the analytics calls the app makes through one tracker: custom events with variable
 * arguments, view, sign-in, sign-up and KPI events, user identity (identify, alias, reset) and
 * user properties. Implementations decide where each call is sent.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.EventTracker;

import java.io.Serializable;

/**
 * What the app's analytics tracker offers (AnalyticsTracker implements it): events, Firebase
 * standard events, identity and user properties.
 */
public interface Tracker {

    /**
     * MerchantVintagesBand passes these arguments as alternating label and value pairs.
     */
    void trackEvent(EventTracker.EventName eventType, Serializable... args);

    void trackViewItem(String category);

    void trackSignInSuccess(EventTracker.SignInMethod method);

    void trackSignUpSuccess(EventTracker.SignInMethod method);

    void trackKpiEvent(String eventName, String label);

    void identify(long id);

    void createAlias(long userId);

    void trackPeopleValue(double value, String reason);

    void reset();

    void setTrackingUserData(SharedPreferences prefs, Context context, long userId);

    void setUserProperty(String key, String value);

    void trackSignInMethodId(int id);
}
