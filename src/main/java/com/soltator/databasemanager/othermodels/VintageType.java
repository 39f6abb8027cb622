package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

/**
 * How a wine is sold by year. Stored by its number in WINE.VINTAGE_TYPE, and sent by the server as
 * that number; 0 is a wine whose year is left unspecified.
 */
public enum VintageType {
    @SerializedName("0") UNSPECIFIED(0),
    @SerializedName("1") VINTAGE(1),
    @SerializedName("2") NON_VINTAGE(2);

    private final int number;

    VintageType(int number) {
        this.number = number;
    }

    public int number() {
        return number;
    }

    public static VintageType get(int number) {
        for (VintageType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
