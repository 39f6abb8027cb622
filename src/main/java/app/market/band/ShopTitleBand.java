/*
 * Shows a fixed shop title row whose load always succeeds with a placeholder object. Its only
 * logic runs at bind time: the row gets top padding when it is first in the list, with more
 * padding for US sessions. getBandType returns null, so this band reports no type name.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.market.bands.BaseBandAdapter;
import app.callback.LoadCallback;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import app.campaign2.BandSource;

import com.soltator.elbevik.R;
import com.soltator.views.Util;

import java.io.IOException;

public final class ShopTitleBand extends BaseBandAdapter {

    public ShopTitleBand(BandContext bandContext) {
        super(bandContext);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.SHOP_TITLE;
    }

    @Override
    public final synchronized void handleError(LoadCallback handleCallback) throws IOException {
        handleCallback.onLoaded(new Object());
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ShopTitleViewHolder(inflateBandView(parent, R.layout.shop_title));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder shopTitleViewHolder = (ShopTitleViewHolder) holder;
        // Calling equalsIgnoreCase on the literal means a null country code does not throw, and
        // "US" also matches.
        boolean isUs = "us".equalsIgnoreCase(SessionManager.getCountryCode());
        int paddingDp = isUs ? 48 : 24;
        // Only adapter position 0 gets padding, 48 dp for US and 24 dp otherwise, converted to
        // pixels. Every other position is set to 0, which clears the padding when a recycled view
        // is bound away from the top.
        int padding = (shopTitleViewHolder.getAdapterPosition() == 0) ? Util.dpToPx(shopTitleViewHolder.itemView.getContext(), paddingDp) : 0;
        shopTitleViewHolder.itemView.setPadding(0, padding, 0, 0);
    }

    @Override
    public final String getBandType() {
        return null;
    }

    public final class ShopTitleViewHolder extends RecyclerView.ViewHolder {

        public ShopTitleViewHolder(View v) {
            super(v);
        }
    }
}
