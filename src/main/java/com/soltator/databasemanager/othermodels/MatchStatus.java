package com.soltator.databasemanager.othermodels;

/**
 * State of the label match of a scan. Stored by name in LABEL_SCAN.MATCH_STATUS.
 */
public enum MatchStatus {
    None, Created, InProgress, Analyzing, Matched, NotFound, NotWine, Unusable, UnusableBlurry, UnusableDark, Failed, Offline, RetryFailedUpload, NoMatch, TooBlurry, TooDark, TooFar, NoPotentialMatches
}
