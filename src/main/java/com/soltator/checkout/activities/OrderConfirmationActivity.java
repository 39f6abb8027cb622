/*
 * Shows the confirmation page after an order is placed. onCreate builds the view binding, queues a
 * user-segment fetch and reads the order, cart id and address data from the intent extras. It
 * closes the page when no order is passed, and opens order history when the resolved cart's id
 * differs from the requested one. Otherwise it fills the summary, order number, bottle-count
 * title, subscribe module, pickup, delivery/payment and merchant sections from the order and cart.
 * Link events arriving over EventBus between onStart and onStop open a web view through the
 * launcher registered in onCreate.
 */
package com.soltator.checkout.activities;

import androidx.work.ExistingWorkPolicy;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.FancyPriceView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.databinding.BandOffersSubscribeBinding;
import com.soltator.views.databinding.CartSummaryBinding;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.FetchUserSegmentsWorker;

import app.checkout.MultiClickListener;

import app.views.binding.CheckoutSummaryBinding;
import bindings.DeliveryPaymentBinding;
import bindings.LocalPickupBinding;
import bindings.MerchantSectionBinding;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.checkout3.DeliveryPaymentSection;
import app.checkout3.MerchantCartHolder;

import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.CartSummaryData;
import app.campaign2.MarketBandSubscribeHandler;

import app.listeners2.SpannableClickListener;

import app.solbenor.ActionClickListener;

import checkout.CartState;

import app.analytics.EventTracker;

import app.listeners.CallbackDispatcher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.support.ImageHelper;

import reporting.ErrorReporter;

import events.LinkEvent;

import androidx.viewbinding.ViewBindings;

public class OrderConfirmationActivity extends BaseActivity {

   public static final int INITIAL_STATE = 0;
   /**
    * Registered in onCreate; onEvent launches web pages through it, and their results go to the
    * CallbackDispatcher given at registration.
    */
   public ActivityResultLauncher<Intent> webViewLauncher;
   /**
    * Taken from the ARG_CART_BACKEND extra when present, else looked up by cart id; must carry the
    * same id as the requested cart for the page to stay open.
    */
   public CartBackend cartBackend;
   public PurchaseOrderFull purchaseOrderFull;
   public DeliveryPaymentSection deliveryPaymentController;
   public CheckoutSummaryBinding binding;
   /**
    * Set only when the intent has extras; falls back to a new empty CartState when the extra is
    * absent.
    */
   public CartState addressIntentData;
   public AddressFormat addressFormat;

   /**
    * Decides in the background whether to show the subscribe module, then prefills and reveals it
    * on the main thread.
    */
   public static final class OrderConfirmationSubscribeTask extends AsyncTask<Void, Void, Boolean> {

      /**
       * Weak, so a finished activity's views can be collected while the background check runs;
       * onPostExecute then skips all UI work.
       */
      public final WeakReference<View> viewRef;
      public final MarketBandSubscribeHandler subscribeTracker;
      public final PurchaseOrderFull subscribeOrder;

      public OrderConfirmationSubscribeTask(View rootView, PurchaseOrderFull purchaseOrderFull) {
         viewRef = new WeakReference<>(rootView);
         subscribeTracker = new MarketBandSubscribeHandler("Order-confirmation-subscribe", null, null, null);
         subscribeOrder = purchaseOrderFull;
      }

      @Override
      protected Boolean doInBackground(Void... args) {
         // Runs off the main thread; its result is handed to onPostExecute.
         return subscribeTracker.isEmailDeliveryDisabled(0);
      }

      @Override
      protected void onPostExecute(Boolean isEmailDeliveryDisabled) {
         final View rootView = viewRef.get();
         // The module is shown only when the check returns true and the view still exists;
         // otherwise it is left as it is.
         if (isEmailDeliveryDisabled && rootView != null) {
            String defaultEmail = null;

            // Prefill stays null when the order or its shipping block is missing, so no email is
            // suggested.
            if (subscribeOrder != null && subscribeOrder.shipping != null) {
               defaultEmail = subscribeOrder.shipping.email;
            }

            subscribeTracker.savedEmail = defaultEmail;
            CustomTextInputFieldWithError emailTextInput = rootView.findViewById(R.id.user_email);
            Button subscribeBtn = rootView.findViewById(R.id.subscribe_button);
            View confirmationView = rootView.findViewById(R.id.confirmation);
            // The field setup runs before the view is shown, so it appears already wired to its
            // button.
            subscribeTracker.setupField(confirmationView, subscribeBtn, emailTextInput);

            AnimationUtils.showView(rootView);
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Bind the layout; the first missing view fails with its resource name
      View root = getLayoutInflater().inflate(R.layout.activity_order_confirmation, null, false);
      FancyPriceView addCellar = (FancyPriceView) requireView(root, R.id.add_cellar);
      TextView addCellarTitle = (TextView) requireView(root, R.id.add_cellar_title);
      FancyPriceView addedCellar = (FancyPriceView) requireView(root, R.id.added_cellar);
      BandOffersSubscribeBinding.bind(requireView(root, R.id.band_offers_subscribe));
      CartSummaryBinding cartSummary = CartSummaryBinding.bind(requireView(root, R.id.cart_summary));
      FrameLayout confettiContainer = (FrameLayout) requireView(root, R.id.confetti_container);
      SpannableTextView contact = (SpannableTextView) requireView(root, R.id.contact);
      DeliveryPaymentBinding.bind(requireView(root, R.id.content_delivery_payment));

      View localPickupView = requireView(root, R.id.content_local_pickup);
      TextView localPickupHeading = (TextView) requireView(localPickupView, R.id.local_pickup_heading);
      TextInputLayoutWithEditText localPickupInfo = (TextInputLayoutWithEditText) requireView(localPickupView, R.id.local_pickup_info);
      LocalPickupBinding localPickup = new LocalPickupBinding((CardView) localPickupView, localPickupHeading, localPickupInfo, 0);

      View merchantView = requireView(root, R.id.content_merchant_section);
      View divider = requireView(merchantView, R.id.divider);
      requireView(merchantView, R.id.licensed_seller_of_alcohol);
      TextView merchantCountry = (TextView) requireView(merchantView, R.id.merchant_country);
      requireView(merchantView, R.id.merchant_impressum);
      requireView(merchantView, R.id.merchant_logo);
      requireView(merchantView, R.id.merchant_name);
      TextView merchantTerms = (TextView) requireView(merchantView, R.id.merchant_terms_and_conditions);
      requireView(merchantView, R.id.order_fulfilled_by);
      TextView producerAddresses = (TextView) requireView(merchantView, R.id.producer_and_importer_addresses);
      MerchantSectionBinding merchantSection = new MerchantSectionBinding((ConstraintLayout) merchantView, divider, merchantCountry, merchantTerms, producerAddresses);

      TextView email = (TextView) requireView(root, R.id.email);
      ConstraintLayout loading = (ConstraintLayout) requireView(root, R.id.loading);
      TextView orderComplete = (TextView) requireView(root, R.id.order_complete);
      TextView orderNumber = (TextView) requireView(root, R.id.order_number);
      TextView orderSummary = (TextView) requireView(root, R.id.order_summary);
      requireView(root, R.id.order_summary_container);
      FancyPriceView returnProfile = (FancyPriceView) requireView(root, R.id.return_profile);
      TextView thankYou = (TextView) requireView(root, R.id.thank_you);
      requireView(root, R.id.thank_you_container);

      binding = new CheckoutSummaryBinding((ScrollView) root, addCellar, addCellarTitle, addedCellar, cartSummary, confettiContainer, contact, localPickup, merchantSection, email, loading, orderComplete, orderNumber, orderSummary, returnProfile, thankYou);
      setContentView(root);

      // Registration happens in onCreate, as the activity result API requires it before the
      // activity is started.
      webViewLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 17));

      HashMap<String, Object> userData = new HashMap<>();
      userData.put("user_id", CoreApplication.getUserId());
      Data workData = new Data(userData);
      workData.toByteArray();
      // Requests the REPLACE policy for the work named queue_user_segments, passing the current
      // user id as input, each time this page is created.
      ConnectedWorker.enqueueWork("queue_user_segments", workData, FetchUserSegmentsWorker.class, ExistingWorkPolicy.REPLACE);

      // Stays -1 only when there are no extras; in that case the order is also null and the page
      // closes before the id is used.
      long cartId = -1;
      final Bundle extras = getIntent().getExtras();

      if (extras != null) {
         purchaseOrderFull = (PurchaseOrderFull) extras.getSerializable("purchase_order_full");
         // getLong returns 0 when the key is absent, so a missing cart id is compared as 0 below.
         cartId = extras.getLong("ARG_SHOPPING_CART_ID");

         if (getIntent().hasExtra("ARG_ADDRESS_INTENT_DATA")) {
            addressIntentData = (CartState) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
         } else {
            addressIntentData = new CartState();
         }
         if (getIntent().hasExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE")) {
            addressFormat = (AddressFormat) getIntent().getSerializableExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
         } else {
            addressFormat = new AddressFormat();
         }
      }

      // Without an order there is nothing to show, so the page is closed
      if (purchaseOrderFull == null) {
         supportFinishAfterTransition();
         return;
      } else {
         // Records the order's creation time in milliseconds for later reads from preferences.
         preferences.edit().putLong("LAST_ORDER_CREATED_AT_IN_MILLIS", purchaseOrderFull.created_at.getTime()).apply();
      }

      // Use passed carBackend if arguments has it, otherwise we try repository
      if (getIntent().hasExtra("ARG_CART_BACKEND")) {
         cartBackend = (CartBackend)getIntent().getSerializableExtra("ARG_CART_BACKEND");
      } else {
         cartBackend = CartRepository.getCart(cartId);
      }

      // If the cart does not match the requested one, open the order history instead
      if (cartBackend.id != cartId) {
         // Two intents are started as one stack: the main screen in a cleared new task, with order
         // history on top, so Back from history returns to the main screen.
         Intent intent1 = new Intent();
         intent1.setClassName(this, "com.soltator.activities.MainActivity");
         intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         Intent intent2 = new Intent();
         intent2.setClassName(this, "com.soltator.elbevik.activities.OrderHistoryActivity");
         this.startActivities(new Intent[]{intent1, intent2});
         supportFinishAfterTransition();
         return;
      }

      ((FrameLayout) binding.confettiContainer).post(new androidx.appcompat.widget.c1_2(this, 26));

      CartRepository.refreshCart(cartId);

      View cartSummaryLayout = findViewById(R.id.cart_summary);
      final CartHelper.CartSummaryView cartSummaryView = new CartHelper.CartSummaryView(this, cartSummaryLayout);
      cartSummaryView.shipsToNoticeEnabled = false;
      cartSummaryView.showUnavailableWarning = false;
      cartSummaryView.shippingMessageEnabled = false;
      // Hide the button
      cartSummaryView.clickableShipTo = false;

      // A failure while binding the summary is only reported, so the rest of the page still shows
      // the order number and sections.
      try {
         cartSummaryView.bindSummary(new CartSummaryData(cartSummaryView, cartBackend, purchaseOrderFull), true, false);
      } catch (Exception e) {
         ErrorReporter.getInstance().report(e);
      }

      ((TextView) binding.orderNumber).setText(Html.fromHtml(getString(R.string.your_order_number_is_bold,
            purchaseOrderFull.id)));
      binding.email.setText(Html.fromHtml(getString(R.string.your_will_receive_an_email_order_confirmation,
            purchaseOrderFull.shipping.email)));
      ((SpannableTextView) binding.contact).setOnTextClickedListener(new SpannableClickListener(this, 1));
      ((SpannableTextView) binding.contact).setText(R.string.if_you_have_any_questions_support);

      // Sums bottleCount over all items; e.g. items with 3 and 6 bottles give 9, which picks the
      // plural form and fills the title. With no item list the count is 0.
      int orderedBottles = 0;

      if (purchaseOrderFull.items != null) {
         for (final PurchaseItem item : purchaseOrderFull.items) {
            orderedBottles += item.bottleCount;
         }
      }

      binding.addCellarTitle.setText(getResources().getQuantityString(R.plurals.order_confirmation_add_cellar_title,
            orderedBottles,
            (orderedBottles)));

      binding.addCellar.setOnClickListener(new MultiClickListener(this, 1));
      ((FancyPriceView) binding.returnProfile).setOnClickListener(new ActionClickListener(this, 3));

      // subscribe module
      View subscribe_root = findViewById(R.id.band_offers_subscribe);
      // The task holds the module view weakly and shows it only if the email check passes.
      new OrderConfirmationSubscribeTask(subscribe_root, purchaseOrderFull).execute();

      // local pickup row
      final View merchantDetailsLayout = findViewById(R.id.content_local_pickup);
      new ImageHelper(cartBackend, merchantDetailsLayout);

      final View destinationView = findViewById(R.id.content_delivery_payment);
      // Built from the cart's shipping country and currency code, the address format and address
      // state read from the extras, and the feature flags.
      deliveryPaymentController = new DeliveryPaymentSection(this, cartBackend.shipping_country, cartBackend.currency.getCurrencyCode(), cartBackend, null, addressFormat, destinationView, addressIntentData, null, false, featureFlags);
      deliveryPaymentController.pendingMessage = purchaseOrderFull.id;
      // "on".equals is null-safe, so a missing flag value counts as off.
      boolean showChangeLink = "on".equals(featureFlags.getString("address_change_link"));
      // The address is editable only when the flag is on and the order allows a shipping address
      // update; the show event is still tracked whenever the flag is on.
      deliveryPaymentController.addressEditable = showChangeLink && purchaseOrderFull.can_update_shipping_address;
      if (showChangeLink) {
         EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_CONFIRMATION_LINK_SHOW, "source", "order_confirmation");
      }
      // Defaults to false, so instructions stay visible unless the caller asks to hide them.
      deliveryPaymentController.instructionsHidden = getIntent().getBooleanExtra("ARG_HIDE_DELIVERY_INSTRUCTIONS", false);
      // The fields above are set before bindState, which renders the section with them.
      deliveryPaymentController.bindState(false);

      final View merchantSectionLayout = findViewById(R.id.content_merchant_section);
      final MerchantCartHolder merchantHolder = new MerchantCartHolder(this, cartBackend, merchantSectionLayout);
      merchantHolder.bindMerchant();

      Executors.newSingleThreadExecutor().execute(new androidx.activity.b_2(this, 23));
   }

   /**
    * Looks the id up under the given parent only, so ids inside a section are resolved within that
    * section's view.
    */
   private static View requireView(View parent, int id) {
      View view = ViewBindings.findChildViewById(parent, id);
      if (view == null) {
         // The exception names the resource, turning a layout mismatch into a readable message
         // instead of a later cast or null failure.
         throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
      }
      return view;
   }

   @Subscribe
   public void onEvent(LinkEvent event) {
      Intent intent = new Intent(this, WebViewActivity.class);
      intent.putExtra("web_url", event.url);
      // Asks the web view to finish with RESULT_OK, which reaches the dispatcher registered with
      // the launcher.
      intent.putExtra("set_result_ok_on_finish", true);
      webViewLauncher.launch(intent);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Registration in onStart is paired with unregister in onStop, so events are not delivered
      // to a stopped page.
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }
}
