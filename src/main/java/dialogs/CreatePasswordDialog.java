package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import com.soltator.views.databinding.PopupWindowAlertBinding;

import app.checkout2.ClickDispatcher;
import listeners.UpdateCheckListener;
import soltator.web.app.R;

/**
 * Shown after a magic-link sign-in: offers to create a password. Its action closes it and opens
 * the create-password sheet on the host's main screen; close just dismisses it.
 */
public class CreatePasswordDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;

    public final UpdateCheckListener host;

    public CreatePasswordDialog(android.content.Context context, UpdateCheckListener host) {
        super(context);
        this.host = host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PopupWindowAlertBinding binding = PopupWindowAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(R.string.magic_link_change_password_message);
        binding.action.setOnClickListener(new ClickDispatcher(this, 6));
        binding.close.setOnClickListener(v -> dismiss());
    }
}
