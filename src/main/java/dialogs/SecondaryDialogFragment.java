package dialogs;

import android.content.Context;

import callbacks.BannerDialogListener;

/**
 * The secondary in-app banner dialog: its primary button dismisses and runs the listener's action,
 * its close button only dismisses.
 */
public class SecondaryDialogFragment extends BannerDialog {
    public static final int DEFAULT_THEME = 0;

    public SecondaryDialogFragment(Context context, BannerDialogListener listener) {
        super(context, listener);
    }
}
