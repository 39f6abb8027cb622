package com.soltator.databasemanager.vivinomodels;

/**
 * Group a wine preference belongs to. Stored by name.
 */
public enum WinePreferenceGroup {
    INTERESTED, UNINTERESTED, WINE_TYPES
}
