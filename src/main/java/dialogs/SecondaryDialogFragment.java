package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import callbacks.BannerDialogListener;

/**
 * The secondary banner dialog: an action button and a cancel button. Each closes the dialog, then
 * tells the listener; any dismissal is reported as well.
 */
public class SecondaryDialogFragment extends BannerDialog {

    public SecondaryDialogFragment(Context context, BannerDialogListener listener) {
        super(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button action = new Button(getContext());
        action.setText(android.R.string.ok);
        action.setOnClickListener(v -> {
            dismiss();
            listener.onActionClick();
        });
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancelClick();
        });
        layout.addView(action);
        layout.addView(cancel);
        setContentView(layout);
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
