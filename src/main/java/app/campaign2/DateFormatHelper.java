package app.campaign2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import soltator.web.app.R;

/**
 * Small helpers the screens share: date formats, the soft keyboard, Facebook's read permissions,
 * rank places and changes, seen top lists, and saving a picture.
 */
public final class DateFormatHelper {
    /** Day, month and year as lists show them, e.g. "Mar 4, 2023". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat format = dateFormat;
    /** Dates of price offers, e.g. "04/03/2023". */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /** The Facebook permissions the app asks for at login. */
    public static final String[] readPermissions = {"public_profile", "email", "user_friends"};
    public static final String[] READ_PERMISSIONS = readPermissions;
    public static final String[] facebookPermissions = readPermissions;

    private DateFormatHelper() {
    }

    /** Hides the keyboard from whatever window has it. */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /** Hides the keyboard the view has open. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** The English ordinal suffix of a place: 1 "st", 2 "nd", 3 "rd", 11 "th", 22 "nd". */
    public static String getPlacementSuffix(Context context, int place) {
        int lastTwo = place % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return "th";
        }
        switch (place % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /** Shows an arrow up when the rank rose (smaller number), down when it fell, none else. */
    public static void setRankChangeIcon(ImageView icon, int rank, int previousRank) {
        if (previousRank == 0 || rank == previousRank) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(rank < previousRank ? R.drawable.ic_rank_up : R.drawable.ic_rank_down);
    }

    public static void showRankChange(ImageView icon, int rank, int previousRank) {
        setRankChangeIcon(icon, rank, previousRank);
    }

    /** Remembers that the user has opened the top list, so it is no longer shown as new. */
    public static void markSeen(int topListId) {
        SharedPreferences prefs = com.soltator.CoreApplication.instance.getWineListPreferences();
        prefs.edit().putBoolean("top_list_seen_" + topListId, true).apply();
    }

    /** Writes the picture to the file as a JPEG. */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            android.util.Log.w("DateFormatHelper", "Could not save " + file, e);
        }
    }
}
