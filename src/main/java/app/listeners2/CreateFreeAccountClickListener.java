package app.listeners2;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * "Create a free account" on the last showcase slide: forwards the click to the static listener
 * held by ProductShowcaseAdapter.
 */
public final class CreateFreeAccountClickListener implements View.OnClickListener {
    public CreateFreeAccountClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ProductShowcaseAdapter.listener.onCreateAccountClick();
    }
}
