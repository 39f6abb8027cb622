/*
 * Shows a short, fixed list of wine club selling points for one IxdaTix in a RecyclerView, one
 * TextView row per point, all inflated from the same layout. Each row's content is picked only by
 * its adapter position, so the adapter has one view type and needs no item data beyond the
 * IxdaTix.
 */
package app.market2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.R;

import app.checkout3.IxdaTixViews;

public final class IxdaTixSellingPointsAdapter extends RecyclerView.Adapter {
    public boolean showCancelAnytime;
    public final IxdaTix ixdaTix;

    public IxdaTixSellingPointsAdapter(IxdaTix ixdaTix, boolean showCancelAnytime) {
        this.showCancelAnytime = showCancelAnytime;
        this.ixdaTix = ixdaTix;
    }

    @Override
    public final int getItemCount() {
        // Three rows when showCancelAnytime is true, otherwise two.
        return 2 + (showCancelAnytime ? 1 : 0);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TextView sellingPoint = ((SellingPointViewHolder) holder).sellingPoint;

        // Position 1 shows the cancel-anytime text and position 2 the shipping label; position 0,
        // or any other, shows the bottle interval built from ixdaTix.
        switch (i) {
            case 1:
                sellingPoint.setText(R.string.wine_club_preview_cancel_anytime);
                break;
            case 2:
                sellingPoint.setText(IxdaTixViews.getShippingLabelRes());
                break;
            default:
                IxdaTixViews.bindBottleInterval(sellingPoint, R.string.wine_club_preview_weekly_bottles, ixdaTix);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        return new SellingPointViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_selling_point, parent, false));
    }

    public final static class SellingPointViewHolder extends RecyclerView.ViewHolder {
        public final TextView sellingPoint;

        public SellingPointViewHolder(View view) {
            super(view);

            sellingPoint = view.findViewById(R.id.selling_point);
        }
    }
}
