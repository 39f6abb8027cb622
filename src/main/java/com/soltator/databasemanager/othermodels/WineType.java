package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

/**
 * Wine type, stored by its number (WINE.TYPE_ID, CORRECTIONS.WINE_TYPE_ID) and sent by the server as
 * that number.
 */
public enum WineType {
    @SerializedName("0") UNKNOWN(0),
    @SerializedName("1") RED(1),
    @SerializedName("2") WHITE(2),
    @SerializedName("3") SPARKLING(3),
    @SerializedName("4") ROSE(4),
    @SerializedName("7") DESSERT(7),
    @SerializedName("24") FORTIFIED(24);

    private final int number;

    WineType(int number) {
        this.number = number;
    }

    public int number() {
        return number;
    }

    /** The type with the given number, or null for a number no type has. */
    public static WineType get(int number) {
        for (WineType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }

    public static WineType get(Integer number) {
        return number == null ? null : get(number.intValue());
    }
}
