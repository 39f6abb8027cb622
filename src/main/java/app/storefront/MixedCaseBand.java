/*
 * Loads and shows a mixed-case banner for a cart that holds exactly one item. load blocks on a
 * network call: it resolves the item's wine from the local database, asks the server for mixed
 * cases matching the wine's style and the item's price id, and keeps the first case.
 * bindViewHolder then shows that case's total price and bottles and attaches a click listener.
 * loaded marks that loading finished either way, while hasContent marks that a case was found.
 */
package app.storefront;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import banners.MixedCaseBannerViewHolder;
import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
import app.campaign.MixedCaseBinder;
import app.campaign.MixedCaseUtils;
import app.database.DatabaseHelper;
import app.market2.ViewTypeIdAdapter;
import app.net.interceptors.SessionManager;
import locale.LocaleProvider;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.TextUtils;
import com.soltator.views.databinding.MixedCaseBannerBinderBinding;

import java.io.IOException;

import retrofit2.Response;

public final class MixedCaseBand extends AbstractBinder {
    /**
     * Read once in load; a cart with anything other than exactly one item yields no banner.
     */
    public CartBackend cart;
    public boolean hasContent;
    public boolean loaded;
    public MixedCase mixedCase;
    /**
     * Per-band tracker whose cartPending flag makes the banner-show event fire once for this band,
     * not on every rebind.
     */
    public MixedCaseUtils bannerTracker = new MixedCaseUtils();
    /** Set by MixedCaseUtils.updateCartState when the cart changed: the loaded banner has content to show. */
    public boolean pending;

    public MixedCaseBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity fragmentActivity, CartBackend cartBackend) {
        super(viewTypeIdAdapter);
        this.activity = fragmentActivity;
        this.cart = cartBackend;
    }

    @Override
    public final void load(ResultCallback resultCallback) throws IOException {
        attach(resultCallback);
        CartBackend cartBackend = this.cart;
        // Every check below falls through to the error path at the end rather than throwing.
        if (cartBackend != null && cartBackend.items != null && cartBackend.items.size() == 1) {
            CartItemBackend cartItemBackend = this.cart.items.get(0);
            if (cartItemBackend != null) {
                VintageBackend vintageBackend = cartItemBackend.vintage;
                if (vintageBackend != null && vintageBackend.wine != null) {
                    // A wine missing from the local database, or one without a style id, ends in
                    // the error path.
                    Wine wineLoad = DatabaseHelper.getWineDao().load(cartItemBackend.vintage.wine.getId());
                    if (wineLoad != null && wineLoad.getStyle_id() != null) {
                        // execute() blocks, and an IOException propagates out of load. The country
                        // and state codes come from the session.
                        Response<MixedCases> userMixedCases = android.support.v4.media.c_2.e().getUserMixedCases(CoreApplication.getUserId(), wineLoad.getStyle_id(), null, cartItemBackend.price_id, null, null, null, null, null, null, null, null, null, null, null, SessionManager.getCountryCode(), SessionManager.getStateCode()).execute();
                        if (userMixedCases.isSuccessful()) {
                            // Only the first case is kept; a response without one ends in the
                            // error path.
                            MixedCase mixedCaseFirstMixedCase = MixedCaseUtils.firstMixedCase(userMixedCases.body());
                            if (mixedCaseFirstMixedCase != null) {
                                this.mixedCase = mixedCaseFirstMixedCase;
                                this.loaded = true;
                                this.hasContent = true;
                                notifySuccess();
                                // Returning here keeps the error notification below from also
                                // being sent.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Set on failure too, so it marks completion rather than success; hasContent stays false.
        this.loaded = true;
        notifyError();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MixedCaseBannerViewHolder bannerViewHolder = (MixedCaseBannerViewHolder) viewHolder;
        MixedCaseUtils mixedCaseUtils = this.bannerTracker;
        FragmentActivity fragmentActivity = this.activity;
        MixedCase mixedCase = this.mixedCase;
        String str = "mixed_case_upselling";
        // With no case, or an empty contents list, the holder is left unbound.
        if (mixedCase != null && !mixedCase.contents.isEmpty()) {
            if (!mixedCaseUtils.cartPending) {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", str);
                mixedCaseUtils.cartPending = true;
            }
            // The amount is the case's totalPrice, but the currency comes from the first item's
            // price. With no item or price, the price text is not changed.
            MixedCaseItem item = mixedCase.contents.get(0).item;
            if (item != null) {
                PriceAvailabilityResponse.Price price = item.price;
                if (price != null) {
                    bannerViewHolder.binding.price.setText(TextUtils.avgPriceFormatter(mixedCase.totalPrice, price.currency, LocaleProvider.getInstance().getLocale()));
                }
            }
            bannerViewHolder.binding.mixedCaseView.setBottles(MixedCaseBinder.getBottles(mixedCase));
            // The click listener receives the same label as the show event above.
            bannerViewHolder.itemView.setOnClickListener(new listeners.ClickHandler(10, str, fragmentActivity, mixedCase));
        }
    }

    /** Binds the banner again after a cart change. */
    public final void refresh() {
        update();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new MixedCaseBannerViewHolder(MixedCaseBannerBinderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
