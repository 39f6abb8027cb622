package com.soltator.databasemanager.othermodels;

/**
 * Kind of user content that can be reported.
 */
public enum UGCReportObjectType {
    REVIEW("Review"), COMMENT("Comment"), STORY("Story");

    private final String entityNameForTracking;

    UGCReportObjectType(String entityNameForTracking) {
        this.entityNameForTracking = entityNameForTracking;
    }

    public String getEntityNameForTracking() {
        return entityNameForTracking;
    }

    /** The object_type the report request names: review, comment or story. */
    public String getKey() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
