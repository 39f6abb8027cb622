/*
 * Shows the user's shopping carts and, for one chosen cart, makes sure its shipping address has
 * any state or postcode the destination country requires before that cart is refreshed. onCreate
 * builds the view binding by hand and turns a /carts/<digits> deep link into the
 * ARG_SHOPPING_CART_ID extra. It then either checks one cart's address or reloads every cart from
 * the REST interface. checkShippingAddress fetches the country's address format; when a required
 * field is empty it shows an explanatory heading and opens the matching input screen, and
 * otherwise it hands off to refreshCart. The cart and notifyOnSuccess fields it stores are
 * replayed whenever a CartChangedEvent arrives, which can only happen between onStart and onStop
 * while the activity is registered on the event bus.
 */
package app.market;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import app.analytics.EventTracker;
import account.DeviceIdProvider;
import app.campaign2.BandSource;
import app.campaign2.CartRepository;
import app.campaign2.ImpressionTracker;
import app.campaign2.VoucherCodeManager;
import app.checkout3.DispatchClickListener;
import app.databinding.CartBinding;
import app.dispatch2.DispatchRunnable;
import app.dispatch2.MultiTaskRunnable;
import app.dispatch4.ActionRunnable;
import app.events.CartChangedEvent;
import app.elbevik.DoneCallback;
import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;

public class CartOverviewActivity extends BaseActivity implements DoneCallback {
    /**
     * Matches the default that onCreate passes to getLongExtra, so a missing extra reads as 0;
     * only ids above zero count as a specific cart.
     */
    public static final int NO_CART_ID = 0;
    public ActionBar actionBar;
    public DaoSession daoSession;
    /**
     * Set in onCreate from the intent, either a plain extra or one parsed from a deep link.
     * onBackPressed uses it to find the cart it may drop.
     */
    public long cartId;
    /**
     * cart and notifyOnSuccess are both written by checkShippingAddress, even when the cart is
     * null. onEventMainThread reuses them to rerun refreshCart after a cart change, so the replay
     * uses the latest values passed in.
     */
    public CartBackend cart;
    public boolean notifyOnSuccess;
    /**
     * Created in onCreate from the inherited store and sharedPreferences. onResume dismisses its
     * reminder when no voucher is active, and onDestroy dismisses it unconditionally.
     */
    public VoucherCodeManager cartTracker;
    public CartBinding binding;
    public SoltatorGoRestInterface restInterface;

    /**
     * With a null cart only the two fields are stored and nothing else happens, so the spinner is
     * left untouched. z is later handed to refreshCart as its notify flag.
     */
    public final void checkShippingAddress(CartBackend cartBackend, boolean z) {
        cart = cartBackend;
        notifyOnSuccess = z;
        if (cartBackend != null) {
            setLoading(true);
            String str = cart.shipping_country;
            // The address format is looked up by the cart's shipping country, and both callbacks
            // hide the spinner first. A null format, or one with no ship_to, ends the flow without
            // any prompt and without refreshCart.
            CartRepository.loadAddressFormat(this, new CartRepository.CartListener() {
                    @Override
                    public final void onError(String str) {
                     CartOverviewActivity.this.setLoading(false);
                    }

                    @Override
                    public final void onAddressFormat(AddressFormat addressFormat) {
                     CartOverviewActivity.this.setLoading(false);
                     final ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
                     if (shipTo != null) {
                            // The state is checked before the postcode, so a country that needs
                            // both, with both empty, gets only the state prompt here. Example: a
                            // required state with shipping_state "" opens the state input, not
                            // refreshCart.
                            if (ImpressionTracker.requiresState(shipTo) && TextUtils.isEmpty(cartBackend.shipping_state)) {
                                CartOverviewActivity.this.binding.countryTypeContainer.setVisibility(View.VISIBLE);
                                CartOverviewActivity.this.binding.subHeading.setText(R.string.your_state_is_used_to_find_the_best_available_delivery_options_and_discounts);
                                CartOverviewActivity activity = CartOverviewActivity.this;
                                BandSource source = BandSource.SINGLE_CART;
                                CartBackend backend = cartBackend;
                                // Passes the same "Show all carts" source label and the same cart
                                // id that the postcode branch puts into its intent; the remaining
                                // arguments go through as given.
                                ImpressionTracker.openStateInput(activity, source, "Show all carts", backend.shipping_country, false, null, backend.id, null);
                            } else if (!(!ImpressionTracker.requiresZipCode(shipTo) || !TextUtils.isEmpty(cartBackend.shipping_zip))) {
                                CartOverviewActivity.this.binding.countryTypeContainer.setVisibility(View.VISIBLE);
                                CartOverviewActivity.this.binding.subHeading.setText(R.string.your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts);
                                Context context = CartOverviewActivity.this;
                                CartBackend cartBackendCallback = cartBackend;
                                String countryCode = cartBackendCallback.shipping_country;
                                final Long cartId = cartBackendCallback.id;
                                Intent intent = new Intent(context, InputZipCodeBottomSheetActivity.class);
                                // The country code and cart id are only added when non-null, so
                                // the input screen finds the key missing rather than holding a
                                // null value.
                                if (countryCode != null) {
                                    intent.putExtra("countryCode", countryCode);
                                }
                                intent.putExtra("source_string", "Show all carts");
                                intent.putExtra("ARG_FROM_PILL", false);
                                if (cartId != null) {
                                    intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                                }
                                context.startActivity(intent);
                            } else {
                                // Reached only when neither a required state nor a required
                                // postcode is missing.
                                CartOverviewActivity.this.refreshCart(cartBackend, z);
                            }
                     }
                    }
                }, str);
        }
    }

    /**
     * Fetches every cart from the server. With no connection it only hides the spinner and shows
     * the offline snackbar. A network failure, an unsuccessful response or a null body closes the
     * screen.
     */
    public final void loadCarts() {
        if (NetworkUtils.isConnected()) {
            setLoading(true);
            restInterface.getCarts().enqueue(new Callback<ArrayList<CartBackend>>() {
                    @Override
                    public final void onFailure(Call<ArrayList<CartBackend>> call, Throwable th) {
                     CartOverviewActivity.this.supportFinishAfterTransition();
                    }

                    @Override
                    public final void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
                     // A response that arrives after the activity has started finishing is
                     // ignored, so no repository or view work happens on a closing screen.
                     if (!CartOverviewActivity.this.isFinishing()) {
                            if (response.isSuccessful()) {
                                final ArrayList<CartBackend> arrayList = response.body();
                                CartRepository.setCarts(arrayList);
                                if (arrayList == null) {
                                    CartOverviewActivity.this.supportFinishAfterTransition();
                                    return;
                                }
                                CartOverviewActivity activity = CartOverviewActivity.this;
                                // Further processing of the list runs on a new single-thread
                                // executor, off the main thread. CartLoadCallback carries this
                                // activity to the step that shows the result.
                                Executors.newSingleThreadExecutor().execute(new MultiTaskRunnable(5, activity, arrayList, new DispatchRunnable(20, new CartLoadCallback(activity), arrayList)));
                                return;
                            }
                            CartOverviewActivity.this.supportFinishAfterTransition();
                     }
                    }
                });
            return;
        }
        setLoading(false);
        CoreApplication.showNoInternetSnackbar(this);
    }

    /**
     * Hides the state/postcode prompt, then, for a non-null cart, reloads the address format and
     * lets CartShipToListener take over. The country comes from the cart field rather than the
     * parameter; every caller in this class passes that same field's cart.
     */
    public final void refreshCart(CartBackend cartBackend, boolean z) {
        binding.countryTypeContainer.setVisibility(View.GONE);
        if (cartBackend != null) {
            setLoading(true);
            if (NetworkUtils.isConnected()) {
                String str = cart.shipping_country;
                CartRepository.loadAddressFormat(this, new CartShipToListener(this, cartBackend), str);
            } else {
                setLoading(false);
                CoreApplication.showNoInternetSnackbar(this);
            }
            // When z is true, an extra task for this cart runs on its own executor. shutdown only
            // stops new submissions, so the queued task still completes and the thread can then
            // end.
            if (z) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ActionRunnable(21, this, cartBackend));
                executor.shutdown();
            }
        }
    }

    public final void setLoading(boolean z) {
        binding.progressBar.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDone() {
        // Completion callback that reloads the full cart list from the server.
        loadCarts();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling. The cart opened by id is removed from the
        // repository if its item list is null.
        CartBackend cart = CartRepository.getCart(cartId);
        if (cart != null && cart.items == null) {
            CartRepository.removeCart(cart.id);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean z = false;
        // The binding is built by hand: each required child view is looked up in turn, and i holds
        // the id being checked. That way the exception at the end names the first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_shopping_cart, null, false);
        int i = R.id.country_type_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.country_type_container);
        if (linearLayout != null) {
            i = R.id.fragment_container;
            if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container)) != null) {
                i = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    i = R.id.retry;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.retry);
                    if (button != null) {
                        i = R.id.sub_heading;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.sub_heading);
                        if (textView != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new CartBinding(root, linearLayout, progressBar, button, textView);
                            setContentView(root);
                            // store and sharedPreferences are inherited fields from BaseActivity.
                            cartTracker = new VoucherCodeManager(store, sharedPreferences);
                            binding.countryTypeContainer.setVisibility(View.GONE);
                            // The retry button delegates to a DispatchClickListener bound to this
                            // activity.
                            binding.retry.setOnClickListener(new DispatchClickListener(this, 15));
                            ActionBar supportActionBar = getSupportActionBar();
                            actionBar = supportActionBar;
                            if (supportActionBar != null) {
                                supportActionBar.setHomeButtonEnabled(true);
                                actionBar.setDisplayHomeAsUpEnabled(true);
                            }
                            ViewUtils.setActionBarTypeface(this);
                            Intent intent = getIntent();
                            // A deep link arriving without a device id is handed on, URI intact,
                            // to the sign-in screen, and this activity is asked to finish; the
                            // path is not parsed in that case.
                            if (intent != null && intent.getData() != null) {
                                Uri data = intent.getData();
                                if (DeviceIdProvider.getDeviceId() == null) {
                                    Intent intent1 = new Intent();
                                    intent1.setClassName(this, "com.soltator.activities.SignInActivity");
                                    intent1.setData(data);
                                    intent1.addFlags(268533760);
                                    startActivity(intent1);
                                    supportFinishAfterTransition();
                                } else {
                                    // The whole path must match. For example, /carts/42 yields
                                    // cart id 42, while /carts/42/items or /cart/42 add no extra.
                                    // A run of digits too long for a long makes parseLong throw.
                                    // The id is written back into this activity's intent so the
                                    // read below picks it up like a normal extra.
                                    Matcher matcher = Pattern.compile("\\/carts\\/(\\d+)").matcher(data.getPath());
                                    if (matcher.matches() && matcher.groupCount() == 1) {
                                        intent.putExtra("ARG_SHOPPING_CART_ID", Long.parseLong(matcher.group(1)));
                                    }
                                }
                            }
                            // getIntent returns the same Intent updated above, so a deep-link id
                            // is seen here too.
                            cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
                            long extraCartId = cartId;
                            if (extraCartId > 0) {
                                CartBackend cartBackend = CartRepository.getCart(extraCartId);
                                if (!NetworkUtils.isConnected()) {
                                    CoreApplication.showNoInternetSnackbar(this);
                                } else {
                                    // The shared repository list is read under its own monitor.
                                    // Exactly one known cart sets the notify flag that is passed
                                    // on toward refreshCart.
                                    ArrayList<CartBackend> arrayList = CartRepository.carts;
                                    synchronized (arrayList) {
                                        if (arrayList.size() == 1) {
                                            z = true;
                                        }
                                    }
                                    checkShippingAddress(cartBackend, z);
                                }
                            } else {
                                // With no specific cart, a single locally known cart gets its task
                                // started straight away, running in parallel with the network
                                // reload below.
                                ArrayList<CartBackend> carts = CartRepository.getCarts();
                                if (carts.size() == 1) {
                                    CartBackend cartBackend = carts.get(0);
                                    if (cartBackend != null) {
                                        Executors.newSingleThreadExecutor().execute(new ActionRunnable(21, this, cartBackend));
                                    }
                                }
                                loadCarts();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The message gives the resource name
        // of the id held in i at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // cartTracker is still null if onCreate threw before creating it, hence the check.
        VoucherCodeManager campaignHelper = cartTracker;
        if (campaignHelper != null) {
            campaignHelper.dismissReminder();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. It acts only once checkShippingAddress has stored a cart, and
     * replays that cart with the stored notify flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartChangedEvent cartChangedEvent) {
        CartBackend cartBackend = cart;
        if (cartBackend != null) {
            refreshCart(cartBackend, notifyOnSuccess);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's home arrow behaves exactly like back, including removal of a cart whose
        // item list is null.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The voucher reminder is dismissed whenever no voucher is active at resume time.
        if (cartTracker.getActiveVoucher() == null) {
            cartTracker.dismissReminder();
        }
        ArrayList<CartBackend> carts = CartRepository.carts;
        int size;
        // The cart count for the screen-show event is read under the list's lock. The repository's
        // active cart is then cleared.
        synchronized (carts) {
            size = carts.size();
        }
        tracker.trackEvent(EventTracker.EventName.CARTS_OVERVIEW_SCREEN_SHOW, new Serializable[]{"Number of carts", size});
        CartRepository.setActiveCart(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, hence the check; onStop
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /** The screen the loaded carts are shown on, as the step that shows them reads it. */
    public static final class CartLoadCallback {
        public final CartOverviewActivity activity;

        public CartLoadCallback(CartOverviewActivity activity) {
            this.activity = activity;
        }
    }
}
