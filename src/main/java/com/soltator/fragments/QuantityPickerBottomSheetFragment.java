/*
 * Bottom sheet where a user picks how many bottles of a vintage to buy, sees the subtotal for that
 * count and adds it to the cart. onCreate reads the arguments, resolves the shipping country and
 * state, and connects the view model's LiveData to observers. setupDialog inflates the views and
 * starts either a merchant price lookup or loadPrice. Subtotals arrive through showSubtotal, which
 * updates the counts and text. stepBottleCount moves the count by the server's increment, using
 * cached subtotals when it can. addToCart packs the current state into a PickerRequest for
 * AddressFormatCallback.
 */
package com.soltator.fragments;
import retrofit2.Call;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.viewmodels.QuantityPickerViewModel;
import com.soltator.views.R;
import com.soltator.views.TextUtils;
import com.soltator.views.databinding.QuantityPickerBottomSheetBinding;

import account.DeviceIdProvider;

import callbacks.AddressFormatCallbackHandler;
import app.campaign2.MerchantPricesCallback;
import callbacks.SubtotalCallback;

import app.checkout3.DispatchClickListener;

import app.campaign2.BandSource;
import app.campaign2.CartRepository;
import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.SmartOrderManager;
import app.campaign2.ViewModelHelper;

import app.database.DatabaseHelper;

import app.shopping.BottleSelectionClickListener;
import app.shopping.FragmentObserver;
import app.shopping.QuantityPickerClickListener;
import app.shopping.QuantityPickerObserver;

import locale.LocaleProvider;

import merchandizing.MerchandizingBandViewType;

import app.observers.LiveDataDispatcher;

import app.vintage.model.CardHost;

import app.net.interceptors.SessionManager;

import tasks.BottleWarningRunnable;

import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;

import app.workstate.WorkState;

import java.io.Serializable;
import java.util.HashMap;

public class QuantityPickerBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int defaultFlags = 0;
    /**
     * Set only when the sheet edits an existing cart. Its shipping country and state then replace
     * the session's, and its id is passed on to later add-to-cart screens.
     */
    public CartBackend cart;
    public CartItemBackend cartItem;
    /**
     * The host activity, cast in onAttach; AddressFormatCallback hands the finished PickerRequest
     * to it.
     */
    public CardHost payHelper;
    public String sourceString;
    public long vintageId;
    public BandSource fromScreen;
    public Long merchantId;
    public boolean showChange;
    public boolean hideCheckout;
    public String userLabel;
    public QuantityPickerViewModel viewModel;
    public QuantityPickerBottomSheetBinding binding;
    /**
     * The count shown in the sheet; it is set from the bottle_count argument, from each subtotal
     * and by stepBottleCount.
     */
    public int bottleCount;
    public Volume volume;
    public CheckoutPriceBackend checkoutPrice;
    public int minimumBottleCount;
    /**
     * Step size for plus and minus, taken from each subtotal; it stays 1 until the first subtotal
     * arrives.
     */
    public int increment;
    public PrefsHelper analyticsContext;
    /**
     * The count before the most recent change, saved by both showSubtotal and stepBottleCount.
     */
    public Integer previousBottleCount;
    public MerchandizingBandViewType merchandizingBandViewType;
    public String extraLabel;
    /**
     * Subtotals keyed by bottle count; stepBottleCount shows a hit at once instead of asking the
     * server.
     */
    public final SparseArray<Subtotal> subtotalCache;
    public int maxBottleCount;
    /**
     * Country and state come from the cart when one was passed, otherwise from the session; see
     * onCreate.
     */
    public String countryCode;
    public String stateCode;

    /**
     * Records the tap and builds a PickerRequest from the sheet's current fields. When online, it
     * loads the address format for countryCode so AddressFormatCallback can decide whether to ask
     * for a state or zip first. z becomes the request's addToCartOnly flag.
     */
    public static void addToCart(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, boolean z) {
        SmartOrderManager.InteractionType.ADD_TO_CART_BUTTON_TAPPED.record(quantityPickerBottomSheetFragment.fromScreen, quantityPickerBottomSheetFragment.analyticsContext);
        String zipCode = DeviceIdProvider.getZipCode();
        User user = DeviceIdProvider.getUser();
        Address address;
        String country;
        String state;
        // The saved state only counts when the user's address is in the selected country.
        if (user != null && (address = user.getAddress()) != null && (country = address.country) != null
                && country.equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""))) {
            state = address.state;
        } else {
            state = null;
        }
        // fromScreen is forced to UNKNOWN here because its label is read below when sourceString
        // is null.
        if (quantityPickerBottomSheetFragment.fromScreen == null) {
            quantityPickerBottomSheetFragment.fromScreen = BandSource.UNKNOWN;
        }
        // The request carries the sheet's own stateCode. The callback instead gets the user's
        // saved state, which is null unless the saved address is in the chosen country.
        final PickerRequest pickerRequest = new PickerRequest(quantityPickerBottomSheetFragment.vintageId, quantityPickerBottomSheetFragment.userLabel, quantityPickerBottomSheetFragment.checkoutPrice, quantityPickerBottomSheetFragment.bottleCount, quantityPickerBottomSheetFragment.countryCode, quantityPickerBottomSheetFragment.stateCode, zipCode, quantityPickerBottomSheetFragment.sourceString != null ? quantityPickerBottomSheetFragment.sourceString : quantityPickerBottomSheetFragment.fromScreen.label, quantityPickerBottomSheetFragment.merchandizingBandViewType, z);
        // Offline, no address format is requested and only a toast is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            CartRepository.loadAddressFormat(quantityPickerBottomSheetFragment.getActivity(), new AddressFormatCallback(quantityPickerBottomSheetFragment, state, pickerRequest, zipCode), quantityPickerBottomSheetFragment.countryCode);
        } else {
            CoreApplication.showToast(R.string.no_internet_connection);
        }
    }

    /**
     * Reads the remote-config count that the subtotal calls send as the preferred count. For
     * example, a value of 2 returns 2, while 0 or 6 returns null.
     */
    public static Integer getPreferredBottleCount() {
        int i = (int) RemoteConfigManager2.getInstance().getLong("quantity_picker_bottle_count");
        // Values outside 1..3 mean there is no preferred count.
        if (i < 1 || i > 3) {
            return null;
        }
        return Integer.valueOf(i);
    }

    /**
     * Starts the subtotal request for checkout price j. It marks quantityState as RUNNING, then
     * asks the server for the subtotal with the bottle_count argument if present, the preferred
     * count and the view model's shipping country and state. SubtotalCallback handles the reply.
     */
    public final void loadPrice(long j) {
        Integer num;
        // A price-click event is sent only when a checkout price is already known, and
        // LogoutCallback takes its reply.
        if (this.checkoutPrice != null) {
            SessionManager.getInstance();
            SessionManager.getRestService().sendPriceClickEvent(j, new HashMap<>()).enqueue(new app.listeners2.LogoutCallback());
        }
        // A bottle_count argument also sets bottleCount right away; without one, null is sent as
        // the requested count.
        if (getArguments().containsKey("bottle_count")) {
            int i = getArguments().getInt("bottle_count");
            this.bottleCount = i;
            num = Integer.valueOf(i);
        } else {
            num = null;
        }
        QuantityPickerViewModel quantityPickerViewModel = this.viewModel;
        Integer preferredBottleCount = getPreferredBottleCount();
        quantityPickerViewModel.quantityState.postValue(WorkState.RUNNING);
        SessionManager.getInstance();
        SessionManager.getRestService().subtotal(j, num, preferredBottleCount, quantityPickerViewModel.shippingCountry, quantityPickerViewModel.shippingState).enqueue(new SubtotalCallback(quantityPickerViewModel));
    }

    /**
     * Applies a subtotal to the views and adopts its count, minimum and increment as the sheet's
     * state. It does nothing once the fragment is no longer added, because getString and
     * getResources need an attached fragment.
     */
    @SuppressLint({"SetTextI18n"})
    public final void showSubtotal(Subtotal subtotal) {
        if (isAdded()) {
            this.binding.progressBar.animate().alpha(0.0f);
            // The old count is kept before the server's count replaces it.
            this.previousBottleCount = Integer.valueOf(this.bottleCount);
            int i = subtotal.bottleCount;
            this.bottleCount = i;
            this.minimumBottleCount = subtotal.minimumBottleCount;
            this.increment = subtotal.increment;
            this.binding.pricePerBottle.setText(TextUtils.avgPriceFormatter(subtotal.pricePerBottle, subtotal.currency, LocaleProvider.getInstance().getLocale()) + " / " + this.volume.getShort_name());
            // Only for country code de, and only with a positive per-liter price, is that price
            // appended after the per-bottle price.
            if ("de".equals(this.countryCode)) {
                Float f = subtotal.pricePerLiter;
                if (f != null && f.floatValue() > 0.0f) {
                    this.binding.pricePerBottle.append(" ");
                    this.binding.pricePerBottle.append(getString(R.string.price_x_per_liter, android.support.v4.media.f_2.i(subtotal.pricePerLiter.floatValue(), subtotal.currency)));
                }
            }
            this.binding.numBottles.setText(getResources().getQuantityString(R.plurals.num_bottles, i, Integer.valueOf(i)));
            this.binding.errorMessage.setVisibility(8);
            // An empty promo message hides both the divider and the message row.
            if (android.text.TextUtils.isEmpty(subtotal.promoMessage)) {
                this.binding.divider.setVisibility(8);
                this.binding.minimumOrder.setVisibility(8);
            } else {
                this.binding.divider.setVisibility(0);
                this.binding.minimumOrder.setVisibility(0);
                this.binding.minimumOrder.setText(subtotal.promoMessage);
            }
            // The label reads as a total or as a total before tax, depending on priceIncludesTax.
            this.binding.subTotalAmount.setText(getString(subtotal.priceIncludesTax ? R.string.total_price : R.string.total_price_before_tax, TextUtils.avgPriceFormatterWithZeroes(subtotal.subtotalAmount.doubleValue(), subtotal.currency, LocaleProvider.getInstance().getLocale())));
            // Minus is enabled only above the minimum. With a minimum of 6, a count of 6 disables
            // and dims it, and a count of 7 enables it.
            if (this.bottleCount > subtotal.minimumBottleCount) {
                this.binding.minus.setEnabled(true);
                this.binding.minus.setAlpha(1.0f);
            } else {
                this.binding.minus.setEnabled(false);
                this.binding.minus.setAlpha(0.5f);
            }
            this.binding.minimumOrder.animate().alpha(1.0f);
            // The bottle warning is posted to the bubble's queue only for volume ids above 1;
            // otherwise the whole warning group is hidden.
            if (this.volume.getId() > 1) {
                this.binding.bottleWarningBubble.post(new BottleWarningRunnable(this, 20));
            } else {
                this.binding.bottleWarningGroup.setVisibility(8);
            }
        }
    }

    /**
     * Moves the count by i steps of increment; for example, from 6 with i of -1 and an increment
     * of 3 it goes to 3. It then either shows a cached subtotal for the new count, or shows the
     * count at once and fetches its subtotal.
     */
    public final void stepBottleCount(int i) {
        this.previousBottleCount = Integer.valueOf(this.bottleCount);
        int i2 = this.bottleCount + (this.increment * i);
        this.bottleCount = i2;
        // On a cache hit, any subtotal call still in flight is cancelled, so its reply for an
        // earlier count cannot replace the cached result now on screen.
        if (this.subtotalCache.get(i2) != null) {
            Call<Subtotal> call = this.viewModel.subtotalCall;
            if (call != null) {
                call.cancel();
            }
            showSubtotal(this.subtotalCache.get(this.bottleCount));
        } else {
            // On a miss, the count text updates before the reply arrives. The progress bar fades
            // in and the promo row dims until showSubtotal restores them.
            this.binding.numBottles.setText(getResources().getQuantityString(R.plurals.num_bottles, this.bottleCount, Integer.valueOf(this.bottleCount)));
            this.viewModel.fetchSubtotal(this.checkoutPrice.id, this.bottleCount, getPreferredBottleCount());
            this.binding.progressBar.animate().alpha(1.0f);
            this.binding.minimumOrder.animate().alpha(0.2f);
        }
    }

    /**
     * Requires the host context to implement CardHost; any other host fails here with a
     * ClassCastException before the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        try {
            this.payHelper = (CardHost) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException("activity must implement IGPayHelper");
        }
        super.onAttach(context);
    }

    /**
     * Reads the arguments, which must be set, then resolves pricing and shipping location and
     * connects the view model's LiveData to observers owned by this fragment.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with a transparent-background theme.
        setStyle(1, R.style.BottomSheetDialogTransparentBackground);
        this.sourceString = getArguments().getString("source_string");
        this.fromScreen = (BandSource) getArguments().getSerializable("from_screen");
        this.vintageId = getArguments().getLong("vintage_id");
        if (getArguments().containsKey("checkout_price")) {
            this.checkoutPrice = (CheckoutPriceBackend) getArguments().getSerializable("checkout_price");
        }
        if (getArguments().containsKey("merchant")) {
            this.merchantId = Long.valueOf(getArguments().getLong("merchant"));
        }
        if (getArguments().containsKey("ARG_CART_BACKEND")) {
            this.cart = (CartBackend) getArguments().getSerializable("ARG_CART_BACKEND");
        }
        if (getArguments().containsKey("cart_item_backend")) {
            this.cartItem = (CartItemBackend) getArguments().getSerializable("cart_item_backend");
        }
        if (getArguments().containsKey("merchandizing_band_view_type")) {
            this.merchandizingBandViewType = (MerchandizingBandViewType) getArguments().getSerializable("merchandizing_band_view_type");
        }
        if (getArguments().containsKey("show_change")) {
            this.showChange = getArguments().getBoolean("show_change");
        }
        if (getArguments().containsKey("hide_checkout")) {
            this.hideCheckout = getArguments().getBoolean("hide_checkout");
        }
        this.userLabel = getArguments().getString("user_label");
        if (this.cart != null) {
            this.countryCode = this.cart.shipping_country;
            this.stateCode = this.cart.shipping_state;
        } else {
            this.countryCode = SessionManager.getCountryCode();
            this.stateCode = SessionManager.getStateCode();
        }
        // With no checkout_price argument, a price is built from the locally stored availability
        // for this vintage when it has a market price id. Otherwise checkoutPrice stays null and
        // setupDialog fetches merchant prices instead.
        if (this.checkoutPrice == null) {
            PriceAvailability load = DatabaseHelper.getPriceAvailabilityDao2().load(Long.valueOf(this.vintageId));
            if (load != null && load.getMarket_price_id() != null) {
                CheckoutPriceBackend checkoutPriceBackend = new CheckoutPriceBackend();
                this.checkoutPrice = checkoutPriceBackend;
                checkoutPriceBackend.currency = load.getCurrency();
                this.checkoutPrice.amount = load.getMarketPrice().getAmount();
                this.checkoutPrice.id = load.getMarket_price_id();
            }
        }
        // Offline, the sheet shows a snackbar and dismisses, which also finishes the host activity
        // through onDismiss; the setup below still runs.
        if (!NetworkUtils.isNetworkAvailable()) {
            CoreApplication.showNoInternetSnackbar(getActivity());
            dismiss();
        }
        ViewModelHelper.getInstance();
        this.viewModel = new ViewModelProvider(this).get(QuantityPickerViewModel.class);
        this.viewModel.subtotal.observe(this, new QuantityPickerObserver(this, 1));
        this.viewModel.cartResult.observe(this, new FragmentObserver(this, 1));
        this.viewModel.quantityState.observe(this, new com.stripe.android.paymentsheet.d_2(this, 13));
        this.viewModel.updatedSubtotal.observe(this, new o_2(this, 20));
        this.viewModel.cartAvailability.observe(this, new LiveDataDispatcher(this, 24));
        this.viewModel.maxQuantityState.observe(this, new QuantityPickerObserver(this, 2));
        // The Google Pay address format fetch and the inCartFlag observer are set up only when the
        // change button is hidden.
        if (!this.showChange) {
            QuantityPickerViewModel quantityPickerViewModel = this.viewModel;
            // The address format is fetched only when the remote config value equals google_pay.
            if ("google_pay".equals(quantityPickerViewModel.remoteConfig.getString("google_pay_quantity_picker"))) {
                android.support.v4.media.c_2.e().getAddressFormat(quantityPickerViewModel.shippingCountry).enqueue(new AddressFormatCallbackHandler(quantityPickerViewModel));
            }
            this.viewModel.inCartFlag.observe(this, new FragmentObserver(this, 2));
        }
    }

    /**
     * Closing the sheet by any path finishes the host activity first.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        getActivity().finish();
        super.onDismiss(dialogInterface);
    }

    /**
     * Inflates the binding, applies hideCheckout and showChange, and starts pricing. Without a
     * checkout price, the add button is disabled and merchant prices are fetched; otherwise
     * loadPrice runs. It must follow onCreate, which creates the view model.
     */
    @Override
    @SuppressLint({"RestrictedApi"})
    public final void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        this.binding = QuantityPickerBottomSheetBinding.inflate(getLayoutInflater());
        dialog.setContentView(this.binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (this.hideCheckout) {
            this.binding.addToCart.setVisibility(8);
        }
        if (this.showChange) {
            this.binding.change.setVisibility(0);
            this.binding.change.setOnClickListener(new QuantityPickerClickListener(this, 0));
        }
        this.viewModel.merchantPricesAndAvailability.observe(this, new QuantityPickerObserver(this, 0));
        this.viewModel.addToCartState.observe(this, new FragmentObserver(this, 0));
        if (this.checkoutPrice == null) {
            this.binding.addToCart.setEnabled(false);
            QuantityPickerViewModel quantityPickerViewModel = this.viewModel;
            quantityPickerViewModel.addToCartState.postValue(WorkState.RUNNING);
            SessionManager.getInstance();
            SessionManager.getRestService().getMerchantCheckoutPricesAndAvailability(quantityPickerViewModel.vintageId, quantityPickerViewModel.shippingCountry, quantityPickerViewModel.shippingState).enqueue(new callbacks.MerchantPricesAvailabilityCallback(quantityPickerViewModel));
        } else {
            loadPrice(this.checkoutPrice.id);
        }
        this.binding.loadingGroup.setVisibility(0);
        // Plus and minus start disabled while loading; showSubtotal later enables minus once the
        // count is above the minimum.
        this.binding.plus.setEnabled(false);
        this.binding.plus.setOnClickListener(new BottleSelectionClickListener(this, 0));
        this.binding.minus.setEnabled(false);
        this.binding.minus.setOnClickListener(new DispatchClickListener(this, 7));
        this.binding.addToCart.setOnClickListener(new SingleClickListener() {
            @Override // com.soltator.SingleClickListener
            public final void onSingleClick(View view) {
                QuantityPickerBottomSheetFragment.addToCart(QuantityPickerBottomSheetFragment.this, false);
            }
        });
        this.binding.cancel.setOnClickListener(new QuantityPickerClickListener(this, 1));
    }

    /**
     * Holds everything the checkout steps need to add the selection to the cart. It is
     * Serializable so it can travel as an Intent extra, as AddressFormatCallback does under
     * arg_model.
     */
    public static final class PickerRequest implements Serializable {
        public final String countryCode;
        public final int bottleCount;
        public final long vintageId;
        public final boolean addToCartOnly;
        public final MerchandizingBandViewType merchandizingBandViewType;
        public final CheckoutPriceBackend checkoutPrice;
        public final String userLabel;
        public final String sourceString;
        /**
         * State and zip stay mutable; ZipCodeSubmitCallback writes the accepted zip here before
         * resuming the request.
         */
        public String stateCode;
        public String zipCode;

        public PickerRequest(long j, String str, CheckoutPriceBackend checkoutPriceBackend, int i, String str2, String str3, String str4, String str5, MerchandizingBandViewType bandViewType, boolean z) {
            this.vintageId = j;
            this.userLabel = str;
            this.checkoutPrice = checkoutPriceBackend;
            this.bottleCount = i;
            this.countryCode = str2;
            this.stateCode = str3;
            this.zipCode = str4;
            this.sourceString = str5;
            this.merchandizingBandViewType = bandViewType;
            this.addToCartOnly = z;
        }
    }

    /**
     * Starts with an increment of 1, an empty subtotal cache and no upper bottle limit.
     */
    public QuantityPickerBottomSheetFragment() {
        this.increment = 1;
        this.checkoutPrice = null;
        this.subtotalCache = new SparseArray<>();
        this.maxBottleCount = Integer.MAX_VALUE;
    }
}
