/*
 * One click listener shared by two unrelated cases, picked by which constructor ran: kind 0 drives
 * drill-down in a filter list, kind 1 opens a merchandising campaign from a BazookaBand. The first
 * and second fields hold the objects for that case as Object and are cast back in onClick, so they
 * must match the kind.
 */
package app.shopping;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.List;

import app.analytics.EventTracker;
import app.market.band.BazookaBand;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1; onClick treats any value other than 0 as the
     * campaign case.
     */
    public final int kind;
    public final Object first;
    public final int position;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FilterTypeFragment.FilterAdapter adapter = (FilterTypeFragment.FilterAdapter) first;
                int position = this.position;
                FilterSelectActivity.FilterItem item = (FilterSelectActivity.FilterItem) second;

                FilterTypeFragment fragment = adapter.fragment;
                Facet facet = fragment.callbacks.findFacet(fragment.filterType, true);

                // Grouped items are expanded in place; otherwise the next level gets its own adapter.
                if (item != null && item.value instanceof List) {
                    List items = (List) item.value;
                    // The tapped row is replaced by its children at the same index, e.g. a group
                    // at position 2 holding three items leaves them at positions 2 to 4 and shifts
                    // later rows down by two.
                    adapter.items.remove(position);
                    adapter.items.addAll(position, items);

                    adapter.facet = facet;
                    adapter.notifyDataSetChanged();
                } else {
                    // Without a grouped value, a new adapter for the item's type, or the
                    // fragment's filterType when item is null, replaces the list's adapter and
                    // keeps the current facet-count setting.
                    fragment.showFacets = true;
                    fragment.recyclerView.setAdapter(fragment.new FilterAdapter(fragment.callbacks.getFacetItems(item != null ? item.type : fragment.filterType), facet, adapter.showFacetCount));
                }

                // Runs after either branch.
                adapter.fragment.callbacks.resetFilters();
                return;
            }
            default: {
                BazookaBand bazookaBand = (BazookaBand) first;
                MerchandizingCampaign campaign = (MerchandizingCampaign) second;
                int position = this.position;
                int defaultValue = BazookaBand.TYPE_ID;
                // The event is sent before the deeplink is opened, so the click is tracked even
                // when no app can handle the link.
                EventTracker.getInstance()
                        .trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Message", campaign.headline, "Campaign type", campaign.cmsCampaignType,
                        "Campaign ID", campaign.cmsContentId, "Campaign Name", campaign.cmsCampaignName, "action", "click",
                        "Band type", "Bazooka", "Position of the band", position);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(campaign.deeplink));
                try {
                    bazookaBand.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed activity handles this deeplink; the click is ignored.
                }
                return;
            }
        }
    }

    public MultiActionClickListener(BazookaBand bazookaBand, MerchandizingCampaign merchandizingCampaign, int position) {
        super();
        this.kind = 1;
        this.first = bazookaBand;
        this.second = merchandizingCampaign;
        this.position = position;
    }

    public MultiActionClickListener(int position, FilterSelectActivity.FilterItem filterItem, FilterTypeFragment.FilterAdapter adapter) {
        super();
        this.kind = 0;
        this.first = adapter;
        this.position = position;
        this.second = filterItem;
    }
}
