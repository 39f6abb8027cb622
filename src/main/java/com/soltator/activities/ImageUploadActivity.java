package com.soltator.activities;

import com.birbit.android.jobqueue.JobManager;

import java.io.File;

/**
 * A screen that uploads a photographed menu with the place it was taken at.
 */
public class ImageUploadActivity extends BaseActivity {
    public File imageFile;
    public JobManager jobManager;
    public double latitude;
    public double longitude;
    public boolean uploadStarted;
}
