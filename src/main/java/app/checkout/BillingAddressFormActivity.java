/*
 * Collects the billing address and, when needed, a new payment card during checkout, then hands
 * them back to the calling screen as an activity result. onCreate binds the required views and
 * reads the cart, address data and country from the intent. It then asks the view model for that
 * country's address format, and the format observer passes it to a CheckoutAnalytics instance that
 * builds the input fields into the billing container. On continue, submitPayment takes the billing
 * values from the saved delivery data or from the built form. With card inputs showing, it creates
 * a Stripe payment method and waits on the view model's purchase-order result before finishing;
 * otherwise it finishes at once.
 */
package app.checkout;

import androidx.lifecycle.ViewModelKt;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.viewmodels.BillingAddressViewModel;
import com.soltator.checkout.views.CardNumberTextInputLayout;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Customer;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import address.AddressFormatCoroutine;
import address.BillingPaymentCallback;

import app.analytics.EventTracker;
import app.api2.CardScanner;
import app.campaign2.CartRepository;
import app.campaign2.Result;
import app.campaign2.ViewModelHelper;
import app.checkout3.CarrierHelper;
import app.checkout3.CartTracking;
import app.checkout3.CheckoutAnalytics;
import app.views.binding.BillingAddressBinding;

import cards.CardBrandIcons;

import checkout.CartState;
import checkout.SearchParams;
import analytics.Analytics;

import checkout2.CouponItem;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import locale.LocaleProvider;

import androidx.viewbinding.ViewBindings;

import java.util.Currency;

/**
 * Activity that displays the billing address form for each country
 */
public class BillingAddressFormActivity extends BaseActivity {

    /**
     * Default for the cart-id lookup in onCreate; it is only used when the cart-id key is present
     * but does not hold a long.
     */
    public static final int DEFAULT_FLAG = 0;
    public BillingAddressBinding binding;
    public BillingAddressViewModel viewModel;
    /**
     * Carries the billing extras, the saved card summary and the chosen payment method; this
     * object is what the screen returns to its caller.
     */
    public CartState addressData;
    /**
     * Country whose address format is loaded; a country result in onActivityResult replaces it and
     * triggers a reload.
     */
    public String selectedCountry = "";
    /**
     * Set to the starting country in onCreate and overwritten with the current selection in
     * submitPayment.
     */
    public String originalCountry;

    public String currencyCode;
    public CartBackend cart;
    /**
     * When true, updateCardSummary marks the read-only saved card as invalid.
     */
    public boolean paymentIssue;
    /**
     * Created anew each time an address format loads successfully, so it stays null until the
     * first format arrives; submitPayment reads its values and format from it.
     */
    public CheckoutAnalytics analytics;
    public CardScanner cardScanner;
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; the scanner's result is parsed into SearchParams and copied into the
     * card fields.
     */
    public ActivityResultLauncher<Intent> scanResultLauncher = registerForActivityResult(
            new StartActivityForResult(), result -> fillCardFields(cardScanner.parseResult(result.getData())));

    /**
     * Rebuilds the address form when the launched screen reports RESULT_OK; any other result code
     * leaves the current form as it is.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    loadAddressForm();
                }
            });

    /**
     * Each lookup overwrites id before it runs, so when one comes back null, control falls out of
     * the nested checks to the throw below with id still naming the missing view. Extras are read
     * only after the binding exists, because the listeners and visibility changes below all go
     * through it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_billing_address, null, false);
        int id = R.id.billing_address_heading;
        if (((TextView) ViewBindings.findChildViewById(root, id)) != null) {
            id = R.id.card_cvc;
            CvcTextInputLayout cardCvc = (CvcTextInputLayout) ViewBindings.findChildViewById(root, id);
            if (cardCvc != null) {
                id = R.id.card_month_year;
                ExpiryDateTextInputLayout cardMonthYear = (ExpiryDateTextInputLayout) ViewBindings.findChildViewById(root, id);
                if (cardMonthYear != null) {
                    id = R.id.card_number;
                    CardNumberTextInputLayout cardNumber = (CardNumberTextInputLayout) ViewBindings.findChildViewById(root, id);
                    if (cardNumber != null) {
                        id = R.id.container_billing;
                        LinearLayout containerBilling = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (containerBilling != null) {
                            id = R.id.container_same_as_delivery_address;
                            ConstraintLayout containerSameAsDelivery = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                            if (containerSameAsDelivery != null) {
                                id = R.id.continue_container;
                                ConstraintLayout continueContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                if (continueContainer != null) {
                                    id = R.id.continue_view;
                                    FancyPriceView continueView = (FancyPriceView) ViewBindings.findChildViewById(root, id);
                                    if (continueView != null) {
                                        id = R.id.credit_card_container;
                                        ConstraintLayout creditCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                        if (creditCardContainer != null) {
                                            id = R.id.input_credit_card_container;
                                            ConstraintLayout inputCreditCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                            if (inputCreditCardContainer != null) {
                                                id = R.id.loading_container;
                                                ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                if (loadingContainer != null) {
                                                    id = R.id.nested_scroll_view;
                                                    if (((NestedScrollView) ViewBindings.findChildViewById(root, id)) != null) {
                                                        id = R.id.payment_method_heading;
                                                        if (((TextView) ViewBindings.findChildViewById(root, id)) != null) {
                                                            id = R.id.read_only_credit_card_container;
                                                            ConstraintLayout readOnlyCreditCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                            if (readOnlyCreditCardContainer != null) {
                                                                id = R.id.read_only_credit_card_info;
                                                                TextInputLayoutWithEditText readOnlyCreditCardInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(root, id);
                                                                if (readOnlyCreditCardInfo != null) {
                                                                    id = R.id.same_as_delivery_address_heading;
                                                                    TextView sameAsDeliveryAddressHeading = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (sameAsDeliveryAddressHeading != null) {
                                                                        id = R.id.same_as_delivery_address_switch;
                                                                        SwitchCompat sameAsDeliveryAddressSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, id);
                                                                        if (sameAsDeliveryAddressSwitch != null) {
                                                                            id = R.id.scan_your_credit_card;
                                                                            TextView scanYourCreditCard = (TextView) ViewBindings.findChildViewById(root, id);
                                                                            if (scanYourCreditCard != null) {
                                                                                id = R.id.secure;
                                                                                if (((TextView) ViewBindings.findChildViewById(root, id)) != null) {
                                                                                    id = R.id.use_a_different_credit_card;
                                                                                    TextView useDifferentCreditCard = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (useDifferentCreditCard != null) {
                                                                                        // Only reached when every required view was found.
                                                                                        // The heading, scroll view, payment heading and
                                                                                        // secure views are checked but not kept in the
                                                                                        // binding.
                                                                                        binding = new BillingAddressBinding((ConstraintLayout) root, cardCvc, cardMonthYear, cardNumber, containerBilling, containerSameAsDelivery, continueContainer, continueView, creditCardContainer, inputCreditCardContainer, loadingContainer, readOnlyCreditCardContainer, readOnlyCreditCardInfo, sameAsDeliveryAddressHeading, sameAsDeliveryAddressSwitch, scanYourCreditCard, useDifferentCreditCard);
                                                                                        setContentView(root);
                                                                                        if (getSupportActionBar() != null) {
                                                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                                            getSupportActionBar().setHomeButtonEnabled(true);
                                                                                        }

                                                                                        ViewUtils.setActionBarTypeface(this);

                                                                                        // Without intent extras the screen has no cart or
                                                                                        // country to work with, so it closes at once (see
                                                                                        // the else branch below).
                                                                                        if (getIntent().getExtras() != null) {
                                                                                            Bundle extras = getIntent().getExtras();
                                                                                            paymentIssue = extras.getBoolean("payment_issue");
                                                                                            String countryCode = extras.getString("countryCode");
                                                                                            currencyCode = extras.getString("CurrencyCode");
                                                                                            if (extras.containsKey("ARG_SHOPPING_CART_ID")) {
                                                                                                // The containsKey check means a missing id never
                                                                                                // reaches the repository as the default.
                                                                                                long index = extras.getLong("ARG_SHOPPING_CART_ID", DEFAULT_FLAG);
                                                                                                cart = CartRepository.getCart(index);
                                                                                            }
                                                                                            // A fresh CartState stands in when no address data
                                                                                            // is passed, so later code can read its fields.
                                                                                            if (extras.containsKey("ARG_ADDRESS_INTENT_DATA")) {
                                                                                                addressData = (CartState) extras.getSerializable("ARG_ADDRESS_INTENT_DATA");
                                                                                            } else {
                                                                                                addressData = new CartState();
                                                                                            }

                                                                                            // Country precedence is address extras first, then
                                                                                            // the cart's shipping country, then the intent's
                                                                                            // countryCode. Example: the intent says "DE", the
                                                                                            // extras have no "country" and the cart ships to
                                                                                            // "FR", so the form loads for "FR".
                                                                                            if (addressData != null && addressData.extras != null && addressData.extras.containsKey("country")) {
                                                                                                countryCode = addressData.extras.get("country");
                                                                                            } else if (cart != null) {
                                                                                                countryCode = cart.shipping_country;
                                                                                            }

                                                                                            selectedCountry = countryCode;
                                                                                            originalCountry = countryCode;

                                                                                            CheckoutAnalytics.init();
                                                                                            CartTracking.logCartEvent(cart, EventTracker.EventName.CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN, "Billing option", addressData.paymentMethod != null ? getString(addressData.paymentMethod.titleRes) : "");


                                                                                            // Relay shipping sends the parcel to a recipient
                                                                                            // point, so the switch heading refers to the
                                                                                            // recipient address instead of the delivery address.
                                                                                            if (CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getShippingType(cart))) {
                                                                                                binding.sameAsDeliveryAddressHeading.setText(R.string.same_as_recipient_address);
                                                                                            } else {
                                                                                                binding.sameAsDeliveryAddressHeading.setText(R.string.same_as_delivery_address);
                                                                                            }

                                                                                            if (binding.cardNumber.getCardNumberEditText() != null) {
                                                                                                binding.cardNumber.getCardNumberEditText().setAfterTextChangedListener(new CardNumberWatcher(this));
                                                                                            }

                                                                                            // All submits from this screen are tracked with the
                                                                                            // source label "Billing info".
                                                                                            binding.continueView.setOnClickListener(view -> {
                                                                                                submitPayment("Billing info");
                                                                                            });

                                                                                            binding.scanYourCreditCard.setOnClickListener(view -> {
                                                                                                startCardScan();
                                                                                            });

                                                                                            // Switching to a different card only swaps which
                                                                                            // container is visible; the saved customer in
                                                                                            // addressData stays until submitPayment replaces it.
                                                                                            binding.useADifferentCreditCard.setOnClickListener(view -> {
                                                                                                binding.readOnlyCreditCardContainer.setVisibility(View.GONE);
                                                                                                binding.inputCreditCardContainer.setVisibility(View.VISIBLE);
                                                                                            });

                                                                                            CoreApplication app = CoreApplication.instance;
                                                                                            if (binding.readOnlyCreditCardInfo.getEditText() != null) {
                                                                                                // Clearing the key listener keeps the saved-card
                                                                                                // summary from being edited while it still shows
                                                                                                // text.
                                                                                                binding.readOnlyCreditCardInfo.getEditText().setKeyListener(null);
                                                                                            }

                                                                                            // Any chosen payment method that is not a CouponItem
                                                                                            // hides the whole card section, so submitPayment
                                                                                            // then skips card handling and returns the address
                                                                                            // alone.
                                                                                            if (addressData.paymentMethod != null && !(addressData.paymentMethod instanceof CouponItem)) {
                                                                                                binding.creditCardContainer.setVisibility(View.GONE);
                                                                                            }

                                                                                            // Chooses between the read-only saved card and empty
                                                                                            // card inputs from addressData.customer.
                                                                                            updateCardSummary();

                                                                                            ViewModelHelper.getInstance();
                                                                                            // The view model has to exist before loadAddressForm
                                                                                            // below, which reads this.viewModel, and the
                                                                                            // observer is attached before loading starts so the
                                                                                            // first format is delivered.
                                                                                            viewModel = new ViewModelProvider(this).get(BillingAddressViewModel.class);
                                                                                            viewModel.getAddressFormat().observe(this, state -> {
                                                                                                // The loading overlay is hidden for every state,
                                                                                                // failures included; only a success builds fields,
                                                                                                // so a failed load leaves the billing container
                                                                                                // empty.
                                                                                                setLoadingVisible(false);
                                                                                                // The billing fields are built from the format
                                                                                                // that arrived, filled with the billing address.
                                                                                                if (state instanceof Result.Success) {
                                                                                                    // A new instance per format drops values typed for
                                                                                                    // an earlier country, then is seeded with the saved
                                                                                                    // billing extras before the inputs are built.
                                                                                                    analytics = new CheckoutAnalytics(this, selectedCountry, null);
                                                                                                    if (addressData.extras != null) {
                                                                                                        analytics.address.putAll(addressData.extras);
                                                                                                    }
                                                                                                    analytics.buildInputs(binding.containerBilling, (AddressFormat) ((Result.Success) state).body);
                                                                                                }
                                                                                            });
                                                                                            loadAddressForm();
                                                                                            cardScanner.initialize(this, new CardScanHandler(this));
                                                                                        } else {
                                                                                            supportFinishAfterTransition();
                                                                                        }
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, which is the view that was null, so the message
        // names it.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id)));
    }

    /**
     * key is the screen label passed to navigation tracking.
     */
    public final void submitPayment(String key) {
        originalCountry = selectedCountry;

        // With the switch on, the billing extras are copied from attributes, or from preferences
        // when attributes is null; if both are null the existing extras stay.
        if (binding.sameAsDeliveryAddressSwitch.isChecked()) {
            if (addressData != null) {
                if (addressData.attributes != null) {
                    addressData.extras = addressData.attributes;
                } else if (addressData.preferences != null) {
                    addressData.extras = addressData.preferences;
                }
            }
        } else {
            addressData.extras = analytics.getValues();
        }
        // Both containers must be visible; when the read-only saved card is showing, no new card
        // is created and the address is returned right away.
        boolean isCardInputVisible = binding.creditCardContainer.getVisibility() == View.VISIBLE && binding.inputCreditCardContainer.getVisibility() == View.VISIBLE;

        if (isCardInputVisible) {
            CardParams cardParams = null;
            // When any card field is missing or the expiry date has no validated value, cardParams
            // stays null and nothing further happens: no loading, no result, and the screen stays
            // open.
            if  (binding.cardNumber.getCardNumberEditText() != null && binding.cardNumber.getCardNumberEditText().getText() != null && binding.cardMonthYear.getValidatedDate() != null && binding.cardCvc.getCvcEditText() != null && binding.cardCvc.getCvcEditText().getText() != null) {
                String cardNumber = binding.cardNumber.getCardNumberEditText().getText().toString();
                int expiryDateMonth = binding.cardMonthYear.getValidatedDate().getMonth();
                int expiryDateYear = binding.cardMonthYear.getValidatedDate().getYear();
                String cvc = binding.cardCvc.getCvcEditText().getText().toString();
                cardParams = new CardParams(cardNumber, expiryDateMonth, expiryDateYear, cvc);
            }
            if (cardParams != null) {
                // The summary stored on addressData is what updateCardSummary shows as the
                // read-only card when this screen is opened again with it.
                Customer customer = new Customer();
                customer.brand = cardParams.getBrand().getDisplayName();
                customer.expMonth = String.valueOf(binding.cardMonthYear.getValidatedDate().getMonth());
                customer.expYear = binding.cardMonthYear.getValidatedDate().getYear();
                customer.last4 = cardParams.getLast4();
                addressData.customer = customer;
                // The card as entered, which the club screens confirm with their setup intent.
                PaymentMethodCreateParams.Card card = PaymentMethodCreateParams.createCard(cardParams).getCard();
                // The observer is attached before the payment method request starts, so a result
                // posted either by the callback or by the catch block below is delivered.
                setLoadingVisible(true);
                viewModel.purchaseOrderResult.observe(this, result -> {
                    setLoadingVisible(false);
                    // A Failure only hides the loading overlay and keeps the user on this screen;
                    // any other result finishes with RESULT_OK, attaching the purchase order only
                    // when the result is a Success.
                    if (!(result instanceof Result.Failure)) {
                        CheckoutAnalytics.trackNavigation(key, "Review order", cart);
                        Intent intent = new Intent();
                        intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
                        // The order body carrying the card's Stripe payment method, which the
                        // order summary places.
                        if (result instanceof Result.Success) {
                            intent.putExtra("PURCHASE_ORDER", (PurchaseOrderBody) ((Result.Success) result).body);
                        }
                        intent.putExtra("card", card);
                        setResult(Activity.RESULT_OK, intent);
                        supportFinishAfterTransition();
                    }
                });

                // The cart's currency wins over the one passed in the intent
                String cartCurrencyCode = null;
                if (cart != null) {
                    Currency currency = cart.currency;
                    if (currency != null) {
                        cartCurrencyCode = currency.getCurrencyCode();
                    }
                }
                // Example: a cart in EUR with "USD" in the intent charges in "EUR"; a cart without
                // a currency falls back to the intent's code.
                String paymentCurrencyCode = cartCurrencyCode == null ? currencyCode : cartCurrencyCode;
                // The format that built the current form goes along with the address data to the
                // payment method request.
                AddressFormat addressFormat = analytics.addressFormat;
                try {
                    CoreApplication app = CoreApplication.instance;
                    // The publishable key comes from the app's string resources.
                    String publishableKey = app.getString(R.string.STRIPE_PUBLISHABLE_KEY);
                    Stripe stripe = new Stripe(app, publishableKey);
                    new CouponItem();
                    // BillingPaymentCallback receives the view model so the outcome of the payment
                    // method request can reach purchaseOrderResult.
                    CouponItem.createPaymentMethod(stripe, paymentCurrencyCode, addressData, addressFormat, cardParams, new BillingPaymentCallback(viewModel));
                } catch (Throwable e) {
                    Log.e(viewModel.getTag(), "\ud83d\ude33\ufe0f Exception while preparing credit card: " + e.getMessage());
                    viewModel.purchaseOrderResult.postValue((Result) new Result.Failure(e.getMessage(), e));
                }
            }
        } else {
            // Without card input the caller gets the address data alone, with no purchase order or
            // card extra.
            CheckoutAnalytics.trackNavigation(key, "Review order", cart);
            Intent intent = new Intent();
            intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
            setResult(Activity.RESULT_OK, intent);
            supportFinishAfterTransition();
        }
    }

    /**
     * Clears the old fields before fetching, so a reload for another country never mixes inputs
     * from two formats.
     */
    public final void loadAddressForm() {
        setLoadingVisible(true);
        binding.containerBilling.removeAllViews();
        String selectedCountryCode = selectedCountry;
        // A null selection falls back to the country of the current locale.
        if (selectedCountryCode == null) {
            selectedCountryCode = LocaleProvider.getInstance().getLocale().getCountry();
        }
        BillingAddressViewModel viewModel = this.viewModel;

        final AddressFormatCoroutine task = new AddressFormatCoroutine(viewModel, selectedCountryCode);
        // The task runs on the IO dispatcher inside the view model's scope, so the work is
        // cancelled when the view model is cleared. The observer registered in onCreate hides the
        // loading overlay and builds the fields when a format arrives.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { task.execute(); return Unit.INSTANCE; });

    }

    /**
     * Each part is optional: the query becomes the card number, and page and limit are passed
     * together as the expiry month and year. A null SearchParams changes nothing.
     */
    public final void fillCardFields(SearchParams searchParams) {
        if (searchParams != null) {
            if (searchParams.getQuery() != null && binding.cardNumber.getEditText() != null) {
                binding.cardNumber.getEditText().setText(searchParams.getQuery());
            }

            if (searchParams.getPage() != null && searchParams.getLimit() != null) {
                binding.cardMonthYear.setExpiryDate(searchParams.getPage(), searchParams.getLimit());
            }
        }
    }

    /**
     * The cart-based tracking runs only when a cart was loaded; the scanner-opened event is logged
     * either way. The scan result comes back through scanResultLauncher.
     */
    public final void startCardScan() {
        if (cart != null) {
            CheckoutAnalytics.init();
            CheckoutAnalytics.trackNavigation("Billing info", "Scanning Card", cart);
            CartTracking.logCartEvent(cart, EventTracker.EventName.CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD);
        }
        Analytics.logEvent(EventTracker.EventName.SOLTATOR_CHECKOUT_SCAN_CREDIT_CARD_OPENED, "scanner", cardScanner.getClass().getSimpleName());
        cardScanner.startScan(this, scanResultLauncher);
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            binding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A saved customer with a non-empty last4 shows the read-only summary with the brand icon and
     * an "ending in" text; otherwise the empty card inputs are shown. With paymentIssue set, the
     * summary is also marked invalid.
     */
    public final void updateCardSummary() {
        if (addressData.customer != null && !TextUtils.isEmpty(addressData.customer.last4)) {
            binding.inputCreditCardContainer.setVisibility(View.GONE);
            binding.readOnlyCreditCardContainer.setVisibility(View.VISIBLE);

            binding.readOnlyCreditCardInfo.setCompoundDrawableLeft(CardBrandIcons.forBrand(addressData.customer.brand));
            if(binding.readOnlyCreditCardInfo.getEditText() != null) {
                binding.readOnlyCreditCardInfo.getEditText().setText(getString(R.string.ending_in, addressData.customer.last4));
            }
            if (this.paymentIssue) {
                CheckoutAnalytics.showError(this, binding.readOnlyCreditCardInfo, getString(R.string.invalid));
            }
        } else {
            binding.inputCreditCardContainer.setVisibility(View.VISIBLE);
            binding.readOnlyCreditCardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Card fields are filled from any returned intent before the request code is checked.
        fillCardFields(cardScanner.parseResult(data));
        if (analytics != null) {
            boolean isFilledByScanner;
            // Only request code 1001 with RESULT_OK counts as a field value coming back for the
            // built form.
            isFilledByScanner = requestCode == 1001 && resultCode == Activity.RESULT_OK;
            if (isFilledByScanner && data != null) {
                String key = data.getStringExtra("ARG_FIELD_KEY");
                String value = data.getStringExtra("ARG_SELECTED_KEY");
                // The returned key names the form field and the value is stored into it.
                analytics.setValue(key, value);
            }
            if (isFilledByScanner && data != null) {
                String key = data.getStringExtra("ARG_FIELD_KEY");
                String value = data.getStringExtra("ARG_SELECTED_KEY");
                // A changed country reloads the form. Example: selectedCountry "FR" and a returned
                // country "de" switch to "de" and reload, while "fr" matches ignoring case and
                // keeps the current form.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && "country".equals(key) && !value.equalsIgnoreCase(selectedCountry)) {
                    selectedCountry = value;
                    loadAddressForm();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // The back event is tracked against the screen named in the launched-from extra before the
        // default back handling runs.
        CheckoutAnalytics.trackBackNavigation("Billing info", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cart);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up button closes the screen with the same back tracking; it returns
        // true so the event is not handled again.
        if (id == android.R.id.home) {
            CheckoutAnalytics.trackBackNavigation("Billing info", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cart);
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 1, the first granted permission in grantResults starts one scan; an
        // empty array or all denials start nothing.
        if (requestCode == 1) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    startCardScan();
                    break;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
