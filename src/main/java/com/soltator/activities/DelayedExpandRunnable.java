/*
 * Runs later against a wine list result screen and acts only if the match selected at that moment
 * still has the vintage id captured at construction. It clicks the review expand handle, forces a
 * relayout and redraw of the review panel, and marks the panel as not expanded. It then disables
 * the title and note views, keeping their earlier enabled states in this object's fields. The
 * expand listener it installs puts those states back and centers the selected item once the panel
 * reports the end of an expand.
 */
package com.soltator.activities;

import android.view.View;
import android.widget.Button;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.views.ExpandablePanel;

import soltator.web.app.R;

public final class DelayedExpandRunnable implements Runnable {
    public final WineListResultActivity activity;

    /**
     * Enabled state of the note view captured in run before it is disabled; onExpandEnd writes it
     * back.
     */
    public boolean noteWasEnabled;

    public boolean titleWasEnabled;

    /**
     * Vintage id of the selection when this task was created; run does nothing once the selection
     * has moved to another vintage.
     */
    public final long vintageId;

    public DelayedExpandRunnable(WineListResultActivity activity, long vintageId) {
        this.activity = activity;
        this.vintageId = vintageId;
    }

    @Override
    public final void run() {
        MenuScanMatch<Vintage> match = this.activity.selectedMatch;
        // No selection, or a match without a vintage, means nothing is done.
        if (match != null) {
            if (match.getVintage() != null) {
                if (this.vintageId == this.activity.selectedMatch.getVintage().getId()) {


                    ((Button) activity.findViewById(R.id.reviewexpand_handle)).performClick();
                    activity.reviewPanel.requestLayout();
                    activity.reviewPanel.invalidate();
                    activity.reviewPanel.setExpanded(false);
                    // Both states must be read before the two disable calls below, otherwise
                    // onExpandEnd would restore the disabled state.
                    titleWasEnabled = activity.titleView.isEnabled();
                    noteWasEnabled = activity.noteView.isEnabled();
                    activity.setTitleEnabled(false);
                    activity.setNoteEnabled(false);
                    // Only onExpandEnd acts; the other three callbacks are empty.
                    activity.reviewPanel.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
                        @Override
                        public final void onCollapse(View view, View view1) {
                        }

                        @Override
                        public final void onExpand(View view, View view1) {
                        }

                        @Override
                        public final void onExpanding(double radius) {
                        }

                        @Override
                        public final void onExpandEnd(View expandHandle, View expandableArea) {
                            int counter = WineListResultActivity.counter;
                            activity.setTitleEnabled(titleWasEnabled);
                            activity.setNoteEnabled(noteWasEnabled);
                            // selectedMatch is read again at expand end, so it centers whatever is
                            // selected then.
                            activity.resultsList.centerSelectedItemOnScreen(activity.selectedMatch);
                        }
                    });
                }
            }
        }
    }
}
