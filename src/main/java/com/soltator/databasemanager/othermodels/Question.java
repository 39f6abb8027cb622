package com.soltator.databasemanager.othermodels;

/**
 * Quiz question of an adventure challenge.
 */
public class Question implements java.io.Serializable {
    public long id;
    public String text;
    public Option[] options;
}
