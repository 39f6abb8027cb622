package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ActivityConstants;

import app.dispatch5.TaggedRunnable;

/**
 * While the wine page scrolls, checks whether the taste summary has come far enough into view to
 * play its animation; the check removes this listener once it has.
 */
public final class WineDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityConstants activity;

    public WineDetailsScrollListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        new TaggedRunnable(15, activity, this).run();
    }
}
