/*
 * Reads every image in MediaStore's external collection on a background thread, newest DATE_TAKEN
 * first. Each row becomes an Img holding a content URI, the file path from DATA and an English
 * month-and-year label. The results accumulate in the images field, which is also the task's
 * result, so a null cursor yields an empty list.
 */
package app.campaign2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.soltator.models.Img;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class LoadGalleryImagesTask extends AsyncTask<Void, Void, ArrayList<Img>> {
    public static String[] PROJECTION = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED};
    public static Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static String SORT_ORDER = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    public Context context;
    public ArrayList<Img> images = new ArrayList();

    public LoadGalleryImagesTask(FragmentActivity activity) {
        context = activity;
    }

    @Override
    public final ArrayList<Img> doInBackground(Void... params) {
        Cursor cr = context.getContentResolver().query(IMAGE_URI, PROJECTION, null, null, SORT_ORDER);
        if (cr != null) {
            // One formatter serves every row and gives the full English month name and four-digit
            // year; DATE_TAKEN is read as epoch milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
            int dayCol = cr.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int pathCol = cr.getColumnIndex(MediaStore.Images.Media.DATA);
            int imageIDCol = cr.getColumnIndex(MediaStore.Images.Media._ID);
            while (cr.moveToNext()) {
                // The item URI is the external images URI with a string holding the row's integer
                // _ID appended as its last path segment.
                Uri thumbURI = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        android.support.v4.media.e_2.h("").append(cr.getInt(imageIDCol)).toString());

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(cr.getLong(dayCol));
                Img gImage = new Img("", thumbURI.toString(), cr.getString(pathCol), sdf.format(cal.getTime()));
                images.add(gImage);
            }
            cr.close();
        }
        return this.images;
    }

}
