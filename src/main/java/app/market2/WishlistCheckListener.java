/*
 * Check listener for the wishlist checkbox on an explore result row. It acts only when the button
 * is pressed, so changes made in code are ignored. It turns the holder's adapter position into a
 * data index by subtracting the header count and loads that vintage. It finds or creates the user
 * vintage, then queues an add or remove worker depending on the checkbox state. Each such change
 * logs an event naming the screen and the action.
 */
package app.market2;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.analytics.EventTracker;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;
import app.campaign2.UserVintageUtils;
import holders.PriceSelection;

public final class WishlistCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ExploreResultsAdapter adapter;
    public final PriceSelection viewHolder;
    public final ViewGroup parentView;

    public WishlistCheckListener(ExploreResultsAdapter exploreResultsAdapter, PriceSelection priceSelection, ViewGroup viewGroup) {
        this.adapter = exploreResultsAdapter;
        this.viewHolder = priceSelection;
        this.parentView = viewGroup;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Vintage vintageAt;
        ExploreResultsAdapter exploreResultsAdapter = this.adapter;
        PriceSelection priceSelection = this.viewHolder;
        ViewGroup viewGroup = this.parentView;
        // Throws NullPointerException when no adapter was given.
        exploreResultsAdapter.getClass();
        // Only react to the user's own taps, not to programmatic changes
        if (compoundButton.isPressed() && (vintageAt = exploreResultsAdapter.getVintageAt(priceSelection.getAdapterPosition() - exploreResultsAdapter.getHeaderCount())) != null) {
            UserVintage findByVintageId = UserVintageUtils.findByVintageId(vintageAt.getId());
            if (findByVintageId == null) {
                // Created when the user has no entry for this vintage yet, so adding to the
                // wishlist always has a user vintage to work with.
                findByVintageId = UserVintageUtils.createForVintageId(vintageAt.getId());
            }
            // Uses the holder's checkbox state rather than the callback's flag.
            if (priceSelection.checkBox.isChecked()) {
                AddToWishlistWorker.enqueue(viewGroup.getContext(), findByVintageId);
            } else {
                RemoveFromWishlistWorker.enqueueRemoveFromWishlist(viewGroup.getContext(), findByVintageId);
            }
            // The screen is "Merchant Storefront" when the adapter has a merchant id and "Explore"
            // otherwise; the action follows the checkbox state.
            EventTracker.getInstance().trackEvent(EventTracker.EventName.EXPLORE_BUTTON_FIND_WINES, "Screen", exploreResultsAdapter.merchantId != null ? "Merchant Storefront" : "Explore", "Action", priceSelection.checkBox.isChecked() ? "Select" : "Unselect");
        }
    }
}
