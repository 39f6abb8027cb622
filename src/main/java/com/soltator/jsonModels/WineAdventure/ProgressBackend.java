package com.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.Progress;

import java.io.Serializable;

/** A progress report for an adventure: a new status, or one challenge completed. */
public class ProgressBackend extends Progress implements Serializable {

    @SerializedName("challenge_id")
    public Long challengeId;

    public ProgressBackend(ProgressStatus status) {
        super(status);
    }

    public ProgressBackend(long challengeId) {
        this.challengeId = challengeId;
    }
}
