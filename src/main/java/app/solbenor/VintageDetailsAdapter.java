/*
 * Renders one details card for a wine vintage: a header with winery, wine name and year, type,
 * region and country, plus edit and share buttons, a rating bar and a buy section. The host sets
 * public fields between binds (vcMerchantPrices, otherMerchantPrice, merchantPrices,
 * selectedPrice, mixedCase, voucherCode, loadingFinished), and onBindViewHolder reads them again
 * on each bind. The order of checks on those fields picks one of four buy layouts: cart-merchant
 * prices, another merchant's price, a loading placeholder, or nothing. selectPrice fills
 * merchantPrices, currentMerchantCartId and selectedPrice, and the Host interface supplies the
 * activity, counts, flags and the offer countdown. Click listeners are built with the adapter
 * itself, and openMerchant and openBuyingOptions start the merchant and buying-options screens.
 */
package app.solbenor;
import dagger.hilt.EntryPoints;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.h2_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.analytics.EventTracker;
import ui.binding.RatingButtonsBinding;
import app.database.DatabaseHelper;
import di.AppComponent;
import app.campaign.MarketSettingsManager;
import app.campaign.MixedCaseBinder;
import androidx.core.content.res.ResourcesCompat;
import app.campaign2.CartRepository;
import app.campaign2.ColorUtils;
import app.campaign2.CountryNames;
import app.campaign2.BandSource;
import app.campaign2.MerchantUtils;
import app.campaign2.PrefsHelper;
import app.campaign2.ResultsParser;
import app.campaign2.PriceBadgeHelper;
import app.campaign2.RatingButtonBinder;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import app.campaign2.VoucherCodeManager;
import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;
import locale.LocaleProvider;
import app.vintage.model.RatingListener;
import network.NetworkUtils;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.CouponBannerShowCaseView;
import com.soltator.views.FancyPriceView;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import soltator.web.app.R;

public final class VintageDetailsAdapter extends OptionalHeaderAdapter
{
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set by selectPrice. When it is non-null, the cart-merchant layout uses it in place of the
     * lowest-amount price, and its deal drives the special offer block.
     */
    public CheckoutPriceBackend selectedPrice;
    /**
     * While this is false, with a network connection, loading allowed by the host and no price
     * data in the two Pair fields, the bind shows the loading layout.
     */
    public boolean          loadingFinished;
    /**
     * Written during the cart-merchant bind. It holds the price shown on the buy button, which is
     * either the lowest amount or selectedPrice when that is set.
     */
    public CheckoutPriceBackend bestPrice;
    /**
     * Reassigned by every onCreateViewHolder call, so it always refers to the rating container of
     * the most recently created holder.
     */
    public RatingButtonsBinding priceBinding;
    public MixedCase        mixedCase;
    public VoucherCode      voucherCode;
    /**
     * Compared with selectedPrice.id during bind. When they are equal, the year label comes from
     * the database vintage of the selected price and not from the availability vintage.
     */
    public Long             currentMerchantCartId;
    public MerchantCheckoutPricesAndAvailability merchantPrices;
    /**
     * Makes the low-inventory analytics event fire at most once for each adapter instance, however
     * often the card is rebound.
     */
    public boolean          lowInventoryTracked;
    /**
     * Only the sizes of this list and cartMerchants are read in bind, summed into merchantsCount.
     */
    public ArrayList<MerchantWithCheckoutPrices> otherMerchants = new ArrayList<MerchantWithCheckoutPrices>();
    public ArrayList<MerchantWithCheckoutPrices> cartMerchants = new ArrayList<MerchantWithCheckoutPrices>();
    /**
     * When both parts are present and the price list is not empty, this pair selects the full
     * cart-merchant buy layout. It has priority over otherMerchantPrice.
     */
    public Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> vcMerchantPrices = null;
    /**
     * Second choice for the buy section. It is used only when vcMerchantPrices does not qualify,
     * and it needs both a merchant and a price.
     */
    public Pair<MerchantBackend, CheckoutPriceBackend> otherMerchantPrice = null;
    public final FragmentActivity  activity;
    public UserVintage      userVintage;
    public Vintage          vintage;
    public final Callback   callback;
    public final Host       host;
    public final Long       wineId;
    public final Long       vintageId;
    public boolean          hideDetails;
    public final PrefsHelper prefsHelper;
    public final boolean	trackingEnabled;
    /**
     * Created only when trackingEnabled is true in the constructor; otherwise it stays null, and
     * onCreateViewHolder checks for null before binding buttons.
     */
    public RatingButtonBinder tracker;
    public final VoucherCodeManager couponTracker;

    /**
     * Caches the card's views. The field initializers that call itemView.findViewById run after
     * super(view) returns, so itemView is already set when they run.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView     type_region_country = itemView.findViewById(R.id.type_region_country);
        public final Button       edit = itemView.findViewById(R.id.edit);
        public final TextView     wine_name = itemView.findViewById(R.id.wine_name);
        public final TextView     winery_name = itemView.findViewById(R.id.winery_name);
        public final View         top_details;
        public final View         actions_button;
        public final TextView     shareButton;
        public final CheckedTextView wishButton;

        public final LinearLayout buy_item_container;
        public final View         whereDidYouGetIt;

        public final HorizontalScrollView ratingContainer;
        public final CouponBannerShowCaseView couponBanner;

        public ViewHolder(View view)
        {
            super(view);

            itemView.findViewById(R.id.tool_tip);
            itemView.findViewById(R.id.tool_tip_divider);
            top_details = itemView.findViewById(R.id.top_details);
            actions_button = view.findViewById(R.id.actions_button);
            shareButton    = (TextView) view.findViewById(R.id.share_button);
            wishButton	= (CheckedTextView) view.findViewById(R.id.wish_button);
            buy_item_container = (LinearLayout) view.findViewById(R.id.buy_item_container);

            whereDidYouGetIt = itemView.findViewById(R.id.where_did_you_get_it);

            ratingContainer = (HorizontalScrollView) itemView.findViewById(R.id.decimal_rating_container);

            couponBanner = (CouponBannerShowCaseView) itemView.findViewById(R.id.coupon_banner_show_case);
        }
    }

    /**
     * Copies the arguments into fields, gets PrefsHelper from the Hilt entry point on the
     * application context, and builds the coupon manager from that helper and the given
     * preferences.
     */
    public VintageDetailsAdapter(AdapterListener adapterListener, AppCompatActivity activity, UserVintage userVintage,
            Vintage vintage, Callback callback, Host host, Long wineId, Long vintageId, boolean hideDetails, SharedPreferences sharedPreferences, boolean trackingEnabled)
    {
        super(adapterListener);

        this.activity = activity;
        this.userVintage = userVintage;

        this.vintage = vintage;
        this.callback = callback;
        this.host = host;
        this.wineId = wineId;
        this.vintageId = vintageId;
        this.hideDetails = hideDetails;

        // Uses the application context instead of the activity, so the lookup goes through the
        // app-level Hilt component.
        prefsHelper = EntryPoints.get(activity.getApplicationContext(), AppComponent.class).prefsHelper();
        this.trackingEnabled = trackingEnabled;
        if (trackingEnabled)
        {
            tracker = new RatingButtonBinder();
        }
        // The coupon manager is built once here and shared by both coupon banners in
        // onCreateViewHolder and onBindViewHolder.
        this.couponTracker = new VoucherCodeManager(prefsHelper, sharedPreferences);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // Inflates vintage_details_top for the parent with attachToRoot false; RecyclerView
        // attaches the holder itself.
        ViewHolder holder = new ViewHolder(android.support.v4.media.d_2.h(parent, R.layout.vintage_details_top, parent, false));

        // One wishlist listener is made for each holder and receives both the adapter and the
        // holder.
        WishlistClickListener wishlistListener = new WishlistClickListener(this, holder);

        holder.wishButton	.setOnClickListener(wishlistListener);
        holder.actions_button.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 25));
        holder.shareButton.setOnClickListener(new com.facebook.internal.j_2(this, 29));
        holder.whereDidYouGetIt.setOnClickListener(new BannerClickListener(this, 0));

        // Binding the rating buttons here, and not in bind, means each holder's rating bar is
        // wired once when it is created.
        priceBinding = RatingButtonsBinding.bind(holder.ratingContainer);
        // Besides trackingEnabled, the null check guards against tracker being reset through the
        // public field.
        if (trackingEnabled && tracker != null)
            tracker.bindButtons(priceBinding, userVintage, vintage, vintageId, host);

        // Passes the vintage id boxed, or null when no vintage is set yet.
        holder.couponBanner.initCouponBanner(couponTracker, vintage != null ? Long.valueOf(vintage.getId()) : null, EventTracker.EventName.WINE_COUPON_ACTION);
        return holder;
    }

    /**
     * Reuses the container's first child when its tag equals the requested layout id; otherwise it
     * clears the container, inflates the layout, tags it with the id and adds it. Binding the same
     * layout twice therefore returns the same view with its earlier text, listeners and
     * visibilities, which is why the bind code resets each visibility before deciding it.
     */
    public final View inflateBuyItemView(int resource, ViewHolder holder)
    {
        View buyItemView;
        if (holder.buy_item_container.getChildCount() > 0
                && ((Integer)holder.buy_item_container.getChildAt(0).getTag()) == resource)
        {
            buyItemView = holder.buy_item_container.getChildAt(0);
        }
        else
        {
            holder.buy_item_container.removeAllViews();

            // The view is inflated with no parent, then added to the container by hand.
            buyItemView = LayoutInflater.from(host.getActivity()).inflate(resource, null);
            buyItemView.setTag(resource);

            holder.buy_item_container.addView(buyItemView);
        }

        return buyItemView;
    }
    
    /**
     * Fills the header unless hideDetails is set, updates the share and wish buttons, asks the
     * host to refresh the header, then picks one buy layout from the price fields and finally
     * places the coupon banner. Each branch resets the visibilities of the reused views before
     * setting them.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position)
	{
		final ViewHolder holder = (ViewHolder) holder_;

        if (!hideDetails)
        {
            String country;
            String region;
            // A user vintage, when present, supplies country and region; otherwise they come from
            // the vintage.
            if (userVintage != null)
            {
                country = UserVintageUtils.getCountry2(userVintage);
                region = UserVintageUtils.getRegionName(userVintage);
            }
            else
            {
                country = VintageImageUtils.getCountry(vintage);
                region  = VintageImageUtils.getRegionName(vintage);
            }

            // Winery name: user correction, then the wine's light winery, then the stored winery
            Wine localWine = vintage.getLocal_wine();
            String wineryName;
            if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name()))
                wineryName = userVintage.getLocal_corrections().getWinery_name();
            else if (localWine != null && localWine.getWinery_id() == null && localWine.getLightWinery() != null && !TextUtils.isEmpty(localWine.getLightWinery().getName()))
                wineryName = localWine.getLightWinery().getName();
            else
            {
                // The database is queried only when the wine has a winery id. A missing record or
                // a blank name leaves the winery line empty.
                Winery winery = localWine != null && localWine.getWinery_id() != null ? DatabaseHelper.getWineryDao().load(localWine.getWinery_id()) : null;
                wineryName = winery != null && !TextUtils.isEmpty(winery.getName()) ? winery.getName() : "";
            }
            holder.winery_name.setText(wineryName);

            String year;
            // The year comes from the user's correction when it is non-empty, otherwise from the
            // vintage.
            if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year()))
                year = userVintage.getLocal_corrections().getVintage_year();
            else
                year = vintage.getYear();
            String name = null;
            if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name()))
                name = userVintage.getLocal_corrections().getWine_name();
            else
                name = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;

            // With year "2015" and name "Reserva" the text is "Reserva 2015". An empty year shows
            // the name alone, and a null name with a year shows " 2015".
            if (TextUtils.isEmpty(year))
                holder.wine_name.setText(name);
            else
                holder.wine_name.setText((name == null ? "" : name) + ' ' +(year == null ? "" : year));

            // The type is chosen in the same order as the name: correction first, then the wine's
            // type, and WineType.UNKNOWN when both are null.
            WineType type_id = null;
            if (userVintage != null && userVintage.getLocal_corrections() != null &&  userVintage.getLocal_corrections().getWine_type_id() != null)
                type_id = userVintage.getLocal_corrections().getWine_type_id();
            else
                type_id = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null;

            if(type_id == null)
            {
                type_id = WineType.UNKNOWN;
            }

            MixedCaseBinder.bindTypeRegionCountry(holder.type_region_country, country, region, type_id);

            // The edit listener is attached only when there is a user vintage; the ClickDispatcher
            // receives the adapter and that user vintage.
            if (userVintage != null)
            {
                final UserVintage userVintageCopy = userVintage;

                holder.edit.setOnClickListener(new ClickDispatcher(11, this, userVintageCopy));
            }

            // Edit shows only when online and a user vintage exists. In that case a listener was
            // just attached, so hasOnClickListeners holds true.
            if (NetworkUtils.isConnected() && userVintage != null)
            {
                if(holder.edit.hasOnClickListeners())
                    holder.edit.setVisibility(View.VISIBLE);
                else
                    holder.edit.setVisibility(View.GONE);
            }
            else
            {
                holder.edit.setVisibility(View.GONE);
            }

            holder.top_details.setVisibility(View.VISIBLE);
        }
		else
		{
			holder.top_details.setVisibility(View.GONE);
		}

        // Share is offered only when a vintage is set.
        if (vintage == null)
        {
            holder.shareButton.setVisibility(View.GONE);
        }
        else
        {
            holder.shareButton.setVisibility(View.VISIBLE);
        }

        holder.wishButton.setVisibility(View.GONE);

        // Called on every bind, before the buy section is built.
        host.refreshHeader();

        // Copies the mutable fields into finals, so listeners built below keep the values from
        // this bind even if the host changes the fields afterwards.
        final UserVintage userVintageCopy	= userVintage;
        final Vintage selectedVintageCopy 	= vintage;
        final Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> cartMerchantPricesCopy = vcMerchantPrices;
        final Pair<MerchantBackend, CheckoutPriceBackend> otherMerchantPriceCopy = otherMerchantPrice;
        final ArrayList<MerchantWithCheckoutPrices> otherMerchantsCopy = otherMerchants;
        final ArrayList<MerchantWithCheckoutPrices> cartMerchantsCopy = cartMerchants;
        final Long recommendationWineIdCopy = wineId;
        final CheckoutPriceBackend priceBackendCopy = selectedPrice;
        final MerchantCheckoutPricesAndAvailability currentMerchantsCopy = merchantPrices;
        // Null when selectPrice has not been called yet.
        final PriceAvailabilityBackend currentAvailabilityCopy = currentMerchantsCopy != null ? currentMerchantsCopy.availability : null;

        // For example, two other merchants and one cart merchant give 3. A null list counts as 0.
        final int merchantsCount = (otherMerchantsCopy != null ? otherMerchantsCopy.size() : 0) + (cartMerchantsCopy != null ? cartMerchantsCopy.size() : 0);

        // First layout: cart-merchant prices with a merchant and at least one price. The else-if
        // chain below makes it win over the other layouts.
        if (cartMerchantPricesCopy != null && cartMerchantPricesCopy.first != null && cartMerchantPricesCopy.second != null && !cartMerchantPricesCopy.second.isEmpty())
        {
        	final MerchantBackend firstMerchant = cartMerchantPricesCopy.first;
        	final ArrayList<CheckoutPriceBackend> merchnatPrices = cartMerchantPricesCopy.second;

            // Reused across binds when already inflated, so every optional row below is hidden
            // first and shown again only when its condition holds.
            final View vcOtherBuyItemView = inflateBuyItemView(R.layout.buy_item_view_wine_page_vc_container_redesign, holder);

            TextView price_for_the_year = (TextView) vcOtherBuyItemView.findViewById(R.id.price_for_the_year);
            View price_for_the_year_divider = vcOtherBuyItemView.findViewById(R.id.price_for_the_year_divider);
            View divider = vcOtherBuyItemView.findViewById(R.id.divider);
            View divider_price_agent_low_inventory_count = vcOtherBuyItemView.findViewById(R.id.divider_price_agent_low_inventory_count);
            // The low-inventory row and its divider start hidden; the inventory check further down
            // may reveal them.
            divider_price_agent_low_inventory_count.setVisibility(View.GONE);
            View divider_price_agent_buy_button =  vcOtherBuyItemView.findViewById(R.id.divider_price_agent_buy_button);

            View price_agent_container = vcOtherBuyItemView.findViewById(R.id.price_agent_container);
            View price_info_container = vcOtherBuyItemView.findViewById(R.id.price_info_container);
            View special_offer_container = vcOtherBuyItemView.findViewById(R.id.special_offer_container);
            View offer_expiry_container = vcOtherBuyItemView.findViewById(R.id.offer_expiry_container);
            View alternate_vintage_price_message_container = vcOtherBuyItemView.findViewById(R.id.alternate_vintage_price_message_container);
            TextView price_drop = (TextView) vcOtherBuyItemView.findViewById(R.id.price_drop);
            TextView special_soltator_offer= (TextView) vcOtherBuyItemView.findViewById(R.id.special_soltator_offer);
            TextView low_inventory_count = (TextView) vcOtherBuyItemView.findViewById(R.id.low_inventory_count);
            low_inventory_count.setVisibility(View.GONE);
            TextView time_unit_value_1 = (TextView) vcOtherBuyItemView.findViewById(R.id.time_unit_value_1);
            TextView time_unit_value_2 = (TextView) vcOtherBuyItemView.findViewById(R.id.time_unit_value_2);
            TextView time_unit_value_3 = (TextView) vcOtherBuyItemView.findViewById(R.id.time_unit_value_3);
            TextView time_unit_name_1 = (TextView) vcOtherBuyItemView.findViewById(R.id.time_unit_name_1);
            TextView time_unit_name_2 = (TextView) vcOtherBuyItemView.findViewById(R.id.time_unit_name_2);
            TextView time_unit_name_3 = (TextView) vcOtherBuyItemView.findViewById(R.id.time_unit_name_3);
            FancyPriceView buyButton = (FancyPriceView) vcOtherBuyItemView.findViewById(R.id.vc_buy_button);
            TextView alternateVintageView = (TextView) vcOtherBuyItemView.findViewById(R.id.vc_alternate_vintage);
            TextView priceMessageView = (TextView) vcOtherBuyItemView.findViewById(R.id.vc_price_message);
            View soldByContainer = vcOtherBuyItemView.findViewById(R.id.vc_sold_by_container);
            View cartCountContainer = vcOtherBuyItemView.findViewById(R.id.wines_from_merchant_exist_in_shopping_cart_container);

            View temperatureControlContainer = vcOtherBuyItemView.findViewById(R.id.temperature_control_container);
            // The temperature row gets a listener built with the adapter, and it shows only when
            // the host reports temperature control.
            temperatureControlContainer.setOnClickListener(new com.facebook.d_2(this, 23));
            temperatureControlContainer.setVisibility(host.isTemperatureControlled() ? View.VISIBLE : View.GONE);

            TextView soldByTextView = (TextView) vcOtherBuyItemView.findViewById(R.id.vc_sold_by);
            TextView cartCountText = (TextView) vcOtherBuyItemView.findViewById(R.id.cart_wine_count);
            View showAllBuyingOptionsContainer = vcOtherBuyItemView.findViewById(R.id.show_all_buying_options_container);
            TextView buyingOptionsInfo = (TextView) vcOtherBuyItemView.findViewById(R.id.show_all_buying_options_extra_info);
            TextView vcShippingEstimateTextView = (TextView) vcOtherBuyItemView.findViewById(R.id.vc_shipping_estimate);
            View mixedCaseTypeInTwoAndThreeContainer = vcOtherBuyItemView.findViewById(R.id.mixed_case_type_2_and_3_container);
            FancyPriceView mixedCaseTypeInTwoAndThreeTextView = (FancyPriceView) vcOtherBuyItemView.findViewById(R.id.mixed_case_type_2_and_3_text_view);
            View showAllBuyingOptionsTopDivider = vcOtherBuyItemView.findViewById(R.id.show_all_buying_options_top_divider);
            // The price agent block, special offer and expiry rows start hidden. The branches
            // below turn on at most one of special offer or price agent.
            price_agent_container.setVisibility(View.GONE);
            price_info_container.setBackgroundResource(R.color.glass_light);

            special_offer_container.setVisibility(View.GONE);
            offer_expiry_container.setVisibility(View.GONE);

            // Filled only from a deal. When it is set, it later replaces the merchant's own
            // shipping estimate.
            String shipping_details = null;

            // A selected price with a deal shows the special offer block; without one, the prices
            // are scanned for the largest discount.
            if (priceBackendCopy != null && priceBackendCopy.deal != null)
            {
                shipping_details = priceBackendCopy.deal.shipping_details;

                special_offer_container.setVisibility(View.VISIBLE);

                String offer_details =  "";

                // Inventory under 50 gives x_bottle_left for exactly 1 and x_bottles_left
                // otherwise, including 0. Failing that, more than 200 sold gives x_bottles_sold.
                // For example, inventory 12 gives x_bottles_left with 12, and a null inventory
                // with 350 sold gives x_bottles_sold with 350.
                if(priceBackendCopy.inventory_bottles_count != null && priceBackendCopy.inventory_bottles_count < 50) {
                    if(priceBackendCopy.inventory_bottles_count == 1) {
                        offer_details =  host.getActivity().getString(R.string.x_bottle_left, priceBackendCopy.inventory_bottles_count);
                    } else {
                        offer_details =  host.getActivity().getString(R.string.x_bottles_left, priceBackendCopy.inventory_bottles_count);
                    }
                } else if(priceBackendCopy.bottles_sold_count != null && priceBackendCopy.bottles_sold_count > 200) {
                    offer_details =  host.getActivity().getString(R.string.x_bottles_sold, priceBackendCopy.bottles_sold_count);
                }
                String discount_price_string = "";
                // A strikethrough former price is added only when discount_from_price is positive
                // and greater than the current amount; its string is built from that price and the
                // currency.
                if (priceBackendCopy.discount_from_price != null && priceBackendCopy.discount_from_price > 0 && priceBackendCopy.discount_from_price > priceBackendCopy.amount ) {
                    discount_price_string = android.support.v4.media.f_2.i(priceBackendCopy.discount_from_price.floatValue(), priceBackendCopy.currency);
                }

                String important_string = activity.getString(R.string.soltator_offer);

                // When both parts exist they are passed with a middle-dot separator to f_2.k. A
                // discount alone becomes the details, and bottle details alone stay as they are.
                if (!TextUtils.isEmpty(offer_details) && !TextUtils.isEmpty(discount_price_string)) {
                    offer_details = android.support.v4.media.f_2.k(offer_details, " \u00b7 ", discount_price_string);
                } else if (TextUtils.isEmpty(offer_details)) {
                    offer_details = !TextUtils.isEmpty(discount_price_string) ? discount_price_string : "";
                }

                String text_to_show = android.support.v4.media.f_2.k(important_string, " ", offer_details);

                // Three spans are applied: the medium font from the label to the details, the
                // regular font from the details to the end, and a strikethrough over the former
                // price. Each sits in its own try block, so a font that fails to load or a bad
                // index drops only that span.
                SpannableString spannable_text_to_show = new SpannableString(text_to_show);
                try
                {
                	Typeface bold = ResourcesCompat.getFont(activity, R.font.graphik_medium);
                	spannable_text_to_show.setSpan(
                			new SpannableTextView.CustomTypefaceSpan(bold), text_to_show.indexOf(important_string), text_to_show.indexOf(offer_details), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                catch (Exception e)
                {
                	//ignore
                }

                try
                {
                	Typeface regular = ResourcesCompat.getFont(activity, R.font.graphik_regular);
                	spannable_text_to_show.setSpan(
                			new SpannableTextView.CustomTypefaceSpan(regular), text_to_show.indexOf(offer_details), text_to_show.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                catch (Exception e)
                {
                	//ignore
                }

                try
                {

                    if (!TextUtils.isEmpty(discount_price_string) )
                    {
                        spannable_text_to_show.setSpan(
                                new StrikethroughSpan() , text_to_show.indexOf(discount_price_string), text_to_show.indexOf(discount_price_string) + discount_price_string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                catch (Exception e)
                {
                    //ignore
                }

                special_soltator_offer.setText(spannable_text_to_show);



                // The remaining time is the offer end date minus the current epoch time, in
                // milliseconds; the UTC calendar does not change that epoch value. An end ninety
                // minutes ahead gives 5,400,000. Only a positive duration shows the expiry row and
                // starts a countdown.
                if (priceBackendCopy.deal.promo_page_information != null && priceBackendCopy.deal.promo_page_information.offer_end_date != null)
                {
                    Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    long currentMilliseconds = utcCalendar.getTimeInMillis();
                    Date dateNow = new Date(currentMilliseconds);
                    long offerDuration = priceBackendCopy.deal.promo_page_information.offer_end_date.getTime() - dateNow.getTime();
                    if (offerDuration > 0)
                    {
                        host.hideOverlay();
                        offer_expiry_container.setVisibility(View.VISIBLE);
                        OfferCountdownTimer timer = new OfferCountdownTimer(offerDuration, time_unit_value_1,
                                time_unit_value_2, time_unit_value_3, time_unit_name_1,
                                time_unit_name_2, time_unit_name_3, offer_expiry_container );
                        // The host stores the timer first, and the adapter then starts it through
                        // getCountDownTimer. The host must return the timer it was just given.
                        host.startCountDown(timer);
                        host.getCountDownTimer().start();
                    }
                }

            }
            else
            {
                // Keeps the price with the highest discount percent from PriceBadgeHelper. The
                // strict comparison keeps the earlier price on ties.
                int bestDiscountPercent = 0;
    			CheckoutPriceBackend disountedPrice = null;

    			for (CheckoutPriceBackend price : merchnatPrices) {
    				if (price.discount_from_price != null && price.discount_from_price > 0) {
    					int disPercent = PriceBadgeHelper.discountPercent(price.discount_from_price, price.amount);
    					if (disPercent > bestDiscountPercent) {
    						bestDiscountPercent = disPercent;
    						disountedPrice = price;
    					}
    				}
    			}

    			// The price-drop block appears only for a discount of 10 percent or more. A price
    			// was always recorded whenever the best percent reaches that value, so
    			// disountedPrice is non-null here.
    			if (bestDiscountPercent >= 10) {
    				price_agent_container.setVisibility(View.VISIBLE);
    				String price_string = android.support.v4.media.f_2.i(disountedPrice.discount_from_price.floatValue(), disountedPrice.currency);

    				String text_to_show = activity.getString(R.string.x_price_drop_y, bestDiscountPercent, price_string);
                    SpannableString priceDropSpannable = new SpannableString(text_to_show);
                    try
                    {
                        // Both span bounds come from the first occurrence of the price string in
                        // the formatted message.
                        int s = text_to_show.indexOf(price_string);
                        int e = text_to_show.indexOf(price_string) + price_string.length();

                        Typeface normal = ResourcesCompat.getFont(activity, R.font.graphik_regular);
                        priceDropSpannable.setSpan(new SpannableTextView.CustomTypefaceSpan(normal), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceDropSpannable.setSpan(new StrikethroughSpan() , s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    catch (Exception e)
                    {
                        //ignore error if font not loading --
                    }
                    price_drop.setText(priceDropSpannable);
    			}
            }

            // Net effect: the divider above the buy button shows whenever the price agent block is
            // hidden, and the top divider shows only when a merchant is also selected.
            divider_price_agent_buy_button.setVisibility(View.GONE);
            if(!host.isMerchantSelected() && price_agent_container.getVisibility() != View.VISIBLE) {
                divider_price_agent_buy_button.setVisibility(View.VISIBLE);
            }
            divider.setVisibility(View.GONE);

            if(host.isMerchantSelected() && price_agent_container.getVisibility() != View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
                divider_price_agent_buy_button.setVisibility(View.VISIBLE);

            }

            // Picks the lowest amount; starting from Double.MAX_VALUE makes the first price win at
            // once. Amounts 25.0, 19.5 and 19.5 select the first 19.5. The list is known to be
            // non-empty, so the result is never null.
            CheckoutPriceBackend bestVcPrice = null;
            double bestVcPriceRank = Double.MAX_VALUE;

            for (CheckoutPriceBackend price : merchnatPrices)
            {
                double rank = price.amount;

                if (rank < bestVcPriceRank)
                {
                    bestVcPrice = price;
                    bestVcPriceRank = rank;
                }
            }

            // A selected price overrides the lowest one, even when it costs more.
            if(priceBackendCopy != null)
            {
                bestVcPrice = priceBackendCopy;
            }

            // Stored in the field so later code in this bind, and other callers, can read the
            // displayed price.
            bestPrice = bestVcPrice;

            buyButton.setPrice(bestVcPrice);

            // This branch reads the vintage's year without a null check, so a vintage must be set
            // whenever cart-merchant prices are present.
            String actualYear = selectedVintageCopy.getYear();

            // The low-inventory row is suppressed while the special offer block shows, because
            // that block already reports stock. Otherwise it appears for 1 to 49 bottles.
            if (special_offer_container.getVisibility() == View.VISIBLE) {
                divider_price_agent_buy_button.setVisibility(View.GONE);
            }else if(bestPrice.inventory_bottles_count != null && bestPrice.inventory_bottles_count > 0 && bestPrice.inventory_bottles_count < 50) {
                low_inventory_count.setVisibility(View.VISIBLE);
                low_inventory_count.setText(host.getActivity().getResources().getQuantityString(
                    R.plurals.only_x_bottles_left_at_this_price,
                    (bestPrice.inventory_bottles_count),
                    bestPrice.inventory_bottles_count));
                divider_price_agent_buy_button.setVisibility(View.VISIBLE);
                // Sent as Discount_from_price in the event: true when the price agent block is
                // visible alongside the inventory row.
                boolean discountFromPrice = true;
                if (price_agent_container.getVisibility() != View.VISIBLE) {
                    divider_price_agent_low_inventory_count.setVisibility(View.VISIBLE);
                    discountFromPrice = false;
                }
                int inventoryBottlesCount = bestPrice.inventory_bottles_count;
                if (!lowInventoryTracked) {
                    lowInventoryTracked = true;
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_LOW_INVENTORY_SHOW, "Shown", true, "Inventory_bottles_count", inventoryBottlesCount, "Discount_from_price", discountFromPrice);
                }
            }




            // When the selected price is the merchant-cart price, its own vintage is loaded from
            // the database; otherwise the availability vintage is used. Either way a year is shown
            // only when it differs from the page's year and is not "0". Page year 2018 with an
            // availability year of 2019 shows the 2019 label.
            String yearText = null;
            // Records which path chose the year; the alternate-vintage label below is considered
            // only when the selected price did not match.
            boolean matchedSelectedPrice;
            if(currentMerchantCartId != null && priceBackendCopy != null && currentMerchantCartId.equals(priceBackendCopy.id)){
                Vintage askedVintage = DatabaseHelper.getVintageDao().load(priceBackendCopy.vintage_id);
                if (askedVintage != null && !actualYear.equals(askedVintage.getYear()) && !"0".equals(askedVintage.getYear())) {
                    yearText = askedVintage.getYear();
                }
                matchedSelectedPrice = true;
            }else {
                if(currentAvailabilityCopy != null && currentAvailabilityCopy.vintage != null
            		&& currentAvailabilityCopy.vintage.year != null && !actualYear.equals(currentAvailabilityCopy.vintage.year)
                    && !"0".equals(currentAvailabilityCopy.vintage.year)) {
                    yearText = currentAvailabilityCopy.vintage.year;
                }
                matchedSelectedPrice = false;
            }

            if(!TextUtils.isEmpty(yearText)) {
            	price_for_the_year.setText(BuyingOptionsActivity.getVintageYearLabel(activity.getResources(), yearText, selectedVintageCopy.getLocal_wine()));
            	price_for_the_year.setVisibility(View.VISIBLE);

                // The divider under the year label is shown only when the best price has no
                // message, since the message row otherwise follows.
                if(bestPrice != null && bestPrice.message != null && !TextUtils.isEmpty(bestPrice.message)){}
                else
                    {
                	price_for_the_year_divider.setVisibility(View.VISIBLE);
                }

            } else {
            	price_for_the_year.setVisibility(View.GONE);
            	price_for_the_year_divider.setVisibility(View.GONE);
            }


            // The buy listener captures this bind's snapshots of availability, vintage, user
            // vintage and the cart merchant.
            buyButton.setOnClickListener(new BuyButtonClickListener(this, currentAvailabilityCopy, selectedVintageCopy, userVintageCopy, firstMerchant));

            alternateVintageView.setVisibility(View.GONE);
            // Shows the availability vintage's year label when it belongs to a vintage id other
            // than the page's.
            if(!matchedSelectedPrice && currentAvailabilityCopy != null && currentAvailabilityCopy.vintage != null && currentAvailabilityCopy.vintage.id != selectedVintageCopy.getId()) {
            	alternateVintageView.setText(BuyingOptionsActivity.getVintageYearLabel(activity.getResources(), currentAvailabilityCopy.vintage.year, selectedVintageCopy.getLocal_wine()));
            	alternateVintageView.setVisibility(View.VISIBLE);
            }
            // The text is cleared too, because the reused view may still hold the message from an
            // earlier bind.
            priceMessageView.setVisibility(View.GONE);
            priceMessageView.setText("");
            {
                if(!TextUtils.isEmpty(bestPrice.message)) {
                    priceMessageView.setText(bestPrice.message);
                    priceMessageView.setVisibility(View.VISIBLE);
                }
            }

            // The shared container is visible when either of its two labels is.
            alternate_vintage_price_message_container.setVisibility(View.GONE);
            if(alternateVintageView.getVisibility() == View.VISIBLE || priceMessageView.getVisibility() == View.VISIBLE) {
                alternate_vintage_price_message_container.setVisibility(View.VISIBLE);
            }

            // A US merchant with a state gets a label from h2_2.B using the lowercased state. Any
            // other merchant gets Locale.getDisplayCountry for a locale built from the app
            // language and the merchant's country code; that method names the country in the
            // default display locale.
            String country = "";
            if (!TextUtils.isEmpty(firstMerchant.getCountry())) {
            	if ("us".equals(firstMerchant.getCountry()) && !TextUtils.isEmpty(firstMerchant.getState())) {
            		country = h2_2.B(activity.getResources(), firstMerchant.getState()
                        .toLowerCase());
                } else {
                    String langCode = LocaleProvider.getInstance().getLocale().getLanguage();
                    Locale locale = new Locale(langCode, firstMerchant.getCountry());
                    country = locale.getDisplayCountry();
                    if (TextUtils.isEmpty(country)) {
                    	country = "";
                    }
                }
            }

            // A named merchant with a cart holding at least one valid item shows the cart-count
            // row. Without such a cart it shows the sold-by row; with no name it shows an empty
            // sold-by row.
            if (!TextUtils.isEmpty(firstMerchant.getName())) {
            	CartBackend cart = null;
                for (CartBackend item : CartRepository.getCarts()) {
                	if (item.merchant_id == firstMerchant.getId() && item.hasAtLeastOneValidItem()) {
                		cart = item;
                		break;
                	}
                }

                if (cart != null)
                {
                    soldByContainer.setVisibility(View.GONE);
                    cartCountContainer.setVisibility(View.VISIBLE);

                    String merchantWithBoldTag = android.support.v4.media.e_2.h("<font color=").append(ColorUtils.getHexString(host.getActivity(), R.color.ruby_bold))
                            .append(">").append(firstMerchant.getName()).append("</font>").toString();
                    // countValidCartItems runs twice: once as the plural quantity and once as the
                    // count argument. The merchant name is wrapped in a font color tag for
                    // Html.fromHtml.
                    cartCountText.setText(Html.fromHtml(host.getActivity().getResources().getQuantityString(R.plurals.wines_in_your_cart_from_merchant, countValidCartItems(firstMerchant.getId()), countValidCartItems(firstMerchant.getId()), merchantWithBoldTag, country)));

                    cartCountContainer.setOnClickListener(new CartClickListener(this, cart));
                }
                else
                {
                    soldByContainer.setVisibility(View.VISIBLE);
                    cartCountContainer.setVisibility(View.GONE);
                	// The location is appended only for merchants that
                	// MerchantUtils.isExcludedMerchant reports; for the rest the country argument
                	// is empty.
                	soldByTextView.setText(Html.fromHtml(host.getActivity().getString(R.string.sold_by_merchant_location,
                            android.support.v4.media.e_2.h("<font color=").append(ColorUtils.getHexString(host.getActivity(), R.color.ruby_bold_247))
                            .append(">").append(firstMerchant.getName()).append("</font>").toString(), (MerchantUtils.isExcludedMerchant(firstMerchant) ? country : ""))));

                    soldByContainer.setOnClickListener(new ClickDispatcher(10, this, firstMerchant));
                }
            } else {
                soldByContainer.setVisibility(View.VISIBLE);
            	cartCountContainer.setVisibility(View.GONE);
            	soldByTextView.setText("");
            	soldByContainer.setOnClickListener(new MultiClickListener(11, this, firstMerchant));
            }

            // A deal's shipping text has priority over the merchant's estimate. When both are
            // empty the row stays hidden.
            vcShippingEstimateTextView.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(shipping_details))  {

                vcShippingEstimateTextView.setText(shipping_details);
                vcShippingEstimateTextView.setVisibility(View.VISIBLE);

            } else if(!TextUtils.isEmpty(firstMerchant.getShipping_estimate())) {
            	vcShippingEstimateTextView.setText(firstMerchant.getShipping_estimate());
            	vcShippingEstimateTextView.setVisibility(View.VISIBLE);
            }

            // The show-all row and its info text are handled only without a recommendation wine
            // id, or when the host enables VC. The row itself additionally needs more than one
            // merchant.
            showAllBuyingOptionsContainer.setVisibility(View.GONE);
            if(recommendationWineIdCopy == null || host.isVcEnabled()) {
                if(merchantsCount > 1) {
                    showAllBuyingOptionsContainer.setVisibility(View.VISIBLE);
                    host.showAllBuyingOptions();

                    showAllBuyingOptionsContainer.setOnClickListener(new ActionClickListener2(0, this, selectedVintageCopy, currentAvailabilityCopy));
                }

                buyingOptionsInfo.setText("");


                // With a cart count of 2 and an other-seller count of 4, the info reads the
                // x_vintage_plural text for 2, then " · ", then x_other_seller_plural for 3. A
                // seller count of 1 leaves out the seller part.
                boolean hasVintageText = false;
                if (host.getCartCount() > 0) {
                	buyingOptionsInfo.append(host.getActivity().getResources().getQuantityString(R.plurals.x_vintage_plural, host.getCartCount(), host.getCartCount()));
                	hasVintageText = true;
                }

                int otherSellersCount = host.getOtherSellerCount() - 1;
                if (otherSellersCount > 0) {
                	if (hasVintageText) {
                		buyingOptionsInfo.append(" \u00b7 ");
                    }
                	buyingOptionsInfo.append(host.getActivity().getResources().getQuantityString(R.plurals.x_other_seller_plural, otherSellersCount, otherSellersCount));
                }

                // An info line with no text is hidden instead of leaving an empty row.
                buyingOptionsInfo.setVisibility(buyingOptionsInfo.getText().length() == 0 ? View.GONE : View.VISIBLE);
            }

            // The divider mirrors the show-all row whenever the inflated layout contains it.
            if (showAllBuyingOptionsTopDivider != null) {
            	showAllBuyingOptionsTopDivider.setVisibility(showAllBuyingOptionsContainer.getVisibility());
            }

            // When the alternate label and the year label are both visible: with no message the
            // whole container is hidden, and with a message only the alternate label is dropped.
            if( (alternateVintageView.getVisibility() == View.VISIBLE &&  (View.GONE == priceMessageView.getVisibility())) && ( price_for_the_year.getVisibility() == View.VISIBLE ))
                alternate_vintage_price_message_container.setVisibility(View.GONE);

            else if( (alternateVintageView.getVisibility() == View.VISIBLE &&  (View.VISIBLE == priceMessageView.getVisibility())) && ( price_for_the_year.getVisibility() == View.VISIBLE ))
                alternateVintageView.setVisibility(View.GONE);

            // The mixed-case row follows mixedCase. Its price is set only when the first item
            // carries a price, using totalPrice and that item's currency; the text is cleared
            // first so a reused view shows no old price.
            mixedCaseTypeInTwoAndThreeContainer.setVisibility(mixedCase != null ? View.VISIBLE : View.GONE);
            if (mixedCase != null) {
            	View.OnClickListener listener = new BannerClickListener(this, 1);
                mixedCaseTypeInTwoAndThreeContainer.setOnClickListener(listener);
                mixedCaseTypeInTwoAndThreeTextView.setOnClickListener(listener);


                mixedCaseTypeInTwoAndThreeTextView.setText(null);
                if (mixedCase.contents != null && !mixedCase.contents.isEmpty() && mixedCase.contents.get(0).item != null && mixedCase.contents.get(0).item.price != null) {
                	mixedCaseTypeInTwoAndThreeTextView.setPrice(mixedCase.totalPrice, mixedCase.contents.get(0).item.price.currency);
                	mixedCaseTypeInTwoAndThreeTextView.setVisibility(View.VISIBLE);
                }
            }

        }
        else if (otherMerchantPriceCopy != null && otherMerchantPriceCopy.first != null && otherMerchantPriceCopy.second != null)
        {
            final View vcOtherBuyItemView = inflateBuyItemView(R.layout.buy_item_view_wine_page_web_container_redesign, holder);

            View showAllBuyingOptionsButton = vcOtherBuyItemView.findViewById(R.id.show_all_buying_options);
            View showAllBuyingOptionsText = (TextView) vcOtherBuyItemView.findViewById(R.id.show_all_buying_options_text);

            boolean showBuyingOptions;
            // Hidden when the market has VC or deals and the hide_redirect_ppc_prices preference,
            // read with getIntOr and 0, equals 1. Otherwise it is shown without a recommendation
            // wine id when there is at least one merchant or an inventory alert, and a supported
            // country forces it on.
            MarketSettings settings = MarketSettingsManager.loadMarketSettings();
            if((settings.getHas_vc() || settings.getHas_deals()) && prefsHelper.getIntOr(0, "hide_redirect_ppc_prices") == 1 ){
                showBuyingOptions = false;
            } else {
                if(recommendationWineIdCopy == null && (merchantsCount >= 1 || host.hasInventoryAlert())) {
                    // The host is told only in this case, not when the supported-country check
                    // turns the control on.
                    host.showAllBuyingOptions();
                    showBuyingOptions = true;
                } else {
                    showBuyingOptions = false;
                }

                if(CountryNames.isSupportedCountry()) {
                    showBuyingOptions = true;
                }
            }

            if(showBuyingOptions) {
                showAllBuyingOptionsText.setVisibility(View.VISIBLE);
                showAllBuyingOptionsButton.setVisibility(View.VISIBLE);
                showAllBuyingOptionsButton.setOnClickListener(new app.listeners2.MultiActionClickListener(2, this, selectedVintageCopy, currentAvailabilityCopy));
            }
            else {
                showAllBuyingOptionsText.setVisibility(View.GONE);
                showAllBuyingOptionsButton.setVisibility(View.GONE);
            }
        }
        else if (NetworkUtils.isConnected() && !loadingFinished && host.isLoadingAllowed()) {

            final View loadingBuyItemView = inflateBuyItemView(R.layout.buy_item_view_wine_page_loading_container, holder);

            View dividerTop = loadingBuyItemView.findViewById(R.id.divider);
            dividerTop.setVisibility(View.GONE);

            // The top divider shows only when a merchant is selected.
            if(host.isMerchantSelected()) {
                dividerTop.setVisibility(View.VISIBLE);
            }

            View loadingPrice = loadingBuyItemView.findViewById(R.id.loading_price);

            // The price placeholder shows only when no availability has arrived and the vintage's
            // market price type is one of ResultsParser.priceAvailabilityTypes.
            if(!(currentAvailabilityCopy == null && selectedVintageCopy != null && selectedVintageCopy.getPriceAvailability() != null &&
                    selectedVintageCopy.getPriceAvailability().getMarketPrice() != null &&
                    ResultsParser.priceAvailabilityTypes.contains(selectedVintageCopy.getPriceAvailability().getMarketPrice().getType()))) {
                loadingPrice.setVisibility(View.GONE);
            } else {
                loadingPrice.setVisibility(View.VISIBLE);
            }

        }
        else
        {
            // Removing the views also makes the next inflateBuyItemView call inflate a fresh
            // layout.
            holder.buy_item_container.removeAllViews();
        }

        holder.whereDidYouGetIt.setVisibility(View.GONE);

        // Taken from the current vintage field; the local name hides the constructor-supplied
        // vintageId field.
        final Long vintageId = vintage != null ? vintage.getId() : null;

        // With no voucher code, both banners keep whatever visibility an earlier bind left.
        if(voucherCode != null) {

            // When cart-merchant prices exist and a buy layout is present, the banner below the
            // buy item is used and the top banner is hidden; otherwise the top banner shows the
            // voucher.
            if(VintageImageUtils.hasPrices(vcMerchantPrices) && holder.buy_item_container.getChildCount() > 0) {
                CouponBannerShowCaseView buyItem = (CouponBannerShowCaseView) holder.buy_item_container.findViewById(R.id.coupon_banner_show_case_below_buy);
                buyItem.initCouponBanner(couponTracker, vintageId, EventTracker.EventName.WINE_COUPON_ACTION);
                buyItem.applyContent(voucherCode, vintageId);
                buyItem.setVisibility(View.VISIBLE);
                holder.couponBanner.setVisibility(View.GONE);
            } else {
                CouponBannerShowCaseView banner = holder.couponBanner;

                if(banner != null) {
                    banner.applyContent(voucherCode, vintageId);
                    holder.couponBanner.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Counts valid items in the first cart for the merchant that has a non-null item list; carts
     * with a null list are skipped. Items valid, invalid and valid give 2, and no matching cart
     * gives 0.
     */
    public static int countValidCartItems(long merchantId) {
    	for (CartBackend cart : CartRepository.getCarts()) {
            if (cart.merchant_id == merchantId && cart.items != null) {
            	int count = 0;
                for (CartItemBackend item : cart.items) {
                	if (item.valid) {
                		count++;
                	}
                }
            	return count;
            }
        }
    	return 0;
    }

    /**
     * Stores the merchant when it is not yet in the local database, then opens the
     * explore screen with its id.
     */
    public final void openMerchant(MerchantBackend merchant) {
        if (DatabaseHelper.getMerchantDao().load(merchant.getId()) == null) {
            MerchantUtils.saveMerchant(merchant);
        }
        Intent intent = new Intent(host.getActivity(), ExploreResultsActivity.class);
        intent.putExtra("merchant_id", merchant.getId());
        host.getActivity().startActivity(intent);
    }

    /**
     * Sends an analytics event and opens the buying-options screen. VINTAGE_ID comes from the
     * availability vintage when present and from the given vintage otherwise, while wine_id and
     * requested_vintage_id always come from the given vintage, which must be non-null.
     */
    public final void openBuyingOptions(Vintage vintage, PriceAvailabilityBackend availabilityBackend) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ALL_MERCHANTS);
        Intent i = new Intent(host.getActivity(), BuyingOptionsActivity.class);
        if(availabilityBackend != null && availabilityBackend.vintage!=null) {
            i.putExtra("VINTAGE_ID", availabilityBackend.vintage.id);
        } else {
            i.putExtra("VINTAGE_ID", vintage.getId());
        }

        i.putExtra("wine_id", vintage.getWine_id());
        i.putExtra("requested_vintage_id", vintage.getId());
        // The bottle shot is taken from the host's vintage, not from the parameter, and is added
        // only when a URI exists.
        Uri image = VintageImageUtils.getBottleShotUri(host.getVintage());
        if (image != null) {
            i.putExtra("bottle_shot_image", image.toString());
        }
        if(host.getFromScreen()!=null){
            i.putExtra("FROM_SCREEN", host.getFromScreen());
        }
        host.getActivity().startActivity(i);
    }

    /**
     * Stores the prices and cart id before anything else, so a bind sees them even when no price
     * gets selected. merchantCurrentPrices must be non-null. When merchants_with_prices is null or
     * empty, selectedPrice keeps its earlier value.
     */
    public final void selectPrice(MerchantCheckoutPricesAndAvailability merchantCurrentPrices,
    		Long selectedVintageId, Long recommendationVintageId, String currency, Long currentMerchantCartId) {
        merchantPrices = merchantCurrentPrices;
        this.currentMerchantCartId = currentMerchantCartId;
        List<MerchantWithCheckoutPrices> merchantsWithPrices = merchantCurrentPrices.merchants_with_prices;
        if (merchantsWithPrices != null && !merchantsWithPrices.isEmpty()) {
            if (currency == null) {
                // Falls back to the recommendation vintage id; when both ids are null, the code
                // goes straight to the first-price fallback.
                Long vintageId = selectedVintageId != null ? selectedVintageId : recommendationVintageId;
                if (vintageId != null) {
                	for (MerchantWithCheckoutPrices merchantCheckoutPrice : merchantCurrentPrices.merchants_with_prices) {
                		Merchant merchant = merchantCheckoutPrice.merchant;
                        // Only merchants with status 3 and a non-null price list are searched.
                        if (merchant != null && merchant.getStatus() == 3) {
                        	ArrayList<CheckoutPriceBackend> prices = merchantCheckoutPrice.prices;
                        	if (prices != null) {
                        		for (CheckoutPriceBackend checkoutPrice : prices) {
                        			// The match compares the price's vintage_id field with the
                        			// vintage id. A selected vintage id takes
                        			// precedence over the recommendation one.
                        			if (vintageId.equals(checkoutPrice.vintage_id)) {
                        				selectedPrice = checkoutPrice;
                        				return;
                        			}
                                }
                        	}
                        }
                    }
                }
            }
            // Fallback selection: the first price of the first merchant, when it has one. It is
            // reached when a currency is given or when no status-3 merchant has a matching price.
            // Only this path calls host.selectBackendPrice; the matched path above returns without
            // telling the host. A first merchant with a null or empty price list leaves the
            // selection empty.
            ArrayList<CheckoutPriceBackend> firstPrices = merchantCurrentPrices.merchants_with_prices.get(0).prices;
            if (firstPrices != null && !firstPrices.isEmpty()) {
                CheckoutPriceBackend defaultPrice = selectedPrice = firstPrices.get(0);
                host.selectBackendPrice(defaultPrice);
            }
        }
    }

    /**
     * Held in the callback field; it has a single retry hook.
     */
    public interface Callback
    {
        void onRetry();
    }

    /**
     * Supplies the activity and screen state that the adapter reads on each bind and in the open
     * methods.
     */
    public interface Host
    {
        void hideOverlay();

        /**
         * Must return the timer last passed to startCountDown, because the adapter starts the
         * countdown through this getter.
         */
        CountDownTimer getCountDownTimer();

        /**
         * A positive value adds the x_vintage_plural text to the buying-options info.
         */
        int getCartCount();

        /**
         * Decides which dividers show in the cart-merchant and loading layouts.
         */
        boolean isMerchantSelected();

        /**
         * The adapter subtracts one from this count; only a positive result is shown.
         */
        int getOtherSellerCount();

        /**
         * Called once at each bind, before the buy section is built.
         */
        void refreshHeader();

        /**
         * Added to the buying-options intent as FROM_SCREEN only when non-null.
         */
        BandSource getFromScreen();

        /** The source the buy button's picker is tracked under; null uses the wine page's. */
        default String getSource() {
            return null;
        }

        Float getDiscount();

        /**
         * Receives a new timer each time a deal with a future end date is bound.
         */
        void startCountDown(OfferCountdownTimer countDownTimer);

        /**
         * Called only from the first-price fallback in selectPrice.
         */
        void selectBackendPrice(CheckoutPriceBackend price);

        /**
         * Checked last, as a gate for the loading layout.
         */
        boolean isLoadingAllowed();

        String getCurrency();

        boolean isTemperatureControlled();

        /**
         * Provides the bottle shot added to the buying-options intent.
         */
        Vintage getVintage();

        /**
         * An inventory alert lets the web layout show the buying options even with no merchants.
         */
        boolean hasInventoryAlert();

        boolean isWishlisted();

        /**
         * Used for inflation, strings, plurals, color lookups and starting activities.
         */
        AppCompatActivity getActivity();

        /**
         * When true, the show-all row is handled even with a recommendation wine id.
         */
        boolean isVcEnabled();

        RatingListener getPriceState();

        /**
         * Notified when the buying-options control is turned on by the merchant count or an
         * inventory alert.
         */
        void showAllBuyingOptions();
    }
}
