package com.soltator.jsonModels;

/** A page of a wine style's ranking among the user's friends: the same fields as the country's. */
public class WineStyleFriendsRankings extends Ranks {

}
