package app.solbenor;

import android.view.View;

/**
 * One row of a vintage's menu on the wine page: an icon and a text that open something when
 * tapped, and optionally an action (icon and label) with its own listener. The id orders nothing;
 * it tells the kinds of rows apart.
 */
public final class VintageMenuItem {
    public final int id;
    public final int iconRes;
    public final CharSequence text;
    public final View.OnClickListener listener;
    public final Integer actionIconRes;
    public final Integer actionTextRes;
    public final View.OnClickListener actionListener;

    public VintageMenuItem(int id, int iconRes, CharSequence text, View.OnClickListener listener,
                           Integer actionIconRes, Integer actionTextRes, View.OnClickListener actionListener) {
        this.id = id;
        this.iconRes = iconRes;
        this.text = text;
        this.listener = listener;
        this.actionIconRes = actionIconRes;
        this.actionTextRes = actionTextRes;
        this.actionListener = actionListener;
    }
}
