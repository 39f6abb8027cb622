/*
 * Click handler that opens StylePageDetailActivity for a fixed style id, passed as the "object_id"
 * extra. After starting the page it reports the click as a search signal through the same
 * activity, pairing the given signal with the activity's own signal source.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.elbevik.activities.TasteProfileSearchSignalBaseActivity;

/**
 * A {@link View.OnClickListener} which opens a page for a given style.
 */
public final class StylePageClickListener implements View.OnClickListener {

    public final TasteProfileSearchSignalBaseActivity activity;
    public final long styleId;
    /**
     * Passed unchanged to sendSearchSignal on every click.
     */
    public final String searchSignal;

    public StylePageClickListener(TasteProfileSearchSignalBaseActivity activity, long styleId, String searchSignal) {
        this.activity = activity;
        this.styleId = styleId;
        this.searchSignal = searchSignal;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, StylePageDetailActivity.class);
        intent.putExtra("object_id", styleId);
        activity.startActivity(intent);
        // The signal is sent after the new page has been requested, once per click.
        activity.sendSearchSignal(activity.getSignalSource(), searchSignal);
    }
}
