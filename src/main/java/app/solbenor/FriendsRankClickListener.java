/*
 * Handles a click on a friends ranking row by opening WineStyleRankActivity with "from" set to
 * "friends".
 */
package app.solbenor;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineStyleRankActivity;

public final class FriendsRankClickListener implements View.OnClickListener {
    public final WineStyleAdapter wineStyleAdapter;
    public final Long styleId;
    public final String name;
    public final int ratingCount;

    public FriendsRankClickListener(WineStyleAdapter wineStyleAdapter, Long l, String str, int i) {
        this.wineStyleAdapter = wineStyleAdapter;
        this.styleId = l;
        this.name = str;
        this.ratingCount = i;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used. The adapter's activity starts the screen, and the extras
        // carry the style id, name and rating count fixed when the listener was built.
        Intent intent = new Intent(this.wineStyleAdapter.activity, WineStyleRankActivity.class);
        intent.putExtra("style_id", this.styleId);
        intent.putExtra("from", "friends");
        intent.putExtra("name", this.name);
        intent.putExtra("rating_count", this.ratingCount);
        this.wineStyleAdapter.activity.startActivity(intent);
    }
}
