package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;

/**
 * The band after a chapter's text telling of its open challenges; the chapter screen scrolls to it (Adventure.ItemType.FOOTER_CHALLENGE_INFO).
 */
public class FooterChallengeInfoBand {
    public final long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public FooterChallengeInfoBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.adventureId = adventureId;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
