/*
 * Copies two databases to external storage, then closes. onCreate copies at once if write
 * permission is already held; otherwise it requests the permission, and onRequestPermissionsResult
 * copies once it is granted. copyDatabasesToExternalStorage runs the two copies in order and
 * finishes afterwards.
 */
package com.soltator.activities;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;

import androidx.core.app.ActivityCompat;

public class CopyDatabaseToExternalStorageActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is PackageManager.PERMISSION_GRANTED. The request uses request code 1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else {
            copyDatabasesToExternalStorage();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is cancelled, or a denial copies nothing and does
        // not finish the activity.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            copyDatabasesToExternalStorage();
        }
    }

    public final void copyDatabasesToExternalStorage() {
        try {
            // The copies run in sequence, so an IOException from the first skips the second.
            File databaseFile = DatabaseHelper.copyToExternalStorage(this, "soltator-db", "soltator.db");
            if (databaseFile != null) {
                databaseFile.getAbsolutePath();
            }
            File jobManagerFile = DatabaseHelper.copyToExternalStorage(this, "db_default_job_manager", "job_manager.db");
            if (jobManagerFile != null) {
                jobManagerFile.getAbsolutePath();
            }
            // Finishes only after both copies return. An IOException is logged and reported, then the activity finishes.
            finish();
        } catch (IOException e) {
            Log.e("CopyDatabase", "Copying the databases to external storage failed", e);
            Toast.makeText(this, "Could not copy the databases to external storage", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
