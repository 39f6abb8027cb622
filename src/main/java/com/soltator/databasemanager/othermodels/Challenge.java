/*
 * Holds one challenge of an adventure chapter as plain fields: its kind of action, active state,
 * completion date, questions and wine band.
 */
package com.soltator.databasemanager.othermodels;

import com.soltator.wine_adventure.models.WineBand;

import java.util.Date;

/**
 * Challenge of an adventure chapter.
 */
public class Challenge implements java.io.Serializable {
    public long id;
    public Action action;
    public boolean active;
    public int answersRequired;
    public Date completedDate;
    public Question[] questions;
    public WineBand wineBand;

    public enum Action {
        RATE, SCAN, TAKE_QUIZ
    }
}
