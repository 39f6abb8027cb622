package app.campaign2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.database.DatabaseHelper;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;
import soltator.web.app.R;

/**
 * Small helpers the screens share: date formats, the soft keyboard, Facebook's read permissions,
 * rank places and changes, seen top lists, saving a picture, keeping the signed-in user, friends
 * as lists show them, and opening the main screen after sign-in.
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

    /** Starts the app again from its launcher screen in a fresh task (after its data was wiped). */
    public static void reset(Activity activity) {
        activity.startActivity(Intent.makeRestartActivityTask(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent()));
    }

    /** Hides the keyboard from whatever window of the activity has it. */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            hideKeyboard(context, focus != null ? focus : ((Activity) context).getWindow().getDecorView());
        }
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

    /** Opens the keyboard for the view. */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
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

    /**
     * Keeps the user in the local database (with picture, statistics and relationship, stored
     * under the user's id), where screens load the signed-in user by id.
     */
    public static void storeUser(UserBackend user) {
        if (user == null || user.getId() == null) {
            return;
        }
        if (user.image != null && !TextUtils.isEmpty(user.image.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(user.image);
            user.setImage_id(user.image.getLocation());
        }
        if (user.background_image != null && !TextUtils.isEmpty(user.background_image.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(user.background_image);
            user.setBackground_image_id(user.background_image.getLocation());
        }
        if (user.statistics != null) {
            user.statistics.setId(user.getId());
            DatabaseHelper.getDaoSession().getUserStatisticsDao().insertOrReplace(user.statistics);
        }
        if (user.relationship != null) {
            user.relationship.setId(user.getId());
            DatabaseHelper.getDaoSession().getUserRelationshipDao().insertOrReplace(user.relationship);
        }
        DatabaseHelper.getUserDao().insertOrReplace(user);
    }

    public static void updateUser(UserBackend user) {
        storeUser(user);
    }

    public static void applyUser(UserBackend user) {
        storeUser(user);
    }

    public static void applyUserLocale(UserBackend user) {
        storeUser(user);
    }

    public static void updateProfileSettings(UserBackend user) {
        storeUser(user);
    }

    /**
     * The user as a friend row of the friends lists: followed, requested or ignored as the
     * relationship says, with the follower count. id and userId are the row's own keys (null for
     * a row not stored).
     */
    public static UsersFbFriends toFriend(UserBackend user, Long id, Long userId) {
        UserRelationship relationship = user.relationship;
        RequestStatusType status = RequestStatusType.none;
        if (relationship != null && relationship.getFollow_requested()) {
            status = RequestStatusType.pending;
        } else if (relationship != null && relationship.getIgnored_my_follow_request()) {
            status = RequestStatusType.ignored;
        }
        return new UsersFbFriends(id, userId, user.getId(), user.getAlias(),
                relationship != null && relationship.getIs_followed_by_me(),
                user.statistics != null ? user.statistics.getFollowers_count() : 0,
                status, user.getVisibility());
    }

    public static UsersFbFriends toFbFriends(UserBackend user, Long id, Long userId) {
        return toFriend(user, id, userId);
    }

    public static UsersFbFriends createUsersFbFriends(UserBackend user, Long id, Long userId) {
        return toFriend(user, id, userId);
    }

    /** The friend row back as a user, as the friends lists hold them. */
    public static UserBackend toBackend(UsersFbFriends friend) {
        UserBackend user = new UserBackend();
        user.setId(friend.getFriend_soltatorId());
        user.setAlias(friend.getAlias());
        user.setVisibility(friend.getVisibility());
        UserRelationship relationship = new UserRelationship(friend.getFriend_soltatorId());
        relationship.setIs_followed_by_me(Boolean.TRUE.equals(friend.getIs_following()));
        relationship.setFollow_requested(RequestStatusType.pending.equals(friend.getRequest_status()));
        relationship.setIgnored_my_follow_request(RequestStatusType.ignored.equals(friend.getRequest_status()));
        user.relationship = relationship;
        UserStatistics statistics = new UserStatistics(friend.getFriend_soltatorId());
        statistics.setFollowers_count(friend.getNo_of_followers() != null ? friend.getNo_of_followers() : 0);
        user.statistics = statistics;
        return user;
    }

    public static UserBackend toUserBackend(UsersFbFriends friend) {
        return toBackend(friend);
    }

    /**
     * Opens the main screen on top of the screens before it. The link goes to it as its data
     * (a deep link, or a sign-in outcome such as MERGE_USERS_SUCCESS that the main screen reads).
     * A screen reached from outside the app (newTask) starts the main screen in a new task.
     */
    public static void openUri(Activity activity, Uri uri, boolean newTask) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.MainActivity");
        intent.setData(uri);
        intent.setFlags(newTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void openDeepLink(Activity activity, Uri uri, boolean newTask) {
        openUri(activity, uri, newTask);
    }

    public static void handleDeepLink(Activity activity, Uri uri, boolean newTask) {
        openUri(activity, uri, newTask);
    }

    public static void handleUri(Activity activity, Uri uri, boolean newTask) {
        openUri(activity, uri, newTask);
    }

    public static void handleIntentData(Activity activity, Uri uri, boolean newTask) {
        openUri(activity, uri, newTask);
    }

    public static void completeSignUp(Activity activity, Uri uri, boolean newTask) {
        openUri(activity, uri, newTask);
    }

    /** The main screen after sign-in, with no link to follow. */
    public static void openHome(Activity activity) {
        openUri(activity, null, false);
    }

    /** After a social sign-in succeeded: the main screen opens and the sign-in screen closes. */
    public static void onLoggedIn(Activity activity) {
        openHome(activity);
        activity.finish();
    }

    /** The callers' two flags select nothing the main screen reads. */
    public static void openHome(Activity activity, boolean flag1, boolean flag2) {
        openHome(activity);
    }

    public static void navigate(Activity activity, boolean flag1, boolean flag2) {
        openHome(activity);
    }
}
