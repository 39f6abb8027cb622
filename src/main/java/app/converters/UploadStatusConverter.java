/*
 * greenDAO property converter for UploadStatus columns, inheriting EnumConverter's name mapping.
 */
package app.converters;

import com.soltator.databasemanager.othermodels.UploadStatus;

/**
 * Keeps a UploadStatus by name.
 */
public class UploadStatusConverter extends EnumConverter<UploadStatus> {

    public UploadStatusConverter() {
        // Class object used for Enum.valueOf lookups.
        super(UploadStatus.class);
    }
}
