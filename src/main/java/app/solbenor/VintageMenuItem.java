package app.solbenor;

import android.view.View;

/**
 * One row of the vintage menu: an icon and a text, tapped through listener, with an optional
 * action at the end of the row (its icon, its label and its own listener).
 */
public final class VintageMenuItem {
    public final int id;
    public final int iconRes;
    public final String text;
    public final View.OnClickListener listener;
    public final Integer actionIconRes;
    public final Integer actionTextRes;
    public final View.OnClickListener actionListener;

    public VintageMenuItem(int id, int iconRes, String text, View.OnClickListener listener, Integer actionIconRes, Integer actionTextRes, View.OnClickListener actionListener) {
        this.id = id;
        this.iconRes = iconRes;
        this.text = text;
        this.listener = listener;
        this.actionIconRes = actionIconRes;
        this.actionTextRes = actionTextRes;
        this.actionListener = actionListener;
    }
}
