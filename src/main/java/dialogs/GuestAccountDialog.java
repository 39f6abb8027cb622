package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import app.solbenor.ActionClickListener;
import app.vintage.model.BannerActionListener;
import soltator.web.app.R;

/**
 * Reminds a guest user to create an account. Each button closes the dialog, then tells the
 * listener: create an account, dismiss, or tell me more.
 */
public class GuestAccountDialog extends Dialog {
    public static final int REQUEST_CODE = 0;

    public final BannerActionListener listener;

    public GuestAccountDialog(android.content.Context context, BannerActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guest_account);
        findViewById(R.id.create_account).setOnClickListener(new ClickDispatcher(this, 5));
        findViewById(R.id.dismiss).setOnClickListener(new MultiClickListener(this, 7));
        findViewById(R.id.tell_me_more).setOnClickListener(new ActionClickListener(this, 8));
    }
}
