/*
 * Opens the winery sponsorship screen when a sponsorship card is tapped, animating the card image
 * and the winery image into it as shared elements, and then records an analytics event. The
 * adapter supplies the activity, the sponsorship and the vintage. The holder supplies the two
 * image views.
 */
package app.solbenor;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;

import com.soltator.SingleClickListener;
import com.soltator.activities.WinerySponsorshipActivity;

import soltator.web.app.R;

public final class SponsorshipClickListener extends SingleClickListener {
    public final SponsorshipAdapter adapter;
    public final SponsorshipAdapter.SponsorshipViewHolder holder;

    public SponsorshipClickListener(SponsorshipAdapter sponsorshipAdapter, SponsorshipAdapter.SponsorshipViewHolder holder) {
        this.adapter = sponsorshipAdapter;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View view) {
        Intent intent = new Intent(adapter.activity, WinerySponsorshipActivity.class);
        // The whole sponsorship object travels in the intent under this key.
        intent.putExtra("ARG_WINERY_SPONSORSHIP_BACKEND", adapter.sponsorship);
        // Each pair links a view to a transition name taken from resources. The started screen's
        // views must use the same names for the scene transition to pair them up.
        Pair p1 = new Pair<>(holder.sponsorshipImage, adapter.activity.getString(R.string.shared_element_sponsorship_card));
        Pair p2 = new Pair<>(holder.wineryImage, adapter.activity.getString(R.string.shared_element_winery_image));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, p1, p2);
        adapter.activity.startActivity(intent, options.toBundle());
        // Tracked after the activity is started. adapter.vintage must be non-null here because
        // getId() is called on it.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_MEET_WINERY_OPEN, "winery_id", adapter.sponsorship.wineryId, "vintage_id", adapter.vintage.getId());
    }
}
