// Stands in for Firebase Remote Config's config set (com.google.firebase:firebase-config), which no
// registry here serves: only the A/B experiments it carries.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class ConfigContainer {
    public final JSONArray abtExperiments;

    public ConfigContainer(JSONArray abtExperiments) {
        this.abtExperiments = abtExperiments;
    }
}
