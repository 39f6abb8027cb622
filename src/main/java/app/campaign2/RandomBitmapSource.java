/*
 * Supplies confetti pieces, each a BitmapConfetto built from a bitmap picked at random among the
 * first count entries of the list.
 */
package app.campaign2;

import android.graphics.Bitmap;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RandomBitmapSource implements ConfettoGenerator {
    public final List bitmaps;
    public final int count;

    public RandomBitmapSource(int count, ArrayList bitmaps) {
        this.bitmaps = bitmaps;
        this.count = count;
    }

    @Override
    public final BitmapConfetto generateConfetto(Random random) {
        List bitmapList = this.bitmaps;
        // count must be positive, or nextInt throws, and no larger than the list size, or get
        // throws.
        int index = random.nextInt(this.count);
        Bitmap bitmap = (Bitmap) bitmapList
                .get(index);
        return new BitmapConfetto(bitmap);
    }
}
