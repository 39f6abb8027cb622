package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.DetectionRule;

import java.util.List;

/**
 * The server's answer to the tastes detection-rules request of one language: the aliases a review
 * note is searched for, each with its flavour group, stored as DETECTION_RULE rows.
 */
public class DetectionRules {

    @SerializedName("detection_rules")
    public List<DetectionRule> detectionRules;
}
