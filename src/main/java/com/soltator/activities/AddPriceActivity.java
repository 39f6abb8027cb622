/*
 * Lets the user enter or edit a wine price (amount, currency, bottle volume and quantity, place
 * bought and an optional expiry date) and saves it to the local database. onCreate binds the
 * views, runs init to load the vintage, user vintage or label scan from the intent extras, and
 * fills the form from any existing price. Place and currency choices come back through
 * onActivityResult, quantity through onQuantitySelected, and expiry through the date picker. Each
 * of these enables the menu action. onOptionsItemSelected validates the form, creates the user
 * vintage if needed, inserts or updates the price, queues follow-up work and returns the ids to
 * the caller.
 */
package com.soltator.activities;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.campaign2.CurrencyUtils;
import app.campaign2.DateFormatHelper;
import app.database.DatabaseHelper;
import app.jobs.EditLabelTask;
import app.listeners2.AddPriceTextWatcher;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.dialogfragments.AddPriceQuantityDialogFragment;
import com.soltator.views.ViewUtils;
import com.soltator.workers.AddPriceWorker;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import events.LocalVintageChangedEvent;

import reporting.ErrorReporter;

import ui.binding.AddPriceBinding;

import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;

import queries.QueryHelper;

import soltator.web.app.R;

/**
 * Class that handles entering price data for all vintages and user vintages
 */
public class AddPriceActivity extends BaseFragmentActivity implements View.OnClickListener, AddPriceQuantityDialogFragment.QuantityListener {

    /**
     * Id passed to showDialog when the expiration row is tapped; onCreateDialog only builds the
     * date picker for this id.
     */
    public static final int DEFAULT_DIALOG_ID = 0;

    /**
     * Name of the chosen place. It is set from a place result or an existing price, and onResume
     * writes it back into txtSelectPlace.
     */
    public String locationName;

    /**
     * Local id of the chosen place. It is stored on the price when saving and used to load the
     * Place entity.
     */
    public Long localLocationId;

    /**
     * Amount of the price already stored on the user vintage. A nonzero value marks the form as
     * editing, so onPrepareOptionsMenu retitles the action to Save.
     */
    public double amount;

    public AddPriceBinding binding;
    public MenuItem addMenuItem;

    /**
     * User vintage the price belongs to. It may come from the intent, be found through the label
     * scan, or be created when saving.
     */
    public UserVintage userVintage;

    public boolean hasAmount = false;

    public LabelScan labelScan;

    public Vintage vintage;

    /**
     * Last successfully parsed price entry. onOptionsItemSelected validates it before storing it
     * on the price.
     */
    public float priceValue;

    /**
     * Remembered enabled state of the action item, reapplied in onPrepareOptionsMenu each time the
     * menu is prepared.
     */
    public boolean saveEnabled;
    /**
     * When true, the activity only creates a new price and returns its id, without creating or
     * updating a user vintage.
     */
    public boolean provideData;
    /**
     * Expiry date picked in the date dialog or loaded from an existing price. It is only stored
     * while the time-limited switch is checked.
     */
    public Date expiresAt;

    /**
     * Currency code shown in txtCurrency. It is resolved in init and replaced by an existing
     * price's currency or by the currency picker result.
     */
    public String currencyCode;

    /**
     * Name of the calling screen, taken from the "from" extra. It can become null when the extras
     * lack that key, so every comparison checks it first.
     */
    public String fromActivity = "";

    /**
     * Before onCreateOptionsMenu has stored the item, this call changes nothing, not even
     * saveEnabled, so early enable requests are dropped.
     */
    public final void setSaveEnabled(boolean value) {
        // If the button has been initialized...
        if (addMenuItem != null) {
            addMenuItem.setEnabled(value);
            saveEnabled = value;
        }
    }

    @Override
    public final void onQuantitySelected(Volume volume, int quantity) {
        setSaveEnabled(true);

        binding.txtBottles.setText(volume.getName());
        binding.txtBottles.setTag(volume.getId());
        binding.txtQuantity.setText(String.valueOf(quantity));
    }

    @Override
    public final void handleJsonResponse(JSONObject result, boolean scanEnable) {

    }

    /**
     * Reads the caller's extras, loads the entities they point to, and picks the starting
     * currency. It must run before onCreate reads fromActivity, userVintage or currencyCode.
     */
    public final void init() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromActivity = getIntent().getExtras().getString("from");
            if (fromActivity != null && "AnalyzingActivity".equalsIgnoreCase(fromActivity)) {
                analyticsTracker.trackScreen("Android - Wine Page - Add Price");
            } else if (fromActivity != null && "DecimalReviewActivity".equalsIgnoreCase(fromActivity)) {
                analyticsTracker.trackScreen("Android - Wine Page - My Rating - Add price");
            }

            // A vintage, a user vintage and a label scan can all be supplied. A label scan
            // overrides the user vintage loaded above with the current user's user vintage for
            // that label.
            if (getIntent().hasExtra("VINTAGE_ID")) {
                vintage = DatabaseHelper.getVintageDao2().load(getIntent().getLongExtra("VINTAGE_ID", 0));
            }

            if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
                final long userId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
                userVintage = DatabaseHelper.getUserVintageDao2().load(userId);
            }

            if (getIntent().hasExtra("local_label_id")) {
                final long localLabelId = getIntent().getLongExtra("local_label_id", 0);
                labelScan = DatabaseHelper.getLabelScanDao2().load(localLabelId);

                if (labelScan != null) {
                    final QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    builder.where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
                    // unique() returns the current user's single user vintage linked to this
                    // label, or null when there is none.
                    userVintage = (UserVintage) builder.unique();
                }
            }
            // The check only runs when extras exist, so an intent without extras skips it and
            // leaves all three entities null.
            if (labelScan == null && userVintage == null && vintage == null) {
                throw new IllegalArgumentException("we need either a label, a vintage or a user vintage");
            }

            if (getIntent().hasExtra("provide_data")) {
                provideData = getIntent().getBooleanExtra("provide_data", false);
            }
        }

        // Priority order: the currency saved by the last successful save, then CurrencyUtils'
        // resolved currency, then USD. For example, with no saved code and no resolved currency,
        // the code becomes "USD".
        String code = preferences.getString("last saved currency", null);
        Currency userCurrency = CurrencyUtils.resolveCurrency();

        // if there is no saved currency from previous price add,
        // use the known user currency, else USD
        if (code == null) {
            if (userCurrency != null) {
                code = userCurrency.getCurrencyCode();
            } else {
                code = "USD";
            }
        }

        currencyCode = code;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isResultOk = (resultCode == Activity.RESULT_OK);
        if (isResultOk) {
            if (requestCode == 1) {

                setSaveEnabled(true);

                if (data.hasExtra("localLocationId")) {
                    long placeId = data.getLongExtra("localLocationId", 0);
                    // The returned id is looked up in the place table, and the row's own local id
                    // and name are kept.
                    Place place = DatabaseHelper.getPlaceDao().load(placeId);
                    localLocationId = place.getLocal_id();
                    locationName = place.getName();
                    binding.txtSelectPlace.setText(place.getName());
                }
            } else if (requestCode == 2) {

                setSaveEnabled(true);

                // Currency.getInstance throws for codes it does not know, so the picker must
                // return a valid ISO code.
                Currency currency = Currency.getInstance(data.getStringExtra("CurrencyCode"));
                if (currency != null) {
                    currencyCode = currency.getCurrencyCode();

                    // The country preference defaults to "us". Currency.getInstance(Locale) throws
                    // for a country it cannot map, and the catch below then leaves
                    // pref_key_currency unchanged.
                    final String pref_key_country = preferences.getString("pref_key_country", "us");

                    try {
                        if (currency.equals(Currency.getInstance(new Locale("", pref_key_country)))) {
                            //if the selected currency is same as locale currency, remove the inserted pref
                            preferences.edit().remove("pref_key_currency").apply();
                        } else {
                            //if it is not same, save the currency to preferences
                            preferences.edit().putString("pref_key_currency", currency.getCurrencyCode()).apply();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // An empty code falls back to the usd string resource for display only;
                // currencyCode itself is not changed.
                binding.txtCurrency.setText(TextUtils.isEmpty(currencyCode) ? getString(R.string.usd) : currencyCode);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every click is handled, because most branches open another
        // screen or dialog.
        DateFormatHelper.hideKeyboard(this);
        int id = v.getId();
        if (id == R.id.llFor_boughtAt) {
            //start scanned at activity
            if (NetworkUtils.isOnline()) {
                Intent scannedIntent = new Intent(this, ScannedAtActivity.class);
                scannedIntent.putExtra("from", "AddPriceActivity");
                startActivityForResult(scannedIntent, 1);
            } else {
                Intent scannedIntent = new Intent(this, ScannedAtOfflineActivity.class);
                scannedIntent.putExtra("from", "AddPriceActivity");
                startActivityForResult(scannedIntent, 1);
            }

        } else if (id == R.id.rlForExpiration) {
            showDialog(DEFAULT_DIALOG_ID);

        } else if (id == R.id.txtTimeLimitedOffer) {
            // The expiration row is hidden while the switch reads checked and shown while it reads
            // unchecked, and divider5 follows it.
            if (binding.tgbtnTimeLimitedOffer.isChecked()) {
                binding.rlForExpiration.setVisibility(View.GONE);
                binding.divider5.setVisibility(View.GONE);
            } else {
                binding.rlForExpiration.setVisibility(View.VISIBLE);
                binding.divider5.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.txtCurrency) {
            Intent activityIntent = new Intent(this, SelectCurrencyActivity.class);
            activityIntent.putExtra("CurrencyCode", currencyCode);
            startActivityForResult(activityIntent, 2);

        } else if (id == R.id.llFor_quantity) {
            // Any earlier quantity dialog is removed in the same transaction, so only one is
            // tagged "DialogForQuantity". The back-stack entry lets Back pop the dialog.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("DialogForQuantity");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // Create and show the dialog.
            AddPriceQuantityDialogFragment newFragment = new AddPriceQuantityDialogFragment();
            newFragment.show(ft, "DialogForQuantity");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views, failing on the first one that is missing
        View view = getLayoutInflater().inflate(R.layout.add_price, null, false);
        requireView(view, R.id.boughtat_icon_layout);
        Button deleteButton = requireView(view, R.id.delete);
        requireView(view, R.id.divider1);
        View divider2 = requireView(view, R.id.divider2);
        requireView(view, R.id.divider3);
        requireView(view, R.id.divider4);
        View divider5 = requireView(view, R.id.divider5);
        requireView(view, R.id.divider6);
        requireView(view, R.id.divider7);
        requireView(view, R.id.divider8);
        EditText edtPrice = requireView(view, R.id.edtPrice);
        RelativeLayout llForBoughtAt = requireView(view, R.id.llFor_boughtAt);
        RelativeLayout llForQuantity = requireView(view, R.id.llFor_quantity);
        requireView(view, R.id.old_stuff);
        requireView(view, R.id.price_icon_layout);
        requireView(view, R.id.quantity_icon_layout);
        RelativeLayout rlForExpiration = requireView(view, R.id.rlForExpiration);
        // The layout root itself must be a ScrollView; this cast fails otherwise.
        ScrollView rootView = (ScrollView) view;
        SwitchCompat tgbtnTimeLimitedOffer = requireView(view, R.id.tgbtnTimeLimitedOffer);
        TextView txtBottles = requireView(view, R.id.txtBottles);
        TextView txtBoughtAt = requireView(view, R.id.txtBoughtAt);
        TextView txtCurrency = requireView(view, R.id.txtCurrency);
        TextView txtExpiration = requireView(view, R.id.txtExpiration);
        requireView(view, R.id.txtExpirationTemp);
        requireView(view, R.id.txtPrice);
        TextView txtQuantity = requireView(view, R.id.txtQuantity);
        requireView(view, R.id.txtQuantityTemp);
        TextView txtSelectPlace = requireView(view, R.id.txtSelectPlace);
        View txtTimeLimitedOffer = requireView(view, R.id.txtTimeLimitedOffer);
        binding = new AddPriceBinding(rootView, deleteButton, divider2, divider5, edtPrice, llForBoughtAt,
                llForQuantity, rlForExpiration, tgbtnTimeLimitedOffer, txtBottles, txtBoughtAt, txtCurrency,
                txtExpiration, txtQuantity, txtSelectPlace);
        setContentView(rootView);

        // Opens the soft keyboard with the screen so the price can be typed right away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Runs after binding and before the ScannedAtActivity check, which depends on fromActivity
        // that init sets.
        init();

        //if is from scannedAtActivity remove Bought at
        if (!TextUtils.isEmpty(fromActivity) && "ScannedAtActivity".equalsIgnoreCase(fromActivity)) {
            binding.divider2.setVisibility(View.GONE);
            binding.llFor_boughtAt.setVisibility(View.GONE);
            binding.txtBoughtAt.setVisibility(View.GONE);
            binding.txtSelectPlace.setVisibility(View.GONE);
        }

        txtTimeLimitedOffer.setOnClickListener(this);
        // Toggling the switch counts as an edit, but the expiry date itself is only picked through
        // the expiration row.
        binding.tgbtnTimeLimitedOffer.setOnCheckedChangeListener((buttonView, isChecked) -> setSaveEnabled(true));
        binding.txtCurrency.setOnClickListener(this);
        binding.rlForExpiration.setOnClickListener(this);
        binding.llFor_quantity.setOnClickListener(this);
        binding.llFor_boughtAt.setOnClickListener(this);
        binding.edtPrice.addTextChangedListener(new AddPriceTextWatcher(this));
        binding.deleteButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 6));

        // Displays the currency init chose. An existing price with a nonzero amount overwrites it
        // below.
        binding.txtCurrency.setText(TextUtils.isEmpty(currencyCode) ? getString(R.string.usd) : currencyCode);

        Price price = null;

        if (userVintage != null) {
            price = userVintage.getLocal_price();
        }

        // A price with a zero amount only contributes its place and expiry. Currency, quantity,
        // volume and amount are restored only when the amount is nonzero.
        if (price != null) {
            if (price.getLocal_location() != null) {
                binding.txtSelectPlace.setText(price.getLocal_location().getName());
                locationName = price.getLocal_location().getName();
            }
            if (price.getExpires_at() != null) {
                expiresAt = price.getExpires_at();
                binding.tgbtnTimeLimitedOffer.setChecked(true);
                binding.txtExpiration.setVisibility(View.VISIBLE);

                binding.txtExpiration.setText(DateFormatHelper.formatter.format(price.getExpires_at()));
            }
            // This also sets the field that onPrepareOptionsMenu checks, so a loaded nonzero
            // amount turns the action title into Save.
            amount = price.getAmount();

            if (amount != 0) {
                currencyCode = price.getCurrency().getCurrencyCode();
                localLocationId = price.getLocationId();
                binding.txtCurrency.setText(price.getCurrency().getCurrencyCode());

                binding.txtQuantity.setText(String.valueOf(price.getBottle_quantity()));

                binding.txtBottles.setText(price.getVolume().getName());
                binding.txtBottles.setTag(price.getBottle_type_id());

                try {
                    // The pattern prints at most two decimals with no trailing zeros, and the
                    // English symbols force a '.' separator. For example, 12.5 shows as "12.5" and
                    // 7.0 as "7". A negative amount leaves the field empty.
                    DecimalFormat format = new DecimalFormat("##.##");
                    format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
                    binding.edtPrice.setText(amount > 0 ? format.format(amount) : "");

                } catch (Exception e) {
                    Log.e("AddPriceActivity", "Format exception: " + e);
                }
                hasAmount = true;
                binding.deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            // No stored price: the quantity defaults to 1 and the volume to the row
            // QueryHelper.firstOrdered returns for ascending Id order.
            binding.txtQuantity.setText("1");
            final Volume volume = QueryHelper.firstOrdered(DatabaseHelper.getVolumeDao2().queryBuilder(), " ASC", new Property[]{VolumeDao.Properties.Id}, 1);
            if (volume != null) {
                binding.txtBottles.setText(volume.getName());
                binding.txtBottles.setTag(volume.getId());
            }
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this);

    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) found;
    }

    @Override
    public final Dialog onCreateDialog(final int id) {
        // The picker opens on today's date, not on a previously chosen expiresAt.
        if (id == DEFAULT_DIALOG_ID) {
            final Calendar c = Calendar.getInstance();
            return new DatePickerDialog(this, R.style.DatePickerDialogStyle, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        return null;
    }

    /**
     * Builds the expiry from the current moment with only day, month and year replaced, so the
     * time of day is when the date was picked. The month is zero-based in both the picker and
     * Calendar, so picking March 5 sets MONTH to 2.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener =
            (view, year, month, day) -> {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, day);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.YEAR, year);
                expiresAt = c.getTime();

                setSaveEnabled(true);
                binding.txtExpiration.setText(DateFormatHelper.formatter.format(expiresAt));

            };

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_price, menu);
        addMenuItem = menu.findItem(R.id.action_add);

        //if is from scannedAtActivity rename the button to skip
        if (!TextUtils.isEmpty(fromActivity) && "ScannedAtActivity".equalsIgnoreCase(fromActivity)) {
            setSaveEnabled(true);
            addMenuItem.setTitle(getString(R.string.skip));
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the Back key-down stops the default handling, so only the key-up below
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishing here without setResult gives the caller the default RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add: // save add price action
                String addPriceAction = item.getTitle().toString();

                // add price
                if (getString(R.string.add).equalsIgnoreCase(addPriceAction)
                        || getString(R.string.save).equalsIgnoreCase(addPriceAction)) {
                    // quantity
                    int quantity = 0;
                    try {
                        // Quantity text that is empty or not a number is logged and saved as 0.
                        quantity = Integer.parseInt("" + binding.txtQuantity.getText());
                    } catch (NumberFormatException e) {
                        Log.e("AddPriceActivity", "quantity badly formated", e);
                    }

                    // currency
                    String selectedCurrency = binding.txtCurrency.getText().toString();
                    binding.txtCurrency.setError(null);

                    // amount
                    String amount = binding.edtPrice.getText().toString();
                    binding.edtPrice.setError(null);

                    // currency code
                    String currencyCode = binding.txtCurrency.getText().toString();

                    // bottle volume
                    final Volume volume = binding.txtBottles.getTag() != null ? DatabaseHelper.getVolumeDao2().load(((Long) binding.txtBottles.getTag())) : QueryHelper.firstOrdered(DatabaseHelper.getVolumeDao2().queryBuilder(), " ASC", new Property[]{VolumeDao.Properties.Id}, 1);

                    // if we don't have a bottle volume
                    if (volume == null) {
                        CoreApplication.showToast(R.string.error);
                    } else {

                        // if this is an existing price, update it
                        // If we have a local price, we get it here
                        Price price = null;
                        // With provideData set, no stored price is reused, so a fresh Price is
                        // always filled in.
                        if (userVintage != null && !provideData) {
                            // price will be null if no price is found
                            price = userVintage.getLocal_price();
                        }
                        // ... otherwise we set the entered fields to a new price object
                        if (price == null) {
                            price = new Price();
                        }
                        price.setBottle_quantity(quantity);
                        price.setVolume(volume);
                        price.setCreated_at(new Date());
                        price.setCurrency(Currency.getInstance(selectedCurrency));
                        Place place = null;
                        // The Place entity is only attached when the id still loads a row. The raw
                        // id is stored separately further down.
                        if (localLocationId != null) {
                            place = DatabaseHelper.getPlaceDao().load(localLocationId);
                        }
                        if (place != null) {
                            price.setLocal_location(place);
                        }

                        boolean addedLocal;
                        try {
                            priceValue = Float.parseFloat(amount);
                        } catch (Exception e) {
                            Log.e("AddPriceActivity", "Exception: ", e);
                        }

                        // !(priceValue > 0) rejects zero, negatives and NaN alike, and shows the
                        // error on the price field without saving.
                        if (!(priceValue > 0) || priceValue > 1.2365479E39) {
                            binding.edtPrice.setError(getString(R.string.please_enter_valid_price));
                        } else {
                            price.setAmount(priceValue);

                            // "Required" is treated like an empty currency and blocks saving with
                            // an error on the currency field.
                            if (TextUtils.isEmpty(currencyCode) || "Required".equalsIgnoreCase(currencyCode))
                                binding.txtCurrency.setError(getString(R.string.please_select_currency));
                            else {
                                price.setCurrency(Currency.getInstance(currencyCode));

                                // An expiry is only kept while the time-limited switch is checked.
                                // Otherwise any earlier expiry is cleared.
                                if (binding.tgbtnTimeLimitedOffer.isChecked()) {
                                    price.setExpires_at(expiresAt);
                                } else {
                                    price.setExpires_at(null);
                                }
                                // location
                                price.setLocationId(localLocationId);

                                // user vintage
                                addedLocal = userVintage == null;
                                // A new user vintage is only built outside provideData mode, and
                                // it always needs a label. If none was passed,
                                // NetworkUtils.createLabelScan builds one from the vintage, which
                                // init guarantees is present in that case.
                                if (userVintage == null && !provideData) {
                                    userVintage = new UserVintage();
                                    userVintage.setUser_id(CoreApplication.getUserId());
                                    if (labelScan != null) {
                                        userVintage.setLocal_label_id(labelScan.getLocal_id());
                                    } else {
                                        // Without a label scan, one is created for the vintage
                                        LabelScan tmpLabel = NetworkUtils.createLabelScan(vintage);
                                        userVintage.setLocal_label_id(tmpLabel.getLocal_id());
                                    }


                                    // if there is a vintage, we store the vintage id on the user vintage
                                    if (vintage != null) {
                                        userVintage.setVintage_id(vintage.getId());
                                        userVintage.setLocal_vintage(vintage);

                                        // in case there is a wishlisted at, take it over from the existing user vintage, in case there is one
                                        final QueryBuilder userVintageBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                        userVintageBuilder.where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});

                                        if (userVintageBuilder.count() > 0) {
                                            userVintageBuilder.limit(1);
                                            userVintage.setWishlisted_at(((UserVintage) userVintageBuilder.unique()).getWishlisted_at());
                                        }

                                        // in case there are cellarings, take over the last cellar count from an exiting user vintage, in case there is one
                                        final QueryBuilder cellarVintageBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                        // Takes the cellar count from the row
                                        // QueryHelper.firstOrdered returns among this user's rows
                                        // for the vintage with Cellar_count above zero, ordered
                                        // descending.
                                        cellarVintageBuilder.where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Cellar_count.gt(0)});
                                        UserVintage latest = (UserVintage) QueryHelper.firstOrdered(cellarVintageBuilder, " DESC", new Property[]{UserVintageDao.Properties.Cellar_count}, 1);
                                        if (latest != null) {
                                            userVintage.setCellar_count(latest.getCellar_count());
                                        }
                                    }

                                    userVintage.setCreated_at(new Date());
                                    // The user vintage is written before the price is saved so it
                                    // has its local id when the price id is linked to it below.
                                    DatabaseHelper.getUserVintageDao2().insertOrReplace(userVintage);
                                }

                                // if the price is already created, we update it, otherwise we add it.
                                if (price.getId() != null) {
                                    price.update();
                                } else {
                                    DatabaseHelper.getDaoSession().getPriceDao().insert(price);

                                    // In provideData mode the caller only wants the new price id,
                                    // so the activity returns here before touching any user
                                    // vintage.
                                    if (provideData) {
                                        Intent intent = new Intent();
                                        intent.putExtra("price_id", price.getId());
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                        return true; // If this activity is just used for providing data, we will return at this point
                                    }

                                    // Only a newly inserted price needs linking. An updated price
                                    // is already the one the user vintage points to.
                                    userVintage.setPrice_id(price.getId());
                                }
                                try {
                                    // A failed update is logged and reported but does not stop the
                                    // save flow.
                                    userVintage.update();
                                } catch (Exception e) {
                                    Log.e("AddPriceActivity", "Exception: " + e);
                                    ErrorReporter.getInstance().report(e);
                                }

                                // Other screens learn the local vintage changed through EventBus
                                // before the background work is queued.
                                EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
                                // Only a user vintage created here without a vintage id, that is
                                // one made from a label scan alone, gets the label edit job.
                                if (addedLocal && userVintage.getVintage_id() == null) {
                                    jobManager.addJobInBackground(new EditLabelTask(userVintage, addedLocal, true));
                                }

                                AddPriceWorker.enqueue(this, userVintage);

                                final String cur = selectedCurrency;
                                // Stored so the next init starts with the currency used in this
                                // save.
                                preferences.edit().putString("last saved currency", cur).apply();

                                Intent returnIntent = new Intent();
                                // The local id is only returned when this save created the user
                                // vintage. The price id is always returned.
                                if (addedLocal) {
                                    returnIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                                }
                                returnIntent.putExtra("price_id", price.getId());
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }
                        }
                    }
                } else if (getString(R.string.skip).equalsIgnoreCase(addPriceAction)) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("price_skipped", true);
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                }

                return true;
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // set/reset the chosen location
        if (!TextUtils.isEmpty(locationName)) {
            binding.txtSelectPlace.setText(locationName);
        } else {
            binding.txtSelectPlace.setText("");
        }

        if (!TextUtils.isEmpty(binding.edtPrice.getText().toString())) {
            binding.edtPrice.setSelection(binding.edtPrice.getText().toString().length());
        }
    }

    @Override
    public final void onPause() {
        // Hides the keyboard before pausing; onCreate forces it visible while the screen is shown.
        DateFormatHelper.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (amount != 0) {
            addMenuItem.setTitle(R.string.save);
        }
        setSaveEnabled(saveEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

}
