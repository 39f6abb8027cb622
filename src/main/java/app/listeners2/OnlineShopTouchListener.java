/*
 * On every touch of the view it is attached to, hides the add-online-shop error view and shows the
 * clear button only when the search text has non-blank content.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class OnlineShopTouchListener implements View.OnTouchListener {
    public final AddOnlineShopActivity activity;

    public OnlineShopTouchListener(AddOnlineShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.errorView.setVisibility(8);
        // Trimming makes whitespace-only input count as empty. 0 is View.VISIBLE and 8 is
        // View.GONE.
        if (this.activity.searchInput.getText().toString().trim().length() > 0) {
            this.activity.clearButton.setVisibility(0);
        } else {
            this.activity.clearButton.setVisibility(8);
        }

        // Returning false lets the touch continue to the view's own handling.
        return false;
    }
}
