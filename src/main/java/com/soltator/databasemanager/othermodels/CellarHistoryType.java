package com.soltator.databasemanager.othermodels;

/**
 * Whether a cellar record added bottles or consumed them.
 */
public enum CellarHistoryType {
    add, consume
}
