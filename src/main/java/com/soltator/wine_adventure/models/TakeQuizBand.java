package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Challenge;

/**
 * The band of a chapter's quiz challenge; tapping it opens the quiz (QuizActivity).
 */
public class TakeQuizBand {
    public final long adventureId;
    public final long chapterId;
    public final Challenge challenge;

    public TakeQuizBand(long adventureId, long chapterId, Challenge challenge) {
        this.adventureId = adventureId;
        this.chapterId = chapterId;
        this.challenge = challenge;
    }
}
