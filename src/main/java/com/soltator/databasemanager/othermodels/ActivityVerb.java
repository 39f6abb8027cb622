package com.soltator.databasemanager.othermodels;

/**
 * What the subject of a feed activity did.
 */
public enum ActivityVerb {
    reviewed, followed, recommended, joined, leveled_up, upgraded
}
