package app.listeners2;

import com.soltator.dialogfragments.ChangeAccountDialogFragment;

/**
 * Holds the owner, the email and the flag for a change-account dialog; its change switches the
 * owner to that email.
 */
public final class ChangeAccountListener implements ChangeAccountDialogFragment.ChangeAccountCallback {

    public final String email;
    public final boolean flag;
    public final AccountActivityBase owner;

    public ChangeAccountListener(AccountActivityBase accountActivityBase, String str, boolean z) {
        this.owner = accountActivityBase;
        this.email = str;
        this.flag = z;
    }

    @Override
    public final void onChangeClicked() {
        owner.changeUser(email, flag, true);
    }

}
