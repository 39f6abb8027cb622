/*
 * Wraps the Split feature-flag SDK. launchScreen gathers user, engagement, location and device
 * data into the shared attributes map, builds a Split factory for a user or anonymous key, and
 * hands it to onClientReady, which stores the client and manager. getString, getRawString and
 * getPair then evaluate flags against that same map and report each treatment as an analytics
 * property through logExperiment, while trackEvent forwards app events to Split. The treatment
 * lookups need launchScreen to have completed first, because splitClient stays null until then.
 */
package app.campaign2;
import dagger.hilt.EntryPoints;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.soltator.CoreApplication;

import app.analytics.EventTracker;
import app.api2.AnalyticsComponent;
import app.logging.SplitLogger;
import discover.DiscoverCardViewHolder;
import io.split.android.client.api.Key;
import io.split.android.client.SplitClientConfig;
import io.split.android.client.SplitFactory;
import io.split.android.client.SplitFactoryBuilder;
import io.split.android.client.SplitClient;
import io.split.android.client.SplitManager;
import io.split.android.client.SplitResult;
import userstats.EngagementCounts;

import io.split.android.client.events.SplitEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ExperimentManager implements PrefsHelper {
    public static ExperimentManager instance;
    public final TweaksOverrideStore settingsProvider;
    public SplitClient splitClient;
    public SplitManager splitManager;
    /**
     * Attributes sent with every treatment evaluation. launchScreen fills this map before the
     * client exists, and onClientReady hands the whole map to the client.
     */
    public final HashMap attributes = new HashMap();

    public ExperimentManager(TweaksOverrideStore settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Anonymous users are keyed from the "android_" prefix and their hash; signed-in users are
     * keyed by their numeric id as text, so id 42 gives key "42". The trafficType in launchScreen
     * follows the same flag.
     */
    public static Key buildUserKey(long soltatorId, String userHash,
                                       boolean isAnonymous) {
        if (isAnonymous) {
            return new Key(android.support.v4.media.c_2.f("android_", userHash));
        }
        return new Key(Long.toString(soltatorId));
    }

    @Override
    public boolean putValue(Object value, String key) {
        // Before onClientReady there is no client, so the value is dropped, not even kept in the
        // local map, and false is returned.
        if (this.splitClient == null) {
            return false;
        } else {
            // Kept in the map as well, so later evaluations that pass this.attributes also see it.
            this.attributes.put(key, value);
            return this.splitClient.setAttribute(key, value);
        }
    }

    /**
     * Records the treatment as a user property named "Experiment: " plus the experiment name, e.g.
     * "Experiment: discover_section" set to the returned treatment.
     */
    public static void logExperiment(String experimentName, String treatment) {
        EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class)
                .getTracker().setProperty("Experiment: " + experimentName, treatment);
    }

    @Override
    public void trackEvent(EventTracker.EventName eventName, Serializable... properties) {
        synchronized (this) {
            HashMap metadata;
            (metadata = new HashMap()).put("platform", "android");
            if (properties != null) {
                // Properties come as alternating keys and values
                int i = 0;
                while (i < properties.length) {
                    int valueIndex = i + 1;
                    try {
                        // An odd trailing key with no value is skipped, and a null value is stored
                        // as null.
                        if (valueIndex < properties.length) {
                            String key = String.valueOf(properties[i]);
                            Serializable value = properties[valueIndex];
                            metadata.put(key, value != null ? value.toString() : null);
                        }
                    } catch (IllegalArgumentException ignored) {

                    }
                    i = valueIndex + 1;
                }
            }
            SplitClient client;
            // Events are dropped, not queued, while no client exists.
            if ((client = this.splitClient) != null) {
                String eventNameString = eventName.label.toLowerCase();
                // E.g. the label "Wine Scanned - Success" is lowercased to "wine scanned -
                // success", then becomes "wine scanned-success", then "wine_scanned-success".
                String formattedString = eventNameString.replace(" - ", "-").replace(" ", "_");

                client.track(formattedString, metadata);
            }
        }
    }

    @Override
    public void removeKey(String countryCode) {
        // A null or empty country code leaves any earlier value in place.
        if (!TextUtils.isEmpty(countryCode)) {
            this.attributes.put("soltator_app_country", countryCode);
        }
    }

    @Override
    public void clearKey(String stateCode) {
        // Unlike the country, the state is stored even when it is null or empty.
        this.attributes.put("soltator_app_state", stateCode);
    }

    @Override
    public Pair getPair() {
        // Needs splitClient from onClientReady. The config string is the JSON attached to the
        // treatment.
        SplitResult result = this.splitClient.getTreatmentWithConfig("discover_section", this.attributes);
        String treatment = result.treatment();

        Pair pair;
        try {
            // Logging happens before parsing, so the treatment is reported even when its config
            // fails to parse and null is returned.
            logExperiment("discover_section", treatment);
            Gson gson = new Gson();
            pair = Pair.create(treatment, gson.fromJson(result.config(), DiscoverCardViewHolder.TreatmentsConfig.class));
        } catch (JsonSyntaxException e) {
            SplitLogger.error("Error parsing discover_section config: " + e.getLocalizedMessage());
            pair = null;

        }

        return pair;
    }

    @Override
    public synchronized void launchScreen(Context context, long soltatorId, String userHash,
                               boolean isAnonymous, EngagementCounts engagementCounts,
                               String countryCode, String stateCode,
                               Long varString, int varDouble, Integer varStringInt,
                               Float varNumber, int varStringIntOverLoad,
                               Long varBoolean, Set varArray, boolean varBooleanOverLoad,
                               boolean varBooleanOverLoad2) {
        String trafficType;
        // Must agree with the key kind that buildUserKey picks from the same flag.
        trafficType = isAnonymous ? "anonymous" : "user";
        SplitClientConfig.Builder configBuilder;
        (configBuilder = new SplitClientConfig.Builder()).featuresRefreshRate(30);
        configBuilder.segmentsRefreshRate(30);
        configBuilder.streamingEnabled(true);
        configBuilder.trafficType(trafficType);
        configBuilder.impressionsRefreshRate(300);

        // Every attribute is written before the factory is built, because onClientReady pushes the
        // whole map to the client in one call.
        this.attributes.put("platform", "android");
        this.attributes.put("Unverified user", varBooleanOverLoad);
        this.addEngagementCounts(engagementCounts);
        this.removeKey(countryCode);
        this.clearKey(stateCode);
        if (varString != null) {
            this.attributes.put("days_since_last_order", varString);
        }

        this.attributes.put("number_of_cellared_wines", varDouble);
        if (varStringInt != null) {
            this.attributes.put("days_since_last_scan", varStringInt);
        }

        this.attributes.put("median_bottle_price", varNumber);
        this.attributes.put("number_of_wine_prefs", varStringIntOverLoad);
        // A null or non-positive registration time is skipped. E.g. a registration 3 days ago
        // gives a difference of 259,200,000 ms, which converts to 3 days; partial days are
        // truncated.
        if (varBoolean != null && varBoolean > 0L) {
            this.attributes.put("registered_at", varBoolean);
            this.attributes.put("days_since_registration_date", TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - varBoolean));
        }

        this.addDeviceAttributes();
        this.attributes.put("app_version","2023.2.1");
        this.attributes.put("segments", varArray);
        this.attributes.put("soltator_plus_member", varBooleanOverLoad2);
        this.addEarlyBetaAttribute();
        CoreApplication app = CoreApplication.instance;
        SplitClientConfig config = configBuilder.build();
        try {
            buildUserKey(soltatorId, userHash, isAnonymous).toString();
            // A failure here is only logged. splitClient and splitManager then stay null until a
            // later call succeeds.
            final SplitFactory factory = SplitFactoryBuilder.build("YOUR_SPLIT_SDK_KEY", buildUserKey(soltatorId, userHash, isAnonymous), config, context);
            this.onClientReady(factory);
        } catch (Exception e) {
            Log.e("z3", "Exception", e);
        }

    }

    @Override
    public String getString(String experimentName) {
        // A local override wins over Split and is returned without being logged to analytics.
        String value = this.settingsProvider.getOverrides().get(experimentName);
        if (value == null) {
            value = this.splitClient.getTreatment(experimentName, this.attributes);
            logExperiment(experimentName, value);
        }
        return value;
    }

    @Override
    public ArrayList getList() {
        // Returns null while no manager exists, but an empty or partial list when reading the
        // split names fails.
        ArrayList names = null;
        SplitManager manager = this.splitManager;
        if (manager != null) {
            names = new ArrayList();
          try {
                names.addAll(manager.splitNames());
            } catch (Exception e) {
                SplitLogger.error(android.support.v4.media.e_2.h("Error getting split names: ").append(e.getLocalizedMessage()).toString());
            }
        }
        return names;
    }

    @Override
    public String getRawString(String experimentName) {
        // Same as getString but ignores local overrides.
        String value = this.splitClient.getTreatment(experimentName, this.attributes);
        logExperiment(experimentName,value);
        return value;
    }

    public void addDeviceAttributes() {
        // E.g. "2023.2.1" is stored as "202321".
        this.attributes.put("android_app_version", "2023.2.1".replace(".", ""));
        this.attributes.put("os_version", Build.VERSION.SDK_INT);
        this.attributes.put("device_model", Build.MODEL);
    }

    public void addEarlyBetaAttribute() {
        try {
            TimeZone timeZone;
            int previousWeek = Calendar.getInstance(timeZone = TimeZone.getTimeZone("UTC"), new Locale("da_DK")).get(3) - 1;

            // The middle part of the version name is compared with last week's number
            String[] versionParts = "2023.2.1".split("\\.");
            // For "2023.2.1" the middle part is 2, so early_beta_user is true only when the
            // computed previous week is 2. A parse or index failure is swallowed and the attribute
            // is left unset.
            boolean earlyBeta = previousWeek == Integer.parseInt(versionParts[1]);
            this.attributes.put( "early_beta_user", earlyBeta);
        } catch (Exception ignored) {
        }

    }

    public void addEngagementCounts(final EngagementCounts engagementCounts) {
        if (engagementCounts != null) {
            this.attributes.put("number_of_ratings", engagementCounts.ratings);
            this.attributes.put("number_of_reviews", engagementCounts.reviews);
            this.attributes.put("number_of_wish_wines", engagementCounts.wishWines);
            this.attributes.put("number_of_vintages", engagementCounts.vintages);
            Integer orders;
            // A null orders count keeps an earlier value, or 0 if none was ever set. The other
            // four counts are stored as given.
            if ((orders = engagementCounts.orders)!= null) {
                this.attributes.put("number_of_orders", orders);
            } else if (!this.attributes.containsKey("number_of_orders")) {
                this.attributes.put("number_of_orders", 0);
            }
        }
    }

    public void onClientReady(SplitFactory factory) {
        this.splitClient = factory.client();
        SplitClient client;
        (client = this.splitClient).setAttributes(this.attributes);
        // Started here and stopped by SplitReadyTraceListener on SDK_READY, so it times how long
        // the client takes to become ready.
        Trace trace = Trace.create("split_sdk_ready");
        trace.start();
        long startTime = System.currentTimeMillis();
        client.on(SplitEvent.SDK_READY, new SplitReadyTraceListener(startTime, trace));
        // Assigned last, so getList keeps returning null until the client is set up.
        this.splitManager = factory.manager();
    }
}
