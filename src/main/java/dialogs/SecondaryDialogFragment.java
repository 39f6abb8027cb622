package dialogs;

import android.content.Context;
import android.os.Bundle;

import app.checkout3.DispatchClickListener;
import app.solbenor.ActionClickListener;
import callbacks.BannerDialogListener;
import soltator.web.app.R;

/**
 * The secondary in-app banner dialog: its primary button dismisses and runs the listener's action,
 * its close button only dismisses.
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
        findViewById(R.id.action_button).setOnClickListener(new ActionClickListener(this, 9));
        findViewById(R.id.close).setOnClickListener(new DispatchClickListener(this, 3));
    }
}
