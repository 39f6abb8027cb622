package com.soltator.databasemanager.othermodels;

/**
 * Number of ratings per star value of a vintage, as the server sends it (keys "1" to "5").
 */
public class RatingsDistribution extends java.util.HashMap<String, Integer> {
}
