package com.soltator.databasemanager.othermodels;

import java.util.ArrayList;
import java.util.List;

import com.soltator.wine_adventure.models.WineBand;

/**
 * Chapter of an adventure.
 */
public class Chapter {
    public long id;
    public String image;
    public String content;
    public boolean unlocked;
    public List<Challenge> challenges;
    /** The chapter's wine bands; none when the server sends none. */
    public ArrayList<WineBand> bands = new ArrayList<>();
}
