package app.solbenor;

import android.view.View;

/**
 * A tap on a style card's title opens the style's page with its description collapsed.
 */
public final class StyleCardClickListener implements View.OnClickListener {
    public final WineStyleAdapter wineStyleAdapter;
    public final WineStyleAdapter.WineStyleViewHolder holder;

    public StyleCardClickListener(WineStyleAdapter wineStyleAdapter, WineStyleAdapter.WineStyleViewHolder holder) {
        this.wineStyleAdapter = wineStyleAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WineStyleAdapter.openStyleDetail(this.wineStyleAdapter, false);
    }
}
