/*
 * Handles the editor action on the activity-id field of SecretTestActivity. It parses the typed
 * text as a long, saves it in the wine-list preferences under "activity_id", and opens
 * CommentFeedActivity with the same value as an extra.
 */
package app.listeners2;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SecretTestActivity;

public final class ActivityIdEditorListener implements TextView.OnEditorActionListener {

    public final SecretTestActivity activity;

    public ActivityIdEditorListener(SecretTestActivity secretTestActivity) {
        this.activity = secretTestActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SecretTestActivity secretTestActivity = this.activity;
        Intent intent = new Intent(secretTestActivity, CommentFeedActivity.class);
        long parseLong;
        try {
            parseLong = Long.parseLong(secretTestActivity.viewBinding.activityId.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text ends here with false. Nothing is saved or launched, and
            // the editor action is left unconsumed.
            return false;
        }
        // apply() writes asynchronously. The intent extra carries the value to the new activity
        // directly, so it does not depend on that write finishing.
        CoreApplication.instance.getWineListPreferences().edit().putLong("activity_id", parseLong).apply();
        intent.putExtra("activity_id", parseLong);
        secretTestActivity.startActivity(intent);
        return true;
    }
}
