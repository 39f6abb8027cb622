package app.campaign2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.listeners2.DialogButtonClickListener;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.views.R;

public final class DialogHelper {
    /**
     * Shows the message under the R.string.error title with a single OK button.
     */
    public static void showErrorDialog(FragmentActivity activity, String message) {
        androidx.appcompat.app.e_2.a_2 builder = new androidx.appcompat.app.e_2.a_2(activity);

        builder.i(R.string.error);
        builder.a.g = message;
        builder.g(android.R.string.ok, new DialogButtonClickListener(5));
        builder.j();
    }

    /**
     * Both snackbar methods attach to the activity's content root and show for the short duration.
     * The content view must already be set.
     */
    public static void showSnackbarResId(FragmentActivity activity, int id) {
        View view = activity.findViewById(android.R.id.content);

        Snackbar.make(view, id, Snackbar.LENGTH_SHORT).m();
    }

    public static void showSnackbar(FragmentActivity activity, String message) {
        View view = activity.findViewById(android.R.id.content);

        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).m();
    }

}
