package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

/**
 * Progress of a user in an adventure. The progress update sends it as declared (Progress), so the
 * challenge a report completes is a field here.
 */
public class Progress implements java.io.Serializable {
    public ProgressStatus status;

    @SerializedName("challenge_id")
    public Long challengeId;

    public Progress() {
    }

    public Progress(ProgressStatus status) {
        this.status = status;
    }

    public enum ProgressStatus {
        NOT_STARTED, STARTED, VOTED, COMPLETED
    }
}
