package com.soltator.databasemanager.vivinomodels;

/**
 * Whether a preference was stated by the user or inferred. Stored by name; DECLARED sorts first.
 */
public enum TypeOf {
    DECLARED, INFERRED
}
