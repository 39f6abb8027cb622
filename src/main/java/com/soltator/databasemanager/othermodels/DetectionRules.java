package com.soltator.databasemanager.othermodels;

/** Body of the detection-rules answer for a country; nothing in the app reads its content. */
public class DetectionRules {
}
