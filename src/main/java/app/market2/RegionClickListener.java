/*
 * Click handler for one region row: it casts the owning GrapeSearchAdapter's listener to
 * GrapeBrowserActivity and passes it the stored region entry and id.
 */
package app.market2;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.elbevik.activities.GrapeBrowserActivity;

import app.elbevik.WineStyleModels;

public final class RegionClickListener extends SingleClickListener {

    public final long id;
    public final WineStyleModels.WineStyleEntry region;
    public final GrapeSearchAdapter owner;

    public RegionClickListener(GrapeSearchAdapter owner, WineStyleModels.WineStyleEntry region, long id) {
        this.owner = owner;
        this.region = region;
        this.id = id;
    }

    @Override
    public final void onSingleClick(View v) {
        ((GrapeBrowserActivity) (owner.listener)).onItemSelected(region, id);
    }
}
