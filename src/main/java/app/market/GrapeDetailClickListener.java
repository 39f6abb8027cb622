/*
 * Click handler that starts GrapeDetailActivity from the given grape page, carrying the page's
 * objectId under the "object_id" extra.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.elbevik.activities.GrapeDetailActivity;

public final class GrapeDetailClickListener extends SingleClickListener {
    public final GrapePageActivity page;

    public GrapeDetailClickListener(GrapePageActivity page) {
        super();
        this.page = page;
    }

    @Override
    public final void onSingleClick(View v) {
        Intent intent = new Intent(page, GrapeDetailActivity.class);
        // objectId is read when the click happens, not when the listener is built, so it reflects
        // the page's id at that moment.
        intent.putExtra("object_id", page.objectId);
        page.startActivity(intent);
    }

}
