package com.soltator.databasemanager.vivinomodels;

/**
 * Kind of object a wine preference is about. Stored by name in USER_WINE_PREFERENCE.OBJECT_TYPE_ID.
 */
public enum ObjectTypeId {
    STYLE, REGION, GRAPE
}
