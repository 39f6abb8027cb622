package app.campaign2;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.soltator.CoreApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Finds the file behind a content URI (a picture taken or picked earlier), through the content
 * resolver's data column.
 */
public final class FileResolver {
    private FileResolver() {
    }

    public static File resolveFile(Uri uri) throws IOException {
        Cursor cursor = CoreApplication.instance.getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0));
            }
            throw new FileNotFoundException(String.valueOf(uri));
        } finally {
            cursor.close();
        }
    }
}
