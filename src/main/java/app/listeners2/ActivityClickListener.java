package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.AddWineActivity;
import com.soltator.ralvatix.activities.EditWineActivity;

import app.solbenor.OptionalHeaderAdapter;

public final class ActivityClickListener implements View.OnClickListener {

    public final int type;

    public final ActivityConstants activity;
    public final Object target;

    public ActivityClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
        this.activity = target instanceof ActivityConstants ? (ActivityConstants) target : null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 7 is EditWineActivity's add-wine row. Type 0 collapses the app bar and scrolls to the
        // optional header. Any other type removes the overlay and restores the cover image.
        switch (this.type) {
            case 7: {
                // EditWineActivity's "add a new wine" row: AddWineActivity for this wine, under
                // request code 1, whose RESULT_OK reports the wine change and closes the screen
                // (as its onNewIntent does for arg_add_wine). activity is null for this type.
                EditWineActivity editWineActivity = (EditWineActivity) this.target;
                Intent intent = new Intent(editWineActivity, AddWineActivity.class);
                intent.putExtra("local_wine_id", editWineActivity.userVintage.getLocal_id());
                editWineActivity.startActivityForResult(intent, 1);
                return;
            }
            case 0:
                this.activity.binding.appBar.setExpanded(false);
                // Axis 2 is vertical and type 1 is non-touch, so this scroll is not treated as a
                // user drag.
                this.activity.binding.recyclerView.startNestedScroll(2, 1);
                OptionalHeaderAdapter optionalHeaderAdapter = this.activity.optionalHeaderAdapter;
                if (optionalHeaderAdapter != null) {
                    // The target is the header's last visible row (positionOf returns 5, so row
                    // 4). It runs after the platform medium animation time.
                    this.activity.handler.postDelayed(new DispatchRunnable(this.activity.adapter.positionOf(optionalHeaderAdapter, optionalHeaderAdapter.getItemCount()) - 1, 1, this.activity), this.activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    return;
                }
                return;
            default:
                this.activity.binding.overlay.setVisibility(8);
                this.activity.binding.coverImage.clearColorFilter();
                this.activity.binding.coverImage.setAlpha(1.0f);
                return;
        }
    }
}
