package app.checkout3;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;
import com.soltator.views.databinding.ShipWithIcePackBinding;

import java.math.BigDecimal;

import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.checkout2.ClickDispatcher;
import app.listeners2.CheckedChangeListener;
import locale.LocaleProvider;

/**
 * The "ship with ice pack" option of a cart outside the checkout (cart screen, carts overview,
 * upsell sheet). Checking the box updates the cart with the ice pack; the info link opens the
 * ice pack screen through the listener's onRefresh.
 */
public final class IcePackController {
    public final Activity activity;
    public long cartId;
    /** Told when the box is checked or unchecked (onLoadingChanged carries the new state). */
    public final CartHelper.CartRefreshListener callback;
    /** Told when the ice pack info is asked for. */
    public final CartHelper.CartRefreshListener refreshListener;
    public IcePackView view;

    public IcePackController(Activity activity, long cartId, CartHelper.CartRefreshListener listener) {
        this.activity = activity;
        this.cartId = cartId;
        this.callback = listener;
        this.refreshListener = listener;
    }

    /** The row of the option (ship_with_ice_pack). */
    public static final class IcePackView extends RecyclerView.ViewHolder {
        public final ShipWithIcePackBinding binding;
        public final CompoundButton checkBox;
        public final View container;
        public final TextView priceText;
        public final TextView unavailableText;

        public IcePackView(View itemView) {
            super(itemView);
            binding = ShipWithIcePackBinding.bind(itemView);
            checkBox = binding.icePackSwitchCompat;
            container = binding.shipWithIcePackContainer;
            priceText = binding.icePackAmount;
            unavailableText = binding.subtext;
        }
    }

    /** Wires the row's listeners to this controller. */
    public void setUp(IcePackView icePackView) {
        icePackView.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        icePackView.container.setOnClickListener(new ClickDispatcher(this, 3));
    }

    public void setView(IcePackView icePackView) {
        this.view = icePackView;
        setUp(icePackView);
    }

    /** Shows the cart's ice pack price (or "free") and state, or that no carrier offers it. */
    public void bind(IcePackView icePackView) {
        CartBackend cart = CartRepository.getCart(cartId);
        if (cart == null) {
            icePackView.itemView.setVisibility(View.GONE);
            return;
        }
        icePackView.itemView.setVisibility(View.VISIBLE);
        CarrierService selectedCarrier = cart.getSelectedCarrier();
        BigDecimal amount = selectedCarrier != null ? selectedCarrier.icePackOptionAmount : cart.ice_pack_option_amount;
        icePackView.priceText.setText("");
        if (amount != null) {
            if (amount.doubleValue() > 0.0d) {
                icePackView.priceText.setText("+" + TextUtils.avgPriceFormatterWithZeroes(amount.doubleValue(), cart.currency != null ? cart.currency.getCurrencyCode() : null, LocaleProvider.getInstance().getLocale()));
                icePackView.priceText.setTextColor(ContextCompat.getColor(icePackView.itemView.getContext(), R.color.smoke));
            } else {
                icePackView.priceText.setText(R.string.free);
                icePackView.priceText.setTextColor(ContextCompat.getColor(icePackView.itemView.getContext(), R.color.cash_bold));
            }
            icePackView.checkBox.setEnabled(true);
            icePackView.unavailableText.setVisibility(View.GONE);
        } else {
            icePackView.checkBox.setEnabled(false);
            icePackView.unavailableText.setVisibility(View.VISIBLE);
        }
        icePackView.checkBox.setChecked(cart.ice_pack);
    }
}
