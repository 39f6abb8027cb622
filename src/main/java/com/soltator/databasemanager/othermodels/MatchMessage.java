package com.soltator.databasemanager.othermodels;

/**
 * Title and text the server gives with the match result of a scan. Kept as JSON in
 * LABEL_SCAN.MATCH_MESSAGE.
 */
public class MatchMessage {
    public String title;
    public String longMessage;
}
