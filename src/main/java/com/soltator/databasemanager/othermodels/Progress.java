package com.soltator.databasemanager.othermodels;

/**
 * Progress of a user in an adventure.
 */
public class Progress implements java.io.Serializable {
    public ProgressStatus status;

    public Progress() {
    }

    public Progress(ProgressStatus status) {
        this.status = status;
    }

    public enum ProgressStatus {
        NOT_STARTED, STARTED, VOTED, COMPLETED
    }
}
