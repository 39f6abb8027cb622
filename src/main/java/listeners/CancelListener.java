package listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Cancelling the dialog of an activity. Kind 0: the upload carries on in the background and the
 * screen closes, as it does at once when offline.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final AppCompatActivity activity;
    public final int kind;

    public CancelListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.supportFinishAfterTransition();
    }
}
