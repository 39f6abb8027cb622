package com.soltator.databasemanager.othermodels;

/**
 * Category of a user notification.
 */
public enum NotificationCategory {
    STREAM_ACTIVITY, FRIEND_JOINED, MANUAL_MATCHING, RICH_PUSH_CRM, FOLLOW_REQUEST
}
