/*
 * Binds the checkout row shown with cart upsell content: a checkout button that is enabled only
 * for a valid cart, and a savings line. Its data is the cart given at construction, so load
 * fetches nothing and reports success straight away. bindShippingMessage and bindSavings split the
 * free-shipping notice between two text views by the show_carts_free_shipping remote value. When
 * that value is 1 the shipping-message view shows the notice, and otherwise the savings view does.
 */
package app.storefront;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.ViewTypeIdAdapter;
import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
import app.campaign2.CartHelper;
import app.campaign2.FeatureFlag;
import app.campaign2.RemoteConfigManager2;
import app.market.ClickDispatcher;

import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.SpannableTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import locale.LocaleProvider;

public final class CartUpsellBinder extends AbstractBinder
{
    public final Listener listener2;
    /**
     * Read on each bind, so assigning a new cart and rebinding updates the button and the savings
     * line.
     */
    public CartBackend cart;

    public CartUpsellBinder(final AppCompatActivity appCompatActivity, final ViewTypeIdAdapter viewTypeIdAdapter, final CartBackend cart, final Listener listener2) {
        super(viewTypeIdAdapter);
        this.activity = appCompatActivity;
        this.cart = cart;
        this.listener2 = listener2;
    }

    /**
     * True only when the cart is non-null, holds at least one item flagged valid, and its
     * shipping_amount equals BigDecimal.ZERO. BigDecimal.equals also compares scale, so a shipping
     * amount of 0.00 does not count, and a null amount gives false.
     */
    public static boolean isEligibleForFreeShipping(final CartBackend cartBackend) {
        int i = 0;
        if (cartBackend != null) {
            final ArrayList<CartItemBackend> items = cartBackend.items;
            if (items != null && !items.isEmpty()) {
                final Iterator<CartItemBackend> iterator = cartBackend.items.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().valid) {
                        i = 1;
                        break;
                    }
                }
            }
        }
        return i != 0 && BigDecimal.ZERO.equals(cartBackend.shipping_amount);
    }

    public static void bindCheckoutButton(final CheckoutHolder checkoutHolder, final Listener listener, final CartBackend cartBackend) {
        // Disabled first so a recycled holder never keeps the enabled state left by a previous
        // cart; it is enabled again only when this cart is valid.
        checkoutHolder.checkoutButton.setEnabled(false);
        if (cartBackend.valid) {
            checkoutHolder.checkoutButton.setEnabled(true);
            // Clicks go to the listener through ClickDispatcher with a fixed action code.
            checkoutHolder.checkoutButton.setOnClickListener(new ClickDispatcher(listener, 7));
        }
    }

    /**
     * With free shipping and the remote value at 1, the view shows the included-shipping text for
     * US carts and the free-shipping text for others. Otherwise it shows the server's HTML
     * shipping_message for a valid cart that is not eligible. In every remaining case it is hidden
     * and cleared, including an eligible cart when the remote value is not 1.
     */
    public static void bindShippingMessage(final CartBackend cartBackend, final SpannableTextView spannableTextView) {
        if (isEligibleForFreeShipping(cartBackend)) {
            final RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
            final FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
            if (remoteConfig.getLong("show_carts_free_shipping") == 1L) {
                if ("us".equals(cartBackend.shipping_country)) {
                    spannableTextView.setText(String.format(CoreApplication.instance.getString(R.string.you_have_included_shipping_formatted)));
                }
                else {
                    spannableTextView.setText(String.format(CoreApplication.instance.getString(R.string.you_have_free_shipping_formatted)));
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                spannableTextView.setVisibility(0);
                return;
            }
        }
        if (!isEligibleForFreeShipping(cartBackend) && cartBackend != null && cartBackend.valid && !TextUtils.isEmpty(cartBackend.shipping_message)) {
            spannableTextView.setText(Html.fromHtml(cartBackend.shipping_message, 0));
            spannableTextView.setVisibility(0);
        }
        else {
            spannableTextView.setVisibility(8);
            spannableTextView.setText("");
        }
    }

    /**
     * Cross-border carts never show savings. An eligible cart shows the free-shipping text here
     * only when the remote value is not 1, which is the case bindShippingMessage leaves hidden.
     * Otherwise the line shows the summed discount, and it is hidden when that sum is not positive
     * or the cart has no currency.
     */
    public static void bindSavings(final CartBackend cartBackend, final FragmentActivity fragmentActivity, final SpannableTextView spannableTextView) {
        if (CartHelper.isCrossBorder(cartBackend)) {
            spannableTextView.setVisibility(8);
            return;
        }
        if (isEligibleForFreeShipping(cartBackend) && RemoteConfigManager2.getInstance().getLong("show_carts_free_shipping") != 1L) {
            if ("us".equals(cartBackend.shipping_country)) {
                spannableTextView.setText(R.string.you_have_included_shipping_formatted);
            }
            else {
                spannableTextView.setText(R.string.you_have_free_shipping_formatted);
            }
            spannableTextView.setVisibility(0);
            return;
        }
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (cartBackend.items != null && !cartBackend.items.isEmpty()) {
            final Iterator iterator = cartBackend.items.iterator();
            while (iterator.hasNext()) {
                final CartItemBackend cartItemBackend = (CartItemBackend) iterator.next();
                if (cartItemBackend.valid && cartItemBackend.price != null && cartItemBackend.price.discount_from_price != null) {
                    // Each valid item adds (discount_from_price - amount) * bottle_count: a list
                    // price of 20 sold at 15 for 3 bottles adds 15. Items without a price or a
                    // discount_from_price are skipped.
                    bigDecimal = bigDecimal.add(BigDecimal.valueOf(cartItemBackend.price.discount_from_price.floatValue()).subtract(BigDecimal.valueOf(cartItemBackend.price.amount)).multiply(BigDecimal.valueOf(cartItemBackend.bottle_count)));
                }
            }
        }
        // A negative sum, from items priced above their discount_from_price, is hidden just like
        // zero.
        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0 && cartBackend.currency != null) {
            spannableTextView.setText(fragmentActivity.getString(R.string.upselling_total_savings, com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(bigDecimal.doubleValue(), cartBackend.currency, LocaleProvider.getInstance().getLocale())));
            spannableTextView.setVisibility(0);
        }
        else {
            spannableTextView.setVisibility(8);
        }
    }

    @Override
    public final void load(final ResultCallback resultCallback) {
        this.attach(resultCallback);
        // There is nothing to fetch, so success is reported immediately and the host can show the
        // row.
        this.notifySuccess();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final CheckoutHolder checkoutHolder = (CheckoutHolder) viewHolder;
        bindCheckoutButton(checkoutHolder, this.listener2, this.cart);
        bindSavings(this.cart, this.activity, checkoutHolder.savingsView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        return new CheckoutHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upselling_action_binder, viewGroup, false));
    }

    public static final class CheckoutHolder extends RecyclerView.ViewHolder
    {
        public final TextView checkoutButton;
        public final SpannableTextView savingsView;

        public CheckoutHolder(final View view) {
            super(view);
            this.checkoutButton = (TextView) view.findViewById(R.id.checkout);
            this.savingsView = (SpannableTextView) view.findViewById(R.id.cart_total_savings);
        }
    }

    public interface Listener
    {
    }
}
