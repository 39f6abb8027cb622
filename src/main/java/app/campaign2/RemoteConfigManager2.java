package app.campaign2;
import dagger.hilt.EntryPoints;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.CoreApplication;

import app.api2.AnalyticsComponent;
import app.analytics.EventTracker;
import entrypoints.PreferencesComponent;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import tweaks.TweaksComponent;

import java.util.Map;


/**
 * The singleton that manages Remote Configuration values used by the application (Firebase and Tweaks one).
 */

public final class RemoteConfigManager2 {

  /**
   * Public and mutable, so callers may assign it directly and bypass getInstance().
   */
  public static RemoteConfigManager2 instance;

  public EventTracker configClient;
  public TweaksOverrideStore overrideCache;
  public SharedPreferences preferences;
  public Action appIndexAction;

  public FirebaseAnalytics analytics;

  /**
   * Leaves every field null.
   */
  public RemoteConfigManager2() {}

  /**
   * @return the instance of the remote config manager
   */
  @Deprecated
  public synchronized static RemoteConfigManager2 getInstance() {
    // Built lazily from the app components on the first call. The method is synchronized, so
    // concurrent first callers share one instance.
    if (instance == null) {
      final EventTracker configClient = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).eventTracker();
      final TweaksOverrideStore overrideCache = EntryPoints.get(CoreApplication.instance, TweaksComponent.class).overrideStore();
      final SharedPreferences preferences = EntryPoints.get(CoreApplication.instance, PreferencesComponent.class).sharedPreferences();
      instance = new RemoteConfigManager2(configClient, overrideCache, preferences);
    }

    return instance;
  }

  public RemoteConfigManager2(EventTracker configClient, TweaksOverrideStore overrideCache, SharedPreferences preferences) {
    this.configClient = configClient;
    this.overrideCache = overrideCache;
    this.preferences = preferences;
  }

  /**
   * Starts the first fetch of the remote configuration.
   */
  public void initialize(final Context context) {
    fetchRemoteConfig(context);
  }

  /**
   * Reading the value from local overrides (Tweaks) first if exists or otherwise from Firebase configuration.
   *
   * @param key the key for the value desired
   * @return String value of the interested key, or empty String if not found
   */
  public String getString(final String key) {
    // first check tweaks override
    if (overrideCache != null) {
      // An override wins even when it is an empty string.
      final String tweaksOverride = overrideCache.getOverrides().get(key);
      if (tweaksOverride != null) {
        return tweaksOverride;
      }
    }

    return readFallbackString(key);
  }

  /**
   * Reads the value from the activated Firebase configuration, falling back to the defaults.
   */
  public static String readFallbackString(final String key) {
    // Lookup order is activated config, then defaults, then "".
    return FirebaseRemoteConfig.getInstance().getString(key);
  }

  /**
   * Lookup order is a numeric override, then activated config, then defaults, then 0.
   */
  public long getLong(final String key) {
    // first check tweaks override
    final String tweaksOverride = overrideCache.getOverrides().get(key);
    if (tweaksOverride != null) {
      try {
        return Long.parseLong(tweaksOverride);
      } catch (NumberFormatException cfe) {
        // remove this override
        final Map<String, String> newOverride = overrideCache.getOverrides();
        newOverride.remove(key);
        overrideCache.saveOverrides(newOverride);
      }
    }

    // Then the activated config, then the defaults. A configured 0 and a missing key both
    // return 0.
    return FirebaseRemoteConfig.getInstance().getLong(key);
  }

  /**
   * Synchronized only around starting the fetch. It completes asynchronously, and the trace is
   * stopped by the completion listener.
   */
  public synchronized void fetchRemoteConfig(final Context context) {
    final Trace perfTrace = Trace.create("fetch_firebase_remote_config");

    perfTrace.start();

    final Task<Void> fetchTask = FirebaseRemoteConfig.getInstance().fetch(3600L);
    if (fetchTask != null) {
      fetchTask.addOnCompleteListener(new TraceStopListener(this, perfTrace, context));
    }
  }

  /**
   * Log Firebase analytics event.
   */
  public void logEvent(final String name, final Bundle values) {
    // Does nothing while analytics is null. Nothing in this class assigns it.
    if (analytics != null) {
      Bundle safeValues = new Bundle();
      for (String key : values.keySet()) {
        // " - " is replaced before single spaces. "Add - Cart" becomes "Add__Cart"; the reverse
        // order would give "Add_-_Cart".
        String safeKey = key.replace(" - ","__").replace(' ','_');
        // Non-string Bundle values come through as null.
        String value = values.getString(key);
        safeValues.putString(safeKey, value);
      }
      String event = name.replace(" - ","__").replace(' ','_');
      analytics.logEvent(event, safeValues);
    }
  }
}
