// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// here serves: one shared instance that keeps the settings and the defaults resource it is given.
// There is no config server: a fetch brings nothing, so the values read are the in-app defaults
// (the XML resource's defaultsMap entries), else "" and 0.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int defaultsResource;
    private Map<String, String> defaults;

    /** The activated config set; null while nothing was activated (there is no server here). */
    public ConfigCacheClient activatedConfigsCache;
    /** A/B testing; null without it. */
    public FirebaseABTesting firebaseAbt;

    /** Each experiment object of the array as a map of its string values. */
    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            Map<String, String> map = new HashMap<>();
            JSONObject experiment = experiments.getJSONObject(i);
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Keeps the XML resource (a defaultsMap of key/value entries) that holds the defaults. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        this.defaultsResource = resourceId;
        this.defaults = null;
        return Tasks.forResult(null);
    }

    /** Fetching from the server: there is none, so nothing new comes. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Activating fetched values: nothing was fetched, so nothing changes. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value of the key, or "" when it has none. */
    public String getString(String key) {
        String value = defaults().get(key);
        return value != null ? value : "";
    }

    /** The value of the key as a number, or 0 when it has none or it is not a number. */
    public long getLong(String key) {
        String value = defaults().get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private synchronized Map<String, String> defaults() {
        if (defaults == null) {
            defaults = new HashMap<>();
            Context context = null;
            try {
                context = FirebaseApp.getInstance().getApplicationContext();
            } catch (IllegalStateException e) {
                // Firebase is not set up: no resources to read the defaults from.
            }
            if (context != null && defaultsResource != 0) {
                readDefaults(context, defaultsResource, defaults);
            }
        }
        return defaults;
    }

    private static void readDefaults(Context context, int resourceId, Map<String, String> into) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        into.put(key, value);
                    }
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            // Unreadable defaults leave the values empty.
        }
    }
}
