/*
 * Lists payment methods. Each row shows a logo, a name and a radio button whose check follows the
 * method's enabled flag. The public fields keep checkout state next to the list, such as totals,
 * labels, cart id, address, selected id and coupon; this class only stores them. getSelectedItem
 * treats the first enabled method as the selection.
 */
package checkout.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.address.AddressFormat;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.listeners2.ClickDispatcher;

import checkout2.PaymentMethod2;

public final class PaymentMethodsAdapter2 extends RecyclerView.Adapter<PaymentMethodsAdapter2.PaymentMethodViewHolder> {
    /**
     * Callers change this list directly. This class never calls a notify method for those changes.
     */
    public final ArrayList<PaymentMethod2> items = new ArrayList<>();
    public PaymentMethod2.PrepareCallback selectionListener;
    public BigDecimal total;
    /** Footer amounts of a screen that shows its own total (the wine club tier). */
    public BigDecimal originalTotal;
    public String totalLabel;
    public String totalNote;
    /** The cart the listed methods pay for. */
    public long cartId;
    public AddressFormat address;
    /**
     * A boxed Long, so it can be null. getSelectedItem never reads it.
     */
    public Long selectedId;
    public String couponCode;
    public Coupon coupon;

    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the first enabled method. Returns null when the list is empty or nothing is enabled.
     */
    public PaymentMethod2 getSelectedItem() {
        // The methods are scanned in list order. For example, with enabled flags [false, true,
        // true] the second method is returned.
        for (PaymentMethod2 method : items) {
            if (method.enabled) {
                return method;
            }
        }
        return null;
    }

    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        final PaymentMethod2 method = items.get(position);
        // iconRes and titleRes are resource ids. They are resolved with the row's own context.
        holder.logoView.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), method.iconRes));
        holder.nameView.setText(method.titleRes);
        // The radio button is set on every bind, so a recycled row never keeps the check of a
        // method it showed before.
        holder.radioView.setChecked(method.enabled);
    }

    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final PaymentMethodViewHolder holder = new PaymentMethodViewHolder(inflater.inflate(R.layout.payment_method_item, parent, false));
        // The listener is set once per holder and receives the holder rather than a position,
        // because a recycled holder shows different methods over time.
        holder.itemView.setOnClickListener(new ClickDispatcher(13, this, holder));
        return holder;
    }

    public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView logoView;
        public final RadioButton radioView;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            logoView = (ImageView) itemView.findViewById(R.id.logo);
            radioView = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }
}
