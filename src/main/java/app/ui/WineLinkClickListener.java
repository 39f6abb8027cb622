package app.ui;

import android.view.View;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

/**
 * The "add" buttons of a row of the user's wines. 0: one bottle more in the cellar. 1: the
 * wishlist toggle puts the wine on the wishlist or takes it off.
 */
public final class WineLinkClickListener implements View.OnClickListener {
    public final MyWinesAdapter owner;
    public final WineViewHolder viewHolder;
    public final int action;

    public WineLinkClickListener(MyWinesAdapter owner, WineViewHolder viewHolder, int action) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        UserVintage userVintage = MyWinesAdapter.loadVintage(viewHolder);
        if (userVintage == null) {
            return;
        }
        if (action == 0) {
            MyWinesAdapter.addToCellar(viewHolder, userVintage.getCellar_count() + 1, CellarHistoryType.add);
        } else if (viewHolder.wishlist.isChecked()) {
            AddToWishlistWorker.enqueue(view.getContext(), userVintage);
        } else {
            RemoveFromWishlistWorker.enqueueRemoveFromWishlist(view.getContext(), userVintage);
        }
    }
}
