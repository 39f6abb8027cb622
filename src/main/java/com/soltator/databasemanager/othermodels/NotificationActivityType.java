package com.soltator.databasemanager.othermodels;

/**
 * Activity a notification points at.
 */
public enum NotificationActivityType {
    NONE, LIKE, COMMENT, ACOMMENT, MENTION
}
