/*
 * Opens the wine style detail through WineStyleAdapter.openStyleDetail, passing true as its flag,
 * whatever view was clicked.
 */
package app.solbenor;

import android.view.View;

public final class ShowOnClickListener implements View.OnClickListener {
    public final WineStyleAdapter wineStyleAdapter;

    public ShowOnClickListener(WineStyleAdapter wineStyleAdapter) {
        this.wineStyleAdapter = wineStyleAdapter;
    }

    @Override
    public final void onClick(View view) {
        WineStyleAdapter.openStyleDetail(this.wineStyleAdapter, true);
    }
}
