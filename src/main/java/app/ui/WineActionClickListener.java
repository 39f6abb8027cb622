/*
 * Handles one of two taps on a wine row, chosen by the action value fixed at construction. Action
 * 0 logs the press and opens the cellar screen for the row's vintage. Any other value opens the
 * wine actions popup. MyWinesAdapter sets up the popup's remove entry according to the list
 * activity that hosts the adapter, and a CaseSubmitHandler takes the popup's clicks.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import handlers.CaseSubmitHandler;

import com.soltator.activities.CellarListActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import soltator.web.app.R;

/** Handles the cellar button and the actions menu of a wine item */
public final class WineActionClickListener implements View.OnClickListener {

    /* Member variables */
    public final int action;
    public final MyWinesAdapter owner;
    public final WineViewHolder viewHolder;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_LIST_BUTTON_PRESS,
                        "List", owner.title, "Button", "Cellar");
                // The vintage is read from the holder at click time. Its remote, local and label
                // ids go to MyCellarActivity as extras.
                UserVintage vintage = MyWinesAdapter.loadVintage(viewHolder);
                Intent intent = new Intent(owner.activity, MyCellarActivity.class);
                intent.putExtra("VINTAGE_ID", vintage.getVintage_id());
                intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                intent.putExtra("LABEL_ID", vintage.getLocal_label_id());
                owner.activity.startActivity(intent);
                // Called right after startActivity so the new screen slides in from the bottom.
                owner.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
                break;
            }
            default: {
                PopupMenu popup = new PopupMenu(owner.activity, view, 0);
                MenuBuilder menu = (MenuBuilder) popup.getMenu();
                popup.getMenuInflater().inflate(R.menu.wine_actions, menu);
                FragmentActivity activity = owner.activity;
                // Each list type gets its own remove entry; any other activity falls back to
                // removing from my wines.
                if (activity instanceof RatingListActivity) {
                    owner.setupRemoveAction(R.id.action_remove_my_rating, menu);
                } else if (activity instanceof MyWishlistActivity) {
                    owner.setupRemoveAction(R.id.action_remove_from_wishlist, menu);
                } else if (activity instanceof CellarListActivity) {
                    owner.setupRemoveAction(R.id.action_remove_all_bottles_from_cellar, menu);
                } else {
                    owner.setupRemoveAction(R.id.action_remove_from_my_wines, menu);
                }
                // The handler receives the owner, the holder and the tapped view, so a chosen menu
                // item can act on this row.
                popup.setOnMenuItemClickListener(new CaseSubmitHandler(2, owner, viewHolder, view));
                popup.show();
                break;
            }
        }
    }

    public WineActionClickListener(MyWinesAdapter owner, WineViewHolder viewHolder, int action) {
        this.action = action;
        this.owner = owner;
        this.viewHolder = viewHolder;
    }
}
