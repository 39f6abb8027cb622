package com.soltator.databasemanager.othermodels;

/**
 * Answer option of a quiz question.
 */
public class Option implements java.io.Serializable {
    public long id;
    public String text;
    public boolean correct;
}
