/*
 * Turns user taps on a rated-wine card's wishlist toggle into background wishlist jobs. Checking
 * enqueues an add for the card's entry. Unchecking looks up the signed-in user's own entry for the
 * same vintage and enqueues its removal.
 */
package app.feed;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import app.analytics.EventTracker;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

public final class WishlistCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UserRatedAdapter adapter;
    public final UserRatedAdapter.UserRatedViewHolder holder;
    public final View itemView;

    @Override
    public final void onCheckedChanged(CompoundButton buttonview, boolean ischecked) {
        UserRatedAdapter adapter = this.adapter;
        UserRatedAdapter.UserRatedViewHolder holder = this.holder;
        View itemView = this.itemView;
        // Only presses count, so the setChecked calls made while UserRatedAdapter binds a recycled
        // card never start a job.
        if (buttonview.isPressed()) {
            UserVintage userVintage = adapter.findVintageForHolder(holder);
            if (ischecked) {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.HOME_ACTIVATIONS_WISHLISTED);
                // If the entry row is gone, the event is still tracked but nothing is enqueued.
                if (userVintage != null) {
                    AddToWishlistWorker.enqueue(itemView.getContext(), userVintage);
                    return;
                }

            } else {
                // Removal targets the viewer's own entry, found through findOwnVintage, because
                // that is the row whose wishlisted time drives the toggle. When the card's entry
                // exists, it must have a local vintage.
                UserVintage ownUserVintage = userVintage != null
                        ? UserRatedAdapter.findOwnVintage(userVintage.getLocal_vintage().getId()) : null;
                if (ownUserVintage != null) {
                    RemoveFromWishlistWorker.enqueueRemoveFromWishlist(itemView.getContext(), ownUserVintage);
                } else {
                    Log.w("s", "ownUserVintage is null");
                }
            }
        }

    }

    public WishlistCheckListener(UserRatedAdapter adapter, UserRatedAdapter.UserRatedViewHolder holder, View itemView) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = itemView;
    }
}
