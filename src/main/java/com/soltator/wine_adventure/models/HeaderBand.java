package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;

/**
 * The head of a chapter's band list: its number and title image.
 */
public class HeaderBand {
    public final long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public HeaderBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.adventureId = adventureId;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
