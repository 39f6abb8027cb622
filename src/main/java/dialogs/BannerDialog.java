package dialogs;

import android.app.Dialog;
import android.content.Context;

import callbacks.BannerDialogListener;

/**
 * An in-app banner shown as a dialog; listener hears its action, cancel and dismissal.
 */
public class BannerDialog extends Dialog {
    public final BannerDialogListener listener;

    public BannerDialog(Context context, BannerDialogListener listener) {
        super(context);
        this.listener = listener;
    }
}
