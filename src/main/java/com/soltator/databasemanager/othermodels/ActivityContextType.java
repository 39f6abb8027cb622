package com.soltator.databasemanager.othermodels;

/**
 * Kind of context attached to a feed activity.
 */
public enum ActivityContextType {
    milestone
}
