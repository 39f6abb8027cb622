/*
 * One object serves two callers: as a confetti generator, target is a list of bitmaps; as a
 * success callback, target is a CartItemsAdapter whose row at index is redrawn.
 */
package app.ui;

import android.graphics.Bitmap;

import app.campaign2.CartHelper;
import app.campaign2.ConfettiHelper;

import java.util.List;
import java.util.Random;

public final class BitmapLoadCallback implements com.github.jinatonic.confetti.ConfettoGenerator, CartHelper.SuccessCallback {
    public final Object target;
    public final int index;

    public BitmapLoadCallback(final Object target, final int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final com.github.jinatonic.confetti.confetto.Confetto generateConfetto(Random random) {
        List<Bitmap> bitmaps = (List<Bitmap>)target;
        int count = ConfettiHelper.count;
        // nextInt(index) picks 0 to index-1, so index must be positive and within the list; index
        // 3 uses only the first three bitmaps.
        return new com.github.jinatonic.confetti.confetto.BitmapConfetto(bitmaps.get(random.nextInt(index)));
    }

    @Override
    public final void onSuccess() {
        ((CartItemsAdapter)target).notifyItemChanged(index);
    }
}
