package decorations;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider between the rows of a vertical list.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }

    public void setDivider(Drawable drawable) {
        setDrawable(drawable);
    }
}
