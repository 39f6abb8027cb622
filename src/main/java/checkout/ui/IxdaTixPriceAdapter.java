/*
 * Displays one price row per option. In animated mode it marks the selected row by showing its
 * views. selectedPosition starts at 0. OptionClickListener is attached in onCreateViewHolder in
 * animated mode only; it changes selectedPosition and asks for the old and new rows to rebind.
 * onBindViewHolder then compares each row's visibility with the selection and calls AnimationUtils
 * to hide or show the row.
 */
package checkout.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.views.AnimationUtils;
import com.soltator.views.FancyPriceView;

import androidx.core.content.ContextCompat;

import app.checkout3.ContentUpdateListener;

import java.util.List;

public final class IxdaTixPriceAdapter extends RecyclerView.Adapter<IxdaTixPriceAdapter.IxdaTixPriceViewHolder> {
    /**
     * Defaults to 0, so the first row counts as selected until a click moves the selection.
     */
    public int selectedPosition;
    public final List<IxdaTixOptions> options;
    public final boolean animated;
    public final SelectionListener listener;

    public IxdaTixPriceAdapter(List<IxdaTixOptions> options, boolean animated, ContentUpdateListener listener) {
        this.options = options;
        this.animated = animated;
        // OptionClickListener casts this field back to ContentUpdateListener to reach the
        // callback, the recycler view, the content view and the counter.
        this.listener = listener;
    }

    public int getItemCount() {
        return options.size();
    }

    public void onBindViewHolder(IxdaTixPriceViewHolder holder, int position) {
        final IxdaTixOptions item = options.get(position);
        holder.priceView.setPrice(item.price, item.currencyCode);

        if (animated) {
            // An animation runs only when the state changes. A visible label on a row that is no
            // longer selected is hidden, a label that is not visible on the selected row is shown,
            // and a row already in the right state is left alone.
            if (holder.upToView.getVisibility() == View.VISIBLE && selectedPosition != position) {
                AnimationUtils.hideView(holder.upToView, holder.priceView);
            } else if (holder.upToView.getVisibility() != View.VISIBLE && selectedPosition == position) {
                AnimationUtils.showView(holder.upToView, holder.priceView);
            }
        }
    }

    public IxdaTixPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final IxdaTixPriceViewHolder holder = new IxdaTixPriceViewHolder(inflater.inflate(R.layout.item_wine_club_maximum_price, parent, false));

        // In non-animated mode the views keep the visibility set in the layout and get no click
        // listener, so the selection cannot change.
        if (animated) {
            int colorPrimary = R.color.cash_bold;
            holder.upToView.setTextColor(ContextCompat.getColor(holder.upToView.getContext(), colorPrimary));
            holder.priceView.setTextColor(ContextCompat.getColor(holder.priceView.getContext(), colorPrimary));
            // Both views start hidden. The bind step shows them for the selected row through
            // AnimationUtils.showView.
            holder.upToView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new OptionClickListener(this, holder));
        }
        return holder;
    }

    public static final class IxdaTixPriceViewHolder extends RecyclerView.ViewHolder {
        public final TextView upToView;
        public final FancyPriceView priceView;

        public IxdaTixPriceViewHolder(View itemView) {
            super(itemView);
            upToView = (TextView) itemView.findViewById(R.id.up_to);
            priceView = (FancyPriceView) itemView.findViewById(R.id.price);
        }
    }

    public interface SelectionListener {
    }
}
