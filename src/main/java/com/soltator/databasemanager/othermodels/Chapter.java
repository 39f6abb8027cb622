package com.soltator.databasemanager.othermodels;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter of an adventure.
 */
public class Chapter {
    public long id;
    public String image;
    public String content;
    public boolean unlocked;
    public List<Challenge> challenges;
    public ArrayList bands;
}
