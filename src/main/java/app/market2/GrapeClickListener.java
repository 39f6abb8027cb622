/*
 * Click handler for one grape row: it casts the owning GrapeSearchAdapter's listener to
 * GrapeBrowserActivity and reports the stored grape id with a null region.
 */
package app.market2;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.elbevik.activities.GrapeBrowserActivity;

public final class GrapeClickListener extends SingleClickListener {

    public final long grapeId;
    public final GrapeSearchAdapter owner;

    public GrapeClickListener(GrapeSearchAdapter owner, long grapeId) {
        this.owner = owner;
        this.grapeId = grapeId;
    }

    @Override
    public final void onSingleClick(View v) {
        ((GrapeBrowserActivity) (owner.listener)).onItemSelected(null, grapeId);
    }
}
