package app.listeners2;

import android.content.DialogInterface;

import com.soltator.activities.MainTabActivity;

/**
 * The dark mode choice list of the main screen: a tapped entry becomes the selected index, which
 * the dialog's OK button then applies.
 */
public final class DialogModeClickListener implements DialogInterface.OnClickListener {
    public final MainTabActivity activity;
    public final int kind;

    public DialogModeClickListener(MainTabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.viewModel.darkModeIndex = which;
    }
}
