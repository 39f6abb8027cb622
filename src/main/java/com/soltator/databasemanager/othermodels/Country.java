package com.soltator.databasemanager.othermodels;

/**
 * Countries the app treats specially, with their lower-case codes.
 */
public enum Country {
    US("us");

    public final String countryCode;

    Country(String countryCode) {
        this.countryCode = countryCode;
    }
}
