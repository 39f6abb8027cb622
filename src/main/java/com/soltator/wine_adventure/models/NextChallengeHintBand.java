package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;

/**
 * The last band of a chapter: a hint at the challenge to do next.
 */
public class NextChallengeHintBand {
    public final long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public NextChallengeHintBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.adventureId = adventureId;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
