/*
 * Hides the hint on every touch of the shop search input and shows the clear button only while the
 * input holds text.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class ShopInputTouchListener implements View.OnTouchListener {
    public final AddOnlineShopActivity activity;

    public ShopInputTouchListener(final AddOnlineShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.activity.hint.setVisibility(View.GONE);
        if (this.activity.searchInput.getText().toString().length() > 0) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
            return false;
        }
        this.activity.clearButton.setVisibility(View.GONE);
        return false;
    }
}
