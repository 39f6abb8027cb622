/*
 * Click handler that opens GrapePageDetailActivity for a fixed grape id, passed as the "object_id"
 * extra. After starting the page it reports the click as a search signal through the same
 * activity, pairing the given signal with the activity's own signal source.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.TasteProfileSearchSignalBaseActivity;

/**
 * A {@link View.OnClickListener} which opens a page for a given grape.
 */
public final class GrapePageClickListener implements View.OnClickListener {

    public final TasteProfileSearchSignalBaseActivity activity;
    public final long grapeId;
    /**
     * Passed unchanged to sendSearchSignal on every click.
     */
    public final String searchSignal;

    public GrapePageClickListener(TasteProfileSearchSignalBaseActivity activity, long grapeId, String searchSignal) {
        this.activity = activity;
        this.grapeId = grapeId;
        this.searchSignal = searchSignal;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, GrapePageDetailActivity.class);
        intent.putExtra("object_id", grapeId);
        activity.startActivity(intent);
        // The signal is sent after the new page has been requested, once per click.
        activity.sendSearchSignal(activity.getSignalSource(), searchSignal);
    }
}
