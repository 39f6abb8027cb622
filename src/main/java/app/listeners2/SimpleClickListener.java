package app.listeners2;

import android.view.View;

/**
 * The app's merged click listeners that capture nothing, told apart by kind. Kind 1 (the profile's
 * club row before it is bound) only takes the tap, so it does not reach the views underneath.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
