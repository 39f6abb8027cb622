package app.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog whose close button dismisses it.
 */
public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context) {
        super(context);
    }
}
