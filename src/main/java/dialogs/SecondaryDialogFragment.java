package dialogs;

import android.content.Context;
import android.os.Bundle;

import app.checkout3.DispatchClickListener;
import app.solbenor.ActionClickListener;
import callbacks.BannerDialogListener;
import soltator.web.app.R;

/**
 * A banner dialog with one action: the action button closes the dialog and then tells the
 * listener; the close button only closes it. Dismissing tells the listener too.
 */
public class SecondaryDialogFragment extends BannerDialog {
    public static final int DEFAULT_THEME = 0;

    public SecondaryDialogFragment(Context context, BannerDialogListener listener) {
        super(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_secondary);
        findViewById(R.id.primary_action).setOnClickListener(new ActionClickListener(this, 9));
        findViewById(R.id.close).setOnClickListener(new DispatchClickListener(this, 3));
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
