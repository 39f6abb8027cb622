// Stands in for Firebase A/B Testing (com.google.firebase:firebase-abt), which no registry here
// serves: it keeps the experiments the app runs in, as the config last activated lists them.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAllExperiments(List<Map<String, String>> experimentInfos) throws AbtException {
        if (experimentInfos == null) {
            throw new AbtException("The experiment list must not be null.");
        }
        this.experiments.clear();
        this.experiments.addAll(experimentInfos);
    }
}
