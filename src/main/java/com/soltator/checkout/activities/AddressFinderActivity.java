/*
 * Lets the user look up an address, either by typing a query or by using the device location, and
 * returns checkout state to the screen that opened it. onCreate binds the layout, reads the cart,
 * country and checkout state from the extras, and finishes early when there are no extras or no
 * country. It then wires up the search view, the result list and, when a Geocoder exists, the
 * location controller. Typed text goes through onQueryTextChange to an AddressFinderClient, whose
 * results come back through viewModel.addressListLiveData. showMessage and setLoading switch
 * between the message, list and spinner states. The held purchase order, checkout state and card
 * go back with RESULT_OK through returnResult on back, on up, and after a successful
 * REQUEST_SHIPPING result.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.paymentsheet.ui.d_2;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.AutocompleteFinder;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import tasks.ViewTask;

import address.AddressFinderViewModel;

import checkout.CartState;
import app.analytics.EventTracker;
import app.checkout.AddressFinderCallback;
import app.checkout3.CartTracking;
import app.checkout3.CarrierHelper;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.AddressFinderController;
import app.views.binding.SearchLayoutBinding;
import decorations.DividerDecoration;
import app.dispatch4.DispatchRunnable;
import app.solbenor.ActionClickListener;
import app.observers.LiveDataDispatcher;
import app.campaign2.AddressFinderClient;
import app.campaign2.CartRepository;
import app.campaign2.ViewModelHelper;
import app.net.interceptors.SessionManager;
import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;

import java.util.HashMap;
import java.util.Map;

public class AddressFinderActivity extends BaseActivity {
    public static final int DEFAULT_RESULT_CODE = 0;
    public AddressFinderAdapter adapter;
    public AddressFinderClient addressSearcher;
    public AddressFinderViewModel viewModel;
    public AddressFinderController locationHelper;
    /**
     * Set in onCreate when Geocoder.isPresent() is true; showMessage reads it to decide whether to
     * show the secondary group.
     */
    public boolean geocoderAvailable;
    /**
     * Reset to false by showMessage before showMessage checks it.
     */
    public boolean locationDenied;
    public boolean selectionHandled;
    /**
     * The country that the current AddressFinderClient was built for; onResume compares it with
     * the cart's country to know when to rebuild the client.
     */
    public String lastShippingCountry;
    /**
     * Read from the "return_address" extra and false when that extra is absent; true switches the
     * screen to the pickup-location search texts.
     */
    public boolean returnAddress;
    /** Set once the finder service's logo and text were shown for the first result list. */
    public boolean isPickupMode;
    public SearchLayoutBinding binding;

    /**
     * Handed to the next non-blank search and then cleared, so each value is used by only one
     * search.
     */
    public String pendingQuery;
    /**
     * Loaded from CartRepository in onCreate and again in every onResume; may be null, and every
     * reader checks for that.
     */
    public CartBackend cart;
    public Long ixdaTixId;
    public PurchaseOrderBody purchaseOrder;
    /**
     * Never null once onCreate has read the extras, because a new CartState is used when the extra
     * is missing.
     */
    public CartState addressIntentData;
    /**
     * Replaced on every successful REQUEST_SHIPPING result, even with null when that result has no
     * card.
     */
    public PaymentMethodCreateParams.Card card;
    public String countryCode;
    public AutocompleteFinder autocompleteFinder;

    /**
     * Static, so the activity is passed in: it is needed both for resources and for running the
     * follow-up on the UI thread.
     */
    public static void populateAddressFields(AddressFinderActivity activity, Address address) {

        // Keys are the lowercased AddressMappingField names, for example STREET becomes "street".
        HashMap<String, String> addressFields = new HashMap<>();
        // The house number follows the street after a space, so "Main St" with sub-thoroughfare
        // "12" gives "Main St 12"; when there is no sub-thoroughfare, only the thoroughfare is
        // used.
        addressFields.put(AddressMappingField.STREET.name().toLowerCase(), address.getThoroughfare() + (address.getSubThoroughfare() != null ? e_2.h(" ").append(address.getSubThoroughfare()).toString() : ""));
        // The sub-locality takes precedence over the locality, so a district name is used over the
        // city name when both are present.
        addressFields.put(AddressMappingField.CITY.name().toLowerCase(), address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
        // The admin area is converted to a state code for its country; without an admin area the
        // state is stored as null.
        addressFields.put(AddressMappingField.STATE.name().toLowerCase(), address.getAdminArea() != null ? com.soltator.databasemanager.othermodels.Address.getStateCode(address.getAdminArea(), address.getCountryCode(), activity.getResources()) : null);
        addressFields.put(AddressMappingField.POSTAL_CODE.name().toLowerCase(), address.getPostalCode());
        addressFields.put(AddressMappingField.COUNTRY_CODE.name().toLowerCase(), address.getCountryCode());

        // The collected map is handed to the UI thread with the activity, because the result has
        // to be applied to views.
        activity.runOnUiThread(new DispatchRunnable(15, activity, addressFields));
    }

    public final void setupAddressSearch() {
        // Old observers are removed first so that calling this again, as onResume does after a
        // country change, does not stack a second observer on the same LiveData.
        viewModel.addressListLiveData.removeObservers(this);
        viewModel.addressListLiveData.observe(this, new LiveDataDispatcher(this, 18));

        // The cart's shipping country wins, then the passed country, then the session's.
        String countryCode = cart != null ? cart.shipping_country : this.countryCode;
        if (countryCode == null) {
            countryCode = SessionManager.getCountryCode();
        }

        // Builds a new client on each call, replacing the previous one. For example, with no cart
        // and a passed country "DE", searches run for "DE".
        addressSearcher = new AddressFinderClient(countryCode, new address.AddressFinderCallback(viewModel));
    }

    /**
     * Always reports RESULT_OK, on back navigation too, so the caller always receives the
     * latest state. The order and address extras are left out when they are null; the card is
     * always put, even when null.
     */
    public final void returnResult(boolean closeActivity) {
        Intent returnIntent = new Intent();
        // The null checks keep absent values out of the extras, so the caller sees the extra
        // missing instead of set to null.
        if (purchaseOrder != null) {
            returnIntent.putExtra("PURCHASE_ORDER", purchaseOrder);
        }
        if (addressIntentData != null) {
            returnIntent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntentData);
        }
        returnIntent.putExtra("card", card);
        // setResult runs before any finish, so the result is attached when the screen closes.
        setResult(RESULT_OK, returnIntent);
        if (closeActivity) {
            supportFinishAfterTransition();
        }
    }

    /**
     * Switches to the message state: the result list and extra header views are hidden, and the
     * primary group shows the given icon, title and subtitle.
     */
    public final void showMessage(int icon, int title, int subtitle) {
        locationDenied = false;
        binding.subtitleView.setVisibility(View.GONE);
        binding.headerView.setVisibility(View.GONE);
        ((Group) binding.tertiaryGroup).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        binding.imageView.setImageResource(icon);
        ((TextView) binding.valueView).setText(title);
        binding.labelView.setText(subtitle);
        AnimationUtils.showView((Group) binding.primaryGroup);

        // Because locationDenied was just set to false, the secondary group appears whenever a
        // geocoder is available.
        if (geocoderAvailable && !locationDenied) {
            AnimationUtils.showView((Group) binding.secondaryGroup);
        }
    }

    public final void setLoading(boolean loading) {
        // The footer and the progress bar are toggled together, so the spinner always has its
        // background behind it.
        binding.footerView.setVisibility(loading ? View.VISIBLE : View.GONE);
        ((ContentLoadingProgressBar) binding.progressBar).setVisibility(loading ? View.VISIBLE : View.GONE);
        // show() and hide() let ContentLoadingProgressBar apply its own minimum delay and minimum
        // display time, which avoids a spinner that flashes briefly.
        if (loading) {
            ((ContentLoadingProgressBar) binding.progressBar).show();
        } else {
            ((ContentLoadingProgressBar) binding.progressBar).hide();
        }
    }

    public final void launchAddressSelection(Map<String, String> fields, boolean returnAddress) {
        // May be null when the caller passed no "CurrencyCode" extra; it is forwarded as it is.
        String currencyCode = getIntent().getStringExtra("CurrencyCode");
        // A missing cart is passed as a null id instead of a placeholder number.
        Long cartId = cart != null ? Long.valueOf(cart.id) : null;

        // Sends the chosen fields along with the screen's country, currency, cart, checkout state
        // and pickup flag under the "Address finder" screen name.
        CheckoutAnalytics.trackAddressFinder(this, countryCode, currencyCode, cartId, ixdaTixId, addressIntentData, fields, "Address finder", returnAddress);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // locationHelper exists only when a Geocoder is present, so location results are ignored
        // on devices without one.
        if (locationHelper != null) {
            // Result of the location settings request.
            if (requestCode == 1) {
                // RESULT_OK retries the location request and RESULT_CANCELED shows the
                // permission error. Any other code does nothing.
                if (resultCode != RESULT_OK) {
                    if (resultCode == RESULT_CANCELED) {
                        locationHelper.showError(R.string.soltator_needs_permission_to_use_your_location);
                    }
                } else {
                    locationHelper.requestLocation();
                }
            }
        }

        // A successful result for REQUEST_SHIPPING replaces the held state and passes it straight
        // back to this screen's caller. "CLOSE ACTIVITY" decides whether this screen finishes as
        // well.
        if (requestCode == CheckoutAnalytics.REQUEST_SHIPPING && resultCode == RESULT_OK && data != null) {
            // Each extra overwrites the held value only when present, so a partial result keeps
            // the previously held order or checkout state.
            if (data.hasExtra("PURCHASE_ORDER")) {
                purchaseOrder = (PurchaseOrderBody) data.getSerializableExtra("PURCHASE_ORDER");
            }
            if (data.hasExtra("ARG_ADDRESS_INTENT_DATA"))
                addressIntentData = (CartState) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            // Read without a presence check, so a missing "card" extra clears the held card.
            card = (PaymentMethodCreateParams.Card) data.getParcelableExtra("card");

            boolean closeActivity = data.hasExtra("CLOSE ACTIVITY") && data.getBooleanExtra("CLOSE ACTIVITY", false);

            // Sends the updated state on to this screen's own caller right away, so the data
            // reaches it even if this screen stays open.
            returnResult(closeActivity);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // The "ARG_LAUNCHED_FROM" extra may be absent, in which case null is logged as the origin.
        CheckoutAnalytics.logBack("Address finder", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cart);

        // Passes false because super.onBackPressed() finishes the screen; setting the result first
        // ensures it is delivered with that finish.
        returnResult(false);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; it becomes the content view only after every required child
        // has been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_address_finder, null, false);
        // Every required view is looked up in turn; the first missing one aborts with its resource name.
        int missingId;
        findViews:
        {
            missingId = R.id.address_search;
            SoltatorSearchView2 addressSearch = (SoltatorSearchView2) ViewBindings.findChildViewById(rootView, missingId);
            if (addressSearch == null) {
                break findViews;
            }
            missingId = R.id.addresses;
            RecyclerView addresses = (RecyclerView) ViewBindings.findChildViewById(rootView, missingId);
            if (addresses == null) {
                break findViews;
            }
            missingId = R.id.delivery_icon;
            ImageView deliveryIcon = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (deliveryIcon == null) {
                break findViews;
            }
            missingId = R.id.divider;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) {
                break findViews;
            }
            missingId = R.id.drop_shadow;
            View dropShadow = ViewBindings.findChildViewById(rootView, missingId);
            if (dropShadow == null) {
                break findViews;
            }
            missingId = R.id.enter_address;
            TextView enterAddress = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (enterAddress == null) {
                break findViews;
            }
            missingId = R.id.information_group;
            Group informationGroup = (Group) ViewBindings.findChildViewById(rootView, missingId);
            if (informationGroup == null) {
                break findViews;
            }
            missingId = R.id.loading;
            ContentLoadingProgressBar loading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, missingId);
            if (loading == null) {
                break findViews;
            }
            missingId = R.id.loading_background;
            View loadingBackground = ViewBindings.findChildViewById(rootView, missingId);
            if (loadingBackground == null) {
                break findViews;
            }
            missingId = R.id.location_background;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) {
                break findViews;
            }
            missingId = R.id.location_group;
            Group locationGroup = (Group) ViewBindings.findChildViewById(rootView, missingId);
            if (locationGroup == null) {
                break findViews;
            }
            missingId = R.id.more_results_info;
            TextView moreResultsInfo = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (moreResultsInfo == null) {
                break findViews;
            }
            missingId = R.id.provider_info;
            TextView providerInfo = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (providerInfo == null) {
                break findViews;
            }
            missingId = R.id.provider_info_group;
            Group providerInfoGroup = (Group) ViewBindings.findChildViewById(rootView, missingId);
            if (providerInfoGroup == null) {
                break findViews;
            }
            missingId = R.id.provider_logo;
            ImageView providerLogo = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (providerLogo == null) {
                break findViews;
            }
            missingId = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (subtitle == null) {
                break findViews;
            }
            missingId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (title == null) {
                break findViews;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, missingId);
            if (toolbar == null) {
                break findViews;
            }
            missingId = R.id.toolbar_bottom_barrier;
            Barrier toolbarBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, missingId);
            if (toolbarBottomBarrier == null) {
                break findViews;
            }
            missingId = R.id.use_location;
            TextView useLocation = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (useLocation == null) {
                break findViews;
            }
            // Reached only when every lookup succeeded, so a binding that is still null afterwards
            // means one of the lookups broke out.
            binding = new SearchLayoutBinding((ConstraintLayout) rootView, addressSearch, addresses, deliveryIcon,
                    dropShadow, enterAddress, informationGroup, loading, loadingBackground, locationGroup,
                    moreResultsInfo, providerInfo, providerInfoGroup, providerLogo, subtitle, title, toolbar,
                    toolbarBottomBarrier, useLocation);
        }
        if (binding == null) {
            // missingId still holds the id of the first view that was not found, which gives an
            // error such as "Missing required view with ID: …:id/toolbar".
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The layout draws behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(binding.rootLayout);

        // Checked after setContentView, so a launch without extras finishes behind an already
        // inflated layout.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            supportFinishAfterTransition();
            return;
        }
        if (extras.containsKey("countryCode")) {
            countryCode = extras.getString("countryCode");
        }
        if (extras.containsKey("ARG_SHOPPING_CART_ID")) {
            // The cart is reloaded from the repository by id rather than passed as an object; an
            // unknown id can leave cart null.
            cart = CartRepository.getCartById(extras.getLong("ARG_SHOPPING_CART_ID", 0L));
        }
        if (extras.containsKey("wine_club_id")) {
            // Stored in ixdaTixId and later forwarded to the address-finder tracking call.
            ixdaTixId = extras.getLong("wine_club_id", 0L);
        }
        if (extras.containsKey("ARG_ADDRESS_FORMAT_AUTOCOMPLETE")) {
            autocompleteFinder = (AutocompleteFinder) extras.getSerializable("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
        }
        if (extras.containsKey("ARG_ADDRESS_INTENT_DATA")) {
            addressIntentData = (CartState) extras.getSerializable("ARG_ADDRESS_INTENT_DATA");
        } else {
            // Starts with an empty CartState so that returnResult always has checkout state to
            // send back.
            addressIntentData = new CartState();
        }
        returnAddress = extras.getBoolean("return_address");

        // An empty or missing country ends the screen here, before the view model, adapter and
        // search client are created.
        if (TextUtils.isEmpty(countryCode)) {
            supportFinishAfterTransition();
            return;
        }

        CheckoutAnalytics.logScreenShown();

        // Seeds the country comparison that onResume uses to detect a changed shipping country.
        lastShippingCountry = countryCode;

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // The up arrow is tinted with SRC_IN, so only its shape is kept and it is filled with
            // the smoke_backdrop color.
            binding.toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.smoke_backdrop), PorterDuff.Mode.SRC_IN);
        }

        ViewUtils.setActionBarTypeface(this, binding.toolbar);

        CartTracking.logCartEvent(cart, EventTracker.EventName.SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW);

        // The text naming the service is written only when the finder has no logo to show instead.
        if (autocompleteFinder != null && autocompleteFinder.service_logo == null) {
            binding.bodyView.setText(getString(R.string.address_finder_provider_named_info, autocompleteFinder.service));
        }

        // Pickup-location mode takes precedence over relay shipping; with neither, the layout
        // keeps its default texts and hint.
        if (returnAddress) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Type", "Search location address");
            showMessage(R.drawable.ic_delivery_48, R.string.address_finder_enter_title, R.string.address_finder_pickup_location);
            // The caption view is hidden in pickup mode, while its click listener is still
            // attached further down.
            binding.captionView.setVisibility(View.GONE);
            ((SoltatorSearchView2) binding.searchView).setQueryHint(getString(R.string.search_pickup_address));

            ((Group) binding.secondaryGroup).post(new ViewTask(this, 17));
        } else if (CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getShippingType(cart))) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Type", "Search recipient address");

            ((TextView) binding.valueView).setText(R.string.type_the_recipients_address);
            binding.labelView.setText(R.string.recipients_address_legal_info);
            ((SoltatorSearchView2) binding.searchView).setQueryHint(getString(R.string.search_recipient_address));
        }

        ViewModelHelper.getInstance();
        // ViewModelProvider scopes the view model to this activity, so it and its LiveData survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AddressFinderViewModel.class);

        DividerDecoration dividerItemDecoration = new DividerDecoration(this);
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.address_finder_divider);
        // The divider drawable is applied only if it resolves; otherwise the decoration keeps its
        // own default.
        if (mDivider != null) {
            dividerItemDecoration.setDivider(mDivider);
        }
        ((RecyclerView) binding.recyclerView).addItemDecoration(dividerItemDecoration);
        adapter = new AddressFinderAdapter(new com.facebook.e_2(this, 21));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        int locationRequestCode = AddressFinderController.requestCode;
        // Location features are set up only when a Geocoder exists; otherwise locationHelper stays
        // null, which the result callbacks rely on.
        if (Geocoder.isPresent()) {
            locationHelper = new AddressFinderController(new AddressFinderCallback(this));

            geocoderAvailable = true;
            // locationDenied is still false at this point in a fresh onCreate, so the secondary
            // group is shown with the location controller.
            if (!locationDenied) {
                AnimationUtils.showView((Group) binding.secondaryGroup);
            }

            binding.iconView.setOnClickListener(new d_2(this, 27));
        }

        binding.captionView.setOnClickListener(new ActionClickListener(this, 2));

        ((SoltatorSearchView2) binding.searchView).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String query) {
                // The offline check runs before any search, so no request is started without a
                // network connection.
                if (!NetworkUtils.isOnline()) {
                    showMessage(R.drawable.ic_home_48, R.string.address_finder_error_title, R.string.address_finder_error_subtitle);
                    return true;
                }
                // Queries made only of whitespace count as empty and bring back the matching
                // prompt instead of starting a search.
                if (query.trim().length() > 0) {
                    addressSearcher.searchAddress(query, pendingQuery, null);
                    // Cleared after one use, so later keystrokes search without the pending value.
                    pendingQuery = null;
                } else if (CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getShippingType(cart))) {
                    showMessage(R.drawable.ic_delivery_48, R.string.type_the_recipients_address, R.string.recipients_address_legal_info);
                } else {
                    showMessage(R.drawable.ic_delivery_48, R.string.address_finder_enter_title, R.string.address_finder_enter_subtitle);
                }
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                // Submitting is handled exactly like typing, so the keyboard action runs the same
                // search and checks.
                onQueryTextChange(query);
                return true;
            }
        });

        // Must come after the view model is created, because it observes its LiveData, and before
        // the query is restored, because setQuery triggers onQueryTextChange, which needs
        // addressSearcher.
        setupAddressSearch();

        // The restored text comes from onSaveInstanceState under "ADDRESS SEARCHED"; false
        // restores it without submitting, but the change listener still runs the search.
        if (savedInstanceState != null) {
            ((SoltatorSearchView2) binding.searchView).setQuery(savedInstanceState.getString("ADDRESS SEARCHED"), false);
        }
        ((SoltatorSearchView2) binding.searchView).requestFocus();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            CheckoutAnalytics.logBack("Address finder", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cart);
            // Unlike back, up passes true so that returnResult itself finishes the screen after
            // setting the result.
            returnResult(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // locationHelper is null without a Geocoder, so permission results are then ignored.
        if (locationHelper != null) {
            // Result of the location permission request.
            if (requestCode == 123) {
                // An empty grantResults means the request was interrupted; it is treated as a
                // denial, the same as any value other than PERMISSION_GRANTED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper.requestLocation();
                } else {
                    locationHelper.showError(R.string.soltator_needs_permission_to_use_your_location);
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The cart is reloaded on every resume so that a shipping country changed elsewhere is
        // picked up.
        if (getIntent().hasExtra("ARG_SHOPPING_CART_ID")) {
            cart = CartRepository.getCartById(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L));
            // The search is rebuilt only when the country has changed. For example, with
            // lastShippingCountry "DE" and the cart now on "FR", a new client is created for "FR"
            // and "FR" is stored.
            if (cart != null && lastShippingCountry != null && !lastShippingCountry.equals(cart.shipping_country)) {
                setupAddressSearch();
                lastShippingCountry = cart.shipping_country;
            }
        }
        // Clears any spinner left visible when the screen is shown again.
        setLoading(false);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the typed query so that onCreate can restore it and rerun the search after the
        // screen is recreated.
        outState.putString("ADDRESS SEARCHED", ((SoltatorSearchView2) binding.searchView).getQuery().toString());
        super.onSaveInstanceState(outState);
    }
}
