/*
 * Shows one ice-pack option row for a checkout cart, or no row when no carrier of that cart
 * supports ice packs. Each count and each bind reads the cart again from CartRepository by id, so
 * the row follows the repository's current state. Taps on the row's container go through
 * ClickDispatcher id 0, which calls this adapter's callback to refresh. Checkbox changes go
 * through a CheckedChangeListener with id 1.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.checkout3.IcePackController;
import app.listeners2.CheckedChangeListener;
import androidx.core.content.ContextCompat;
import locale.LocaleProvider;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;

import java.math.BigDecimal;

public final class IcePackAdapter extends BaseDataBinder {
    /**
     * Refresh listener that ClickDispatcher case 0 calls when the container is tapped.
     */
    public final CartHelper.CartRefreshListener callback;
    /**
     * Id used for every CartRepository lookup; it is not final.
     */
    public long cartId;

    // Constructor
    public IcePackAdapter(AdapterListener adapterListener, long cartId, CartHelper.CartRefreshListener cartRefreshListener) {
        super(adapterListener);
        this.cartId = cartId;
        this.callback = cartRefreshListener;
    }

    @Override
    public int getItemCount() {
        CartBackend cart = CartRepository.getCart(this.cartId);
        // One row when at least one carrier supports ice packs and zero otherwise, so in that case
        // the adapter adds nothing to the list.
        return cart.hasAtLeastOneCarrierSupportsIcePack() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        IcePackController.IcePackView icePackView = new IcePackController.IcePackView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ice_pack, viewGroup, false));
        // These listeners are attached once per created view; bind later changes only the
        // whole-row click listener.
        icePackView.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        icePackView.container.setOnClickListener(new ClickDispatcher(this, 0));
        return icePackView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        IcePackController.IcePackView icePackView = (IcePackController.IcePackView) holder;
        CartBackend cart = CartRepository.getCart(this.cartId);
        CarrierService selectedCarrier = cart.getSelectedCarrier();
        // Clearing first stops a recycled view from showing an earlier price when the selected
        // carrier has no ice-pack amount.
        icePackView.priceText.setText("");
        BigDecimal bigDecimal = selectedCarrier != null ? selectedCarrier.icePackOptionAmount : null;
        if (bigDecimal != null) {
            // Whether a charge is shown depends on the selected carrier's amount, while the figure
            // comes from the cart's ice_pack_option_amount, formatted with the cart's currency and
            // current locale. A positive amount shows "+" and that price in the smoke color; zero
            // or less shows the free string in the cash_bold color.
            if (bigDecimal.doubleValue() > 0.0d) {
                icePackView.priceText.setText(android.support.v4.media.e_2.h("+").append(TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(), cart.currency.getCurrencyCode(), LocaleProvider.getInstance().getLocale())).toString());
                icePackView.priceText.setTextColor(ContextCompat.getColor(icePackView.itemView.getContext(), R.color.smoke));
            } else {
                icePackView.priceText.setText(R.string.free);
                icePackView.priceText.setTextColor(ContextCompat.getColor(icePackView.itemView.getContext(), R.color.cash_bold));
            }
        }
        // A null carrier amount, which includes having no selected carrier, hides the container,
        // disables the checkbox, removes the row click listener and shows the unavailable text;
        // the listener is reset on each bind so a recycled row does not keep it.
        if (bigDecimal != null) {
            icePackView.container.setVisibility(0);
            icePackView.checkBox.setEnabled(true);
            icePackView.itemView.setOnClickListener(new com.stripe.android.view.g_2(11, this, icePackView));
            icePackView.unavailableText.setVisibility(8);
        } else {
            icePackView.container.setVisibility(8);
            icePackView.checkBox.setEnabled(false);
            icePackView.itemView.setOnClickListener(null);
            icePackView.unavailableText.setVisibility(0);
        }
        // The checked state always comes from cart.ice_pack, even when the option is unavailable.
        icePackView.checkBox.setChecked(cart.ice_pack);
    }
}
