package com.soltator.databasemanager.othermodels;

/**
 * Review state of a winery's data.
 */
public enum WineryReviewStatus {
    Pending, Completed
}
