/*
 * On click, calls onNoAccountClick on the listener held statically by ProductShowcaseAdapter,
 * which must be set before any click.
 */
package app.listeners2;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

public final class CreateAccountSlideClickListener implements View.OnClickListener {
    public CreateAccountSlideClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ProductShowcaseAdapter.listener.onNoAccountClick();
    }
}
