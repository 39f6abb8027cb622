/*
 * Shows a user's vintages for one wine style as a read-only review list. It reuses
 * UserReviewsAdapter's holders and binding, but hides the edit and action controls and routes taps
 * on the personal info section through a ClickDispatcher.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.binding.WineListBinder;
import app.campaign2.BandSource;
import app.listeners2.ClickDispatcher;

import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import soltator.web.app.R;

public final class AllUserWineStyleVintagesAdapter extends UserReviewsAdapter {
    public AllUserWineStyleVintagesAdapter(AllUserWineStyleVintagesActivity activity, long id, boolean flag) {
        super(activity, BandSource.ALL_USER_WINE_STYLE_VINTAGES, id);
    }

    @Override
    public void onBindViewHolder(WineViewHolder holder, int position) {
        UserVintageUnifiedBackend item = (UserVintageUnifiedBackend)items.get(position);
        // The item is stored as the row's tag so it can be read back from the view itself.
        holder.itemView.setTag(item);
        WineListBinder.bind(holder, item, actionType, null);
        holder.edit.setVisibility(View.GONE);
        // Recycled holders may still carry an action listener from an earlier bind, so the
        // listener is cleared here as well as the control being hidden.
        holder.action.setVisibility(View.GONE);
        holder.action.setOnClickListener(null);
        // A new dispatcher is built on every bind, so the tap always refers to the item now shown
        // in this holder.
        holder.personalInfoSection.setOnClickListener(new ClickDispatcher(2, this, item));
    }

    @Override
    public WineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AnimationUtils.loadAnimation(parent.getContext(), R.anim.rotate_open);
        AnimationUtils.loadAnimation(parent.getContext(), R.anim.rotate_close);
        return super.onCreateViewHolder(parent, viewType);
    }
}
