package listeners;

import android.view.View;

/** A row whose button is shown later: the row's holder and, in it, the button's view. */
public final class ButtonHolder {
    public final Row holder;

    public ButtonHolder(View view) {
        this.holder = new Row(view);
    }

    public static final class Row {
        public final View view;

        public Row(View view) {
            this.view = view;
        }
    }
}
