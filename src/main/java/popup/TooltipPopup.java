package popup;

import android.view.View;
import android.widget.PopupWindow;

/** A small popup with a hint, shown over the view it explains. */
public class TooltipPopup extends PopupWindow {

    public TooltipPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
