package com.soltator.databasemanager.othermodels;

/**
 * The server's answer to the tastes detection-rules request of one language (read by no caller
 * beyond the request itself).
 */
public class DetectionRules {
}
