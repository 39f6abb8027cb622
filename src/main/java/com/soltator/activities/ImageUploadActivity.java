package com.soltator.activities;

import com.birbit.android.jobqueue.JobManager;

import java.io.File;

/**
 * Uploads a photographed wine list or menu (imageFile) with the place it was taken (latitude,
 * longitude) as a background job; uploadStarted is set once the job is queued.
 */
public class ImageUploadActivity extends BaseActivity {
    public File imageFile;
    public JobManager jobManager;
    public double latitude;
    public double longitude;
    public boolean uploadStarted;
}
