package app.grapes;

import android.content.Context;

/** The grapes as a list; a tapped grape opens its page. */
public class GrapeListAdapter {
    public final Context context;

    public GrapeListAdapter(Context context) {
        this.context = context;
    }
}
