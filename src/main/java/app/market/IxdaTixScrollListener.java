/*
 * Watches scrolling of the presentation list so it can hide the next button at the end and report
 * each page once it is far enough into view.
 */
package app.market;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.activities.IxdaTixPresentationActivity;

public final class IxdaTixScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final IxdaTixPresentationActivity activity;

    public IxdaTixScrollListener(IxdaTixPresentationActivity context, LinearLayoutManager manager) {
        activity = context;
        layoutManager = manager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i2, int i3) {
        // Once the adapter's last item is the last visible one and past the activity's threshold,
        // the next button is hidden; nothing in this listener shows it again.
        int a = layoutManager.findLastVisibleItemPosition();
        if (a == activity.adapter.getItemCount() - 1 && activity.isItemPastThreshold(a)) {
            activity.binding.next.setVisibility(View.GONE);
        }
        IxdaTixPresentationActivity ixdaTixPresentationActivity = activity;
        LinearLayoutManager layoutManager = (LinearLayoutManager) ixdaTixPresentationActivity.binding.presentation.getLayoutManager();
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // items records pages already reported, so each position is tracked at most once. An empty
        // layout returns -1 and is skipped. The loop also does not run while the last visible page
        // is already recorded.
        if (findFirstVisibleItemPosition >= 0 && !ixdaTixPresentationActivity.items.contains(findLastVisibleItemPosition)) {
            for (int i4 = findFirstVisibleItemPosition; i4 <= findLastVisibleItemPosition; i4++) {
                if (!ixdaTixPresentationActivity.items.contains(i4) && ixdaTixPresentationActivity.isItemPastThreshold(i4)) {
                    ixdaTixPresentationActivity.trackPageShown(i4);
                    ixdaTixPresentationActivity.items.add(i4);
                }
            }
        }
    }
}
