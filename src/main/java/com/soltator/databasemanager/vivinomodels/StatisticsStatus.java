package com.soltator.databasemanager.vivinomodels;

/**
 * Whether rating statistics rest on enough ratings to be shown.
 */
public enum StatisticsStatus {
    NORMAL, BELOW_THRESHOLD
}
