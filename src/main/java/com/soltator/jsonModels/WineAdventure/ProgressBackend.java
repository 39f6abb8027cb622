package com.soltator.jsonModels.WineAdventure;

import com.soltator.databasemanager.othermodels.Progress;

import java.io.Serializable;

/** A progress report for an adventure: a new status, or one challenge completed. */
public class ProgressBackend extends Progress implements Serializable {

    public ProgressBackend(ProgressStatus status) {
        super(status);
    }

    public ProgressBackend(long challengeId) {
        this.challengeId = challengeId;
    }
}
