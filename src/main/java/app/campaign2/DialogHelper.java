/*
 * Shows user feedback in three forms: a modal error dialog with a fixed error title and an OK
 * button, or a short snackbar whose text comes from a string resource or a literal message. Each
 * call builds and shows its widget at once, and nothing is kept between calls.
 */
package app.campaign2;
import androidx.appcompat.app.AlertDialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.listeners2.DialogButtonClickListener;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.views.R;

public final class DialogHelper {
    public static void showErrorDialog(FragmentActivity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogButtonClickListener(5));
        builder.show();
    }

    public static void showSnackbarResId(FragmentActivity activity, int id) {
        // The snackbar anchors to the activity's root content view, so any screen can call this
        // without knowing its layout.
        View view = activity.findViewById(android.R.id.content);

        Snackbar.make(view, id, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbar(FragmentActivity activity, String message) {
        View view = activity.findViewById(android.R.id.content);

        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

}
