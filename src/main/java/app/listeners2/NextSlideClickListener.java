package app.listeners2;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * "Next" on a showcase slide (kind 0): forwards the click to the static listener held by
 * ProductShowcaseAdapter.
 */
public final class NextSlideClickListener implements View.OnClickListener {
    public final int kind;

    public NextSlideClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ProductShowcaseAdapter.listener.next();
    }
}
