package com.soltator.databasemanager.othermodels;

/**
 * Quiz question of an adventure challenge.
 */
public class Question {
    public long id;
    public String text;
    public Option[] options;
}
