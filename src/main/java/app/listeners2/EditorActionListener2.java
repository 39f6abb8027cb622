package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import app.checkout3.PromoCodeController;

import com.soltator.activities.ChangePasswordActivity;
import com.soltator.fragments.sisu.EnterEmailFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Editor-action listener whose kind picks the target screen; each kind acts only on Done (action
 * id 6) and otherwise returns false. Kind 0 submits a new password, kind 1 presses the promo-code
 * apply button, and other kinds submit the entered email.
 */
public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                int noFlags = ChangePasswordActivity.NO_FLAGS;
                // Only Done submits the new password and returns true; other actions return false.
                if (i == 6) {
                    changePasswordActivity.submitNewPassword();
                    return true;
                }
                return false;
            case 1:
                PromoCodeController promoCodeController = (PromoCodeController) this.target;
                if (i == 6) {
                    // performClick runs the button's own click listener, so Done applies the code
                    // by the same path as a tap.
                    promoCodeController.applyPromoCodeButton.performClick();
                } else {
                    int flagNone = PromoCodeController.FLAG_NONE;
                    promoCodeController.getClass();
                    return false;
                }
                return true;
            default:
                EnterEmailFragment enterEmailFragment = (EnterEmailFragment) this.target;
                // Throws NullPointerException when no fragment was passed, before the action id is
                // checked.
                Intrinsics.checkNotNull(enterEmailFragment, "this$0");
                if (i == 6) {
                    enterEmailFragment.submitEmail();
                } else {
                    return false;
                }
        }
        // Reached only from the default branch after Done submitted the email, since kinds 0 and 1
        // return inside the switch.
        return true;
    }
}
