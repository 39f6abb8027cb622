package actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.ralvatix.R;
import com.soltator.ralvatix.activities.EditWineActivity;
import com.soltator.ralvatix.activities.SendToExpertsClickListener;

/**
 * Clicks on a screen's action views, told apart by kind.
 * Kind 16: the wine editor's "send to experts" asks for confirmation, then sends the label scan
 * for a new match (SendToExpertsClickListener).
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityActionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 16:
            default: {
                EditWineActivity editWineActivity = (EditWineActivity) activity;
                new AlertDialog.Builder(editWineActivity)
                        .setTitle(R.string.send_to_experts)
                        .setMessage(R.string.send_to_experts_confirmation)
                        .setPositiveButton(android.R.string.ok, new SendToExpertsClickListener(editWineActivity))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    }
}
