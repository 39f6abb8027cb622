/*
 * Opens the grape browser from the taste-profile empty-state row, passing the adapter's emptyType
 * as object_type.
 */
package app.market2;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.elbevik.activities.GrapeBrowserActivity;

public final class GrapeBrowserClickListener extends SingleClickListener {
    public final TasteProfileAdapter owner;

    public GrapeBrowserClickListener(TasteProfileAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleClick(View v) {
        // Starts nothing once the activity is finishing, so a tap during teardown does not open a
        // new screen.
        if (!owner.activity.isFinishing()) {
            Intent intent = new Intent(owner.activity, GrapeBrowserActivity.class);
            intent.putExtra("object_type", owner.emptyType);
            owner.activity.startActivity(intent);
        }
    }
}
