package dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain information dialog; its close button dismisses it.
 */
public class InfoDialog extends Dialog {
    public static final int DEFAULT_THEME = 0;

    public InfoDialog(Context context) {
        super(context);
    }
}
