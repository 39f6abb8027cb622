package listeners;

import android.content.Intent;
import android.view.View;

import app.listeners2.ActivityIdEditorListener;

import com.soltator.activities.SecretTestActivity;
import com.soltator.elbevik.activities.BoxedContentActivity;

/**
 * Buttons of the test screen: kind 0 ("Box content") opens the boxed content screen, kind 1
 * ("Stream activity") opens the activity whose id is typed in the form, as its editor action does.
 */
public final class SecretTestButtonListener implements View.OnClickListener {
    public final SecretTestActivity activity;
    public final int kind;

    public SecretTestButtonListener(SecretTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, BoxedContentActivity.class));
        } else {
            new ActivityIdEditorListener(activity).onEditorAction(activity.viewBinding.activityId, 0, null);
        }
    }
}
