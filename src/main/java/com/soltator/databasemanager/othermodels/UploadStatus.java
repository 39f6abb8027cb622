package com.soltator.databasemanager.othermodels;

/**
 * State of the upload of a scan image. Stored by name in LABEL_SCAN.UPLOAD_STATUS.
 */
public enum UploadStatus {
    None, InProgress, Completed, Failed
}
