/*
 * Editor-action listener for three screens, chosen by kind, with the target cast to the matching
 * activity. Kind 0 submits a new password on Done. Kind 1 reads a merchant id, stores it in the
 * wine-list preferences and opens the explore results for it. Any other kind starts sign-in.
 * Returning true consumes the action; false lets the default handling go on.
 */
package app.listeners2;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.CoreActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.activities.SignInActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final CoreActivity target;

    public EditorActionListener(CoreActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                int noFlags = ChangePasswordActivity.NO_FLAGS;
                // 6 is EditorInfo.IME_ACTION_DONE, so Next (5), Go (2) or any other action id
                // falls through to false.
                if (i == 6) {
                    changePasswordActivity.submitNewPassword();
                    return true;
                }
                return false;
            case 1:
                SecretTestActivity activity = (SecretTestActivity) this.target;
                int defaultZero = SecretTestActivity.DEFAULT_ZERO;
                activity.getClass();
                Intent intent = new Intent(activity, ExploreResultsActivity.class);
                // Empty or non-numeric text is ignored
                // before anything is saved or started.
                long parseLong;
                try {
                    parseLong = Long.parseLong(activity.viewBinding.merchantId.getText().toString());
                } catch (NumberFormatException e) {
                    return false;
                }
                // The parsed id is saved to the preferences and also passed as an intent extra
                // under the same key.
                CoreApplication.instance.getWineListPreferences().edit().putLong("merchant_id", parseLong).apply();
                intent.putExtra("merchant_id", parseLong);
                activity.startActivity(intent);
                // Only this branch and Done in kind 0 consume the action by returning true.
                return true;
            default:
                SignInActivity signInActivity = (SignInActivity) this.target;
                int defaultRequestCode = SignInActivity.DEFAULT_REQUEST_CODE;
                // Sign-in is attempted for every action id, and returning false leaves the action
                // unconsumed.
                signInActivity.attemptSignIn();
                return false;
        }
    }

}
