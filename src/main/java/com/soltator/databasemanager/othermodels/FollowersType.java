package com.soltator.databasemanager.othermodels;

/**
 * Which side of a follow relation a list of users holds.
 */
public enum FollowersType {
    followers, followings
}
