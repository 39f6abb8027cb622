/*
 * Opens the region browser from TasteProfileAdapter, passing the adapter's emptyType as the object
 * type.
 */
package app.market2;

import android.content.Intent;
import android.view.View;

import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.SingleClickListener;

public final class RegionBrowserClickListener extends SingleClickListener {
    public final TasteProfileAdapter adapter;

    public RegionBrowserClickListener(TasteProfileAdapter this_) {
        adapter = this_;
    }

    @Override
    public final void onSingleClick(View view) {
        // No screen is started while the hosting activity is finishing.
        if (!adapter.activity.isFinishing()) {
            Intent intent = new Intent(adapter.activity, RegionBrowserActivity.class);
            intent.putExtra("object_type", adapter.emptyType);
            adapter.activity.startActivity(intent);
        }
    }
}
