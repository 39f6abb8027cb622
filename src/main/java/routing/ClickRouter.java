package routing;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.fragments.sisu.UserSignInFragment;

/**
 * Merged click lambdas of the sign-in screens, told apart by kind. target is cast per kind.
 */
public final class ClickRouter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16: {
                // The sign-in form's toolbar button goes back one step.
                FragmentActivity activity = ((UserSignInFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default:
                return;
        }
    }
}
