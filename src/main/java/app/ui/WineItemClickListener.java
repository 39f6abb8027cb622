package app.ui;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import navigation.FriendProfileNavigator;

/**
 * A tap on a row of the user's wines opens that wine's scan result, with the wine's picture as
 * the shared view.
 */
public final class WineItemClickListener implements View.OnClickListener {
    public final MyWinesAdapter owner;
    public final WineViewHolder viewHolder;

    public WineItemClickListener(MyWinesAdapter owner, WineViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        UserVintage userVintage = MyWinesAdapter.loadVintage(viewHolder);
        if (userVintage == null) {
            return;
        }
        FriendProfileNavigator.openUserVintage(owner.activity, userVintage.getLabelScan(), userVintage, viewHolder.wineImage, owner.title);
    }
}
