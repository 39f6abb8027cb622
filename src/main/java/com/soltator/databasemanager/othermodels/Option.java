package com.soltator.databasemanager.othermodels;

/**
 * Answer option of a quiz question.
 */
public class Option {
    public long id;
    public String text;
    public boolean correct;
}
