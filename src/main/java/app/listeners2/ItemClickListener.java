/*
 * Opens the style detail screen for a tapped row in the all-styles list. Taps are ignored until
 * the user-styles adapter is set, and also when the position is negative.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.activities.StylePageDetailActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final AllWinesStylesActivity activity;

    public ItemClickListener(AllWinesStylesActivity allWinesStylesActivity) {
        this.activity = allWinesStylesActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if (this.activity.userStylesAdapter != null) {
            int defaultSection = AllWinesStylesActivity.DEFAULT_SECTION;
            if (i >= 0) {
                // The item comes from the list view's current adapter, not from the
                // userStylesAdapter field.
                Object item = this.activity.stylesListView.getAdapter().getItem(i);
                // A UserWineStyle supplies its style id and a WineStyle its own id. Any other
                // item, null included, leaves 0, and the screen still opens with object_id 0.
                long styleId = 0;
                if (item == null || !(item instanceof UserWineStyle)) {
                    Object obj = item;
                    if (obj != null && (obj instanceof WineStyle)) {
                        styleId = ((WineStyle) obj).getId();
                    }
                } else {
                    styleId = ((UserWineStyle) item).getStyle_id();
                }
                Intent intent = new Intent(this.activity, StylePageDetailActivity.class);
                intent.putExtra("object_id", styleId);
                intent.putExtra("from", "AllWinesStylesActivity");
                this.activity.startActivity(intent);
            }
        }
    }
}
