package app.listeners2;

import com.soltator.dialogfragments.ChangeAccountDialogFragment;

/**
 * Holds the owner, the email and the flag for a change-account dialog; it overrides no methods.
 */
public final class ChangeAccountListener implements ChangeAccountDialogFragment.Callback {

    public final String email;
    public final boolean flag;
    public final AccountActivityBase owner;

    public ChangeAccountListener(AccountActivityBase accountActivityBase, String str, boolean z) {
        this.owner = accountActivityBase;
        this.email = str;
        this.flag = z;
    }

}
