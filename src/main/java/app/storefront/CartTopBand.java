/*
 * Renders the header row at the top of a cart list: a continue-shopping link, a shipping message
 * and, for carts whose merchant supports filters, a row of filter tabs. load completes at once
 * because the band needs no remote data. createViewHolder builds the tabs once per holder, while
 * bindViewHolder sets visibility and listeners on every bind. A cross-border cart gets neither the
 * tabs, the shipping message nor the link. Tapping the link goes through ClickHandler kind 0,
 * which reads this band's cart and activity.
 */
package app.storefront;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
import app.campaign.TabSelectedListener;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.ExploreHelper;
import app.campaign2.RemoteConfigManager2;
import app.market2.ViewTypeIdAdapter;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import filters.FilterBuilder;
import filters.FilterCategory;

import java.io.IOException;
import java.util.ArrayList;

public final class CartTopBand extends AbstractBinder {
    /**
     * Both binding methods tolerate null here; the kind-0 click handler reads its id and
     * merchant_id.
     */
    public CartBackend cart;
    /**
     * Read on each bind for the free-shipping switch.
     */
    public final RemoteConfigManager2 featureFlags;

    public CartTopBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity fragmentActivity, CartBackend cartBackend, RemoteConfigManager2 remoteConfigManager2) {
        super(viewTypeIdAdapter);
        this.activity = fragmentActivity;
        this.cart = cartBackend;
        this.featureFlags = remoteConfigManager2;
    }

    @Override
    public final void load(ResultCallback resultCallback) throws IOException {
        attach(resultCallback);
        // There is nothing to fetch, so success is reported right after the callback is attached.
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartTopViewHolder cartTopViewHolder = (CartTopViewHolder) viewHolder;
        // Reset to visible (0) first because holders are recycled; a holder last bound to a
        // cross-border cart would otherwise stay hidden.
        cartTopViewHolder.continueShoppingLayout.setVisibility(0);
        CartBackend cartBackend = this.cart;
        if (cartBackend != null && CartHelper.isCrossBorder(cartBackend)) {
            // 8 is GONE. Cross-border carts also get no click listener on the link.
            cartTopViewHolder.shippingMessage.setVisibility(8);
            cartTopViewHolder.continueShoppingLayout.setVisibility(8);
        } else {
            RemoteConfigManager2 remoteConfigManager2 = this.featureFlags;
            // The message is bound only when the flag is anything other than exactly 1; a value of
            // 1 leaves the shipping message untouched.
            if (remoteConfigManager2.getLong("show_carts_free_shipping") != 1) {
                CartUpsellBinder.bindShippingMessage(this.cart, cartTopViewHolder.shippingMessage);
            }
            // Kind 0 tracks the continue-shopping event and opens explore results for this cart's
            // merchant.
            cartTopViewHolder.continueShoppingLayout.setOnClickListener(new ClickHandler(this, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        CartTopViewHolder cartTopViewHolder = new CartTopViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_top_binder, viewGroup, false));
        CartBackend cartBackend = this.cart;
        TabLayout tabLayout = cartTopViewHolder.filterButtons;
        // Filters appear only for a non-null, non-cross-border cart whose merchant passes
        // CartRepository.supportsFilters.
        boolean showFilters = false;
        if (cartBackend != null && !CartHelper.isCrossBorder(cartBackend)) {
            ArrayList<CartBackend> carts = CartRepository.carts;
            if (CartRepository.supportsFilters(cartBackend.merchant)) {
                showFilters = true;
            }
        }
        if (showFilters) {
            tabLayout.setVisibility(0);
            for (FilterCategory filterCategory : (ArrayList<FilterCategory>) FilterBuilder.buildCategories(null, true)) {
                int count = ExploreHelper.getFilterIconRes(filterCategory);
                int titleRes = ExploreHelper.getFilterTitleRes(filterCategory);
                TabLayout.Tab tab = tabLayout.newTab();
                // Only the first tab added (tab count 0) is selected; later tabs are added
                // unselected.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                tab.setTag(filterCategory);
                // The custom layout must be set before the text colour, badge and icon below,
                // since those lookups go through getCustomView().
                tab.setCustomView(R.layout.filter_tab_item2);
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextColor(ResourcesCompat.getColor(tab.getCustomView().getResources(), R.color.smoke_light, tab.getCustomView().getContext().getTheme()));
                tab.getCustomView().findViewById(R.id.badge).setBackgroundResource(R.drawable.filter_item_count_basic);
                tab.setIcon(count);
                tab.setText(androidx.appcompat.widget.j_2.U(tabLayout.getContext(), titleRes));
            }
            // A single listener covers all tabs and is given the activity and the cart.
            tabLayout.addOnTabSelectedListener(new TabSelectedListener(this.activity, cartBackend));
        }
        // The shadow is the inverse of the tab row: tabs VISIBLE (0) gives shadow GONE (8). When
        // no tabs were added, the tab row keeps its inflated visibility.
        cartTopViewHolder.dropShadow.setVisibility(cartTopViewHolder.filterButtons.getVisibility() == 0 ? 8 : 0);
        return cartTopViewHolder;
    }

    /**
     * Looks up the header's four views once per inflated row, so binds avoid repeated
     * findViewById.
     */
    public static final class CartTopViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout continueShoppingLayout;
        public final View dropShadow;
        public final TabLayout filterButtons;
        public final SpannableTextView shippingMessage;

        public CartTopViewHolder(View view) {
            super(view);
            this.continueShoppingLayout = (LinearLayout) view.findViewById(R.id.continue_shopping_layout);
            this.shippingMessage = (SpannableTextView) view.findViewById(R.id.shipping_message);
            this.filterButtons = (TabLayout) view.findViewById(R.id.filter_buttons);
            this.dropShadow = view.findViewById(R.id.drop_shadow);
        }
    }
}
