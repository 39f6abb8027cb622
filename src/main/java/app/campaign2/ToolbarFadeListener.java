/*
 * Fades a title view in and out as a RecyclerView with a LinearLayoutManager scrolls, and makes
 * the title clickable only while it shows.
 */
package app.campaign2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.MultiClickListener;

import com.soltator.views.R;

public final class ToolbarFadeListener extends RecyclerView.OnScrollListener {
    public final TextView titleView;
    public final Context context;
    public final Float offset;
    public final View.OnClickListener clickListener;

    public ToolbarFadeListener(Activity activity, Float offset, TextView titleView, MultiClickListener clickListener) {
        this.context = activity;
        this.offset = offset;
        this.titleView = titleView;
        this.clickListener = clickListener;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        float delta = this.context.getResources().getDimension(R.dimen.ship_to_display_delta);
        // The fade band runs from offset minus the ship_to_display_delta dimension up to offset.
        // For example, offset 200 and delta 50 give a threshold of 150, so a top at 175 yields
        // alpha 0.5 and a top at 200 yields 1.0.
        float threshold = this.offset - delta;
        // When no view is laid out for that position, the title keeps its last alpha and listener.
        View currentView = layoutManager.findViewByPosition(firstVisible);
        if (currentView != null) {
            float viewTop = currentView.getTop();
            // Outside this case the title is hidden and its click listener removed, so the
            // invisible title takes no taps.
            if (firstVisible == 0 && viewTop >= threshold) {
                this.titleView.setAlpha(
                        (viewTop - threshold) / delta);
                this.titleView.setOnClickListener(clickListener);
            } else {
                this.titleView.setAlpha(0.0F);
                this.titleView.setOnClickListener(null);
            }
        }
    }
}
