/*
 * Concrete application that, after the inherited startup, gives the tracking manager the user ID
 * and registers on EventBus. The subscribers forward TrackingEvent posts to the tracking manager
 * and turn SearchRunnable posts into background photo upload jobs. onCreate also resets a campaign
 * preference, rebuilds the rating reminder and sets up the app locale. Analytics calls all end in
 * trackEventWithRevenue, which copies the given tokens plus the user ID and country into one
 * Adjust event. The preferences, eventHandler and dataUpdater fields are read directly by onCreate
 * and the subscribers, so they must be set before onCreate runs.
 */
package com.soltator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.analytics.AnalyticsAction;
import app.analytics.AuthToken;
import app.database.DatabaseHelper;
import events.SearchRunnable;
import events.TrackingEvent;
import app.jobs.PhotoUploadJob;
import app.campaign.MarketSettingsManager;
import app.settings.RatingReminderManager;
import tracking.TrackingManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.birbit.android.jobqueue.JobManager;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import locale.LocaleActivityCallbacks;
import locale.LocaleComponentCallbacks;
import locale.LocaleProvider;
import locale.LocaleStore;
import locale.LocaleUpdater;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends Hilt_MyApplication {

    public SharedPreferences preferences;

    public JobManager eventHandler;

    public TrackingManager dataUpdater;

    @Override
    public final boolean isDealsEnabled() {
        // loadMarketSettings must return a non-null object here; deals count as enabled when
        // either flag is set.
        MarketSettings marketSettings = MarketSettingsManager.loadMarketSettings();
        return marketSettings.getHas_vc() || marketSettings.getHas_deals();
    }

    @Override
    public final void trackEventWithRevenue(AnalyticsAction event, Double amount, String currency, AuthToken... additionalParameters) {

        AdjustEvent adjustEvent;

        adjustEvent = new AdjustEvent(event.actionName);

        // Stays null if "pref_key_country" was never set, and the country token is still added.
        String selectedCountry = preferences.getString("pref_key_country", null);
        AuthToken adjustLocationToken = new AuthToken("Country", true,
                selectedCountry);

        AuthToken userIdToken = new AuthToken("User ID", true, String.valueOf(CoreApplication.getUserId()));

        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // add calls below would throw on it.
        List<AuthToken> allTokens = new ArrayList<AuthToken>(Arrays.asList(additionalParameters));

        allTokens.add(userIdToken);

        allTokens.add(adjustLocationToken);

        for (AuthToken token : allTokens) {
            if (token.isSecure()) {
                adjustEvent.addPartnerParameter(token.getToken(), token.getTokenType());
            }
            if (token.isActive()) {
                adjustEvent.addCallbackParameter(token.getToken(), token.getTokenType());
            }
        }
        if (amount != null && currency != null) {
            adjustEvent.setRevenue(amount, currency);
        }
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public final void trackEvent(AnalyticsAction event, AuthToken... additionalParameters) {
        // Plain events go through the revenue path with no amount or currency, so no revenue is
        // ever set for them.
        trackEventWithRevenue(event, null, null, additionalParameters);
    }

    @Override
    public final void onCreate() {
        // This runs the injection and the base startup, including setting instance and applying
        // dark mode, before anything below uses them.
        super.onCreate();

        String brand = Build.BRAND;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String osVersion = Build.VERSION.RELEASE;

        // getUserId gives 0 when nobody is signed in, and that 0 is passed on as it is.
        dataUpdater.setUserId(getUserId());

        registerActivityLifecycleCallbacks(new AppActivityCallbacks());

        // Registering here lets the two @Subscribe methods below receive events for as long as the
        // process lives.
        EventBus.getDefault().register(this);

        // Setting up merch campaign flurp status default.
        this.preferences.edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 0).apply();

        // Rating reminder manager registration
        {
            SharedPreferences sharedPreferences = this.preferences;

            // A reminder manager left from an earlier run is detached from EventBus and from
            // preference changes before the static instance is replaced, so only the new one
            // listens.
            if (RatingReminderManager.instance != null) {
                EventBus.getDefault().unregister(RatingReminderManager.instance);
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(RatingReminderManager.instance);
            }

            RatingReminderManager.instance = new RatingReminderManager(this, sharedPreferences);
        }

        // Set up the app locale handling, only once.
        Locale currentLocale = Locale.getDefault();

        LocaleStore localeStore = new LocaleStore(this, currentLocale);
        // LocaleProvider.instance is assigned only at the end of this block, so running this block
        // a second time in the same process throws here.
        if (LocaleProvider.instance != null) {
            throw new IllegalStateException("Already initialized");
        }
        LocaleProvider localeProvider = new LocaleProvider(localeStore, new LocaleUpdater());

        registerActivityLifecycleCallbacks(new LocaleActivityCallbacks(localeProvider));
        registerComponentCallbacks(new LocaleComponentCallbacks(localeProvider, this));

        // Uses the system locale when the store follows it, and otherwise the locale saved in the
        // store.
        Locale defaultLocale = localeStore.isFollowingSystemLocale() ? localeProvider.systemLocale : localeStore.getLocale();

        localeStore.persistLocale(defaultLocale);
        LocaleUpdater.update(this, defaultLocale);
        Context applicationContext = getApplicationContext();
        // Both this object and the application context are updated; the second update is skipped
        // when getApplicationContext returns this very object.
        if (applicationContext != this) {
            LocaleUpdater.update(applicationContext, defaultLocale);
        }
        // Set before the getInstance calls below, which read the provider through this field.
        LocaleProvider.instance = localeProvider;

        // With no stored "localeCode", as on a first launch, the current code is saved and the app
        // is switched to follow the system locale.
        if (!preferences.contains("localeCode")) {
            // Store the current locale code, using "en" for any English locale.
            String locale = LocaleProvider.getInstance().getLocale().toString();
            // For example, "en_US" is stored as "en", while "fr_FR" is stored unchanged.
            locale = locale.startsWith("en_") ? "en" : locale;
            preferences.edit().putString("localeCode", locale).apply();

            LocaleProvider localeManager = LocaleProvider.getInstance();
            // Repeats the apply sequence used above, but forces system-following and uses the
            // system locale for both contexts.
            localeManager.store.setFollowSystemLocale(true);
            Locale systemLocale = localeManager.systemLocale;
            localeManager.store.persistLocale(systemLocale);
            LocaleUpdater.update(this, systemLocale);
            Context appContext = getApplicationContext();
            if (appContext != this) {
                LocaleUpdater.update(appContext, systemLocale);
            }
        } else {
            // The provider's code is compared below with the stored code after it has passed
            // through j_2.D.
            String localeCode = LocaleProvider.getCode();
            String localeFromPrefs = androidx.appcompat.widget.j_2.D(preferences.getString("localeCode", ""));

            // Check same application locale as device..
            if (!localeFromPrefs.equals(localeCode)) {
                // Without a logged-in user use the device locale, otherwise the stored one.
                localeCode = getUserId() <= 0 ? localeCode : localeFromPrefs;
            }

            // Only two-letter codes such as "sv" are written back; for longer codes such as
            // "pt_BR" the stored value is kept and used below instead.
            if (localeCode.length() == 2) {
                preferences.edit().putString("localeCode", localeCode).apply();
            }

            String currentCode = localeCode.length() != 2 ? preferences.getString("localeCode", "") : localeCode;

            // A code with one underscore, such as "pt_BR", is applied as language "pt" and country
            // "BR"; a bare code such as "sv" gives one part and is applied with a null country.
            String[] split = currentCode.split("_");

            if (split.length == 2) {
                LocaleProvider.applyLocale(LocaleProvider.getInstance(), this, split[0], split[1], 8);
            }
            else {
                LocaleProvider.applyLocale(LocaleProvider.getInstance(), this, split[0], null, 12);
            }
        }
    }

    @Subscribe
    public void onEvent(TrackingEvent event) {
        dataUpdater.track(event.value, event.key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchRunnable event) {
        eventHandler.addJobInBackground(new PhotoUploadJob(event.photoId, event.vintageId, event.filePath, event.uploadType));
    }

    @Override
    public final void trackAddToCart(Long vintage_id, int quantity, Long marketPriceID) {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintage_id);
        String wineStyleID = null;
        String currency = null;
        String price = null;
        String revenue = null;

        if ((vintage != null) && (vintage.getLocal_wine() != null)) {
            // When there is no vintage or no local wine this stays null, and String.valueOf then
            // sends the text "null".
            wineStyleID = String.valueOf(vintage.getLocal_wine().getStyle_id());
        }

        org.greenrobot.greendao.query.QueryBuilder<PriceAvailability> queryBuilder = DatabaseHelper.getPriceAvailabilityDao2().queryBuilder();
        queryBuilder.where(PriceAvailabilityDao.Properties.Market_price_id.eq(marketPriceID));
        List<PriceAvailability> priceAvailabilities = queryBuilder.list();
        // Only the first matching price row is used; revenue is the amount times the quantity, so
        // an amount of 10 with a quantity of 3 gives 30.
        if (!priceAvailabilities.isEmpty()) {
            PriceAvailability pa = priceAvailabilities.get(0);
            if (pa.getMarketPrice() != null) {
                price = String.valueOf(pa.getMarketPrice().getAmount());
                revenue = String.valueOf(pa.getMarketPrice().getAmount() * quantity);
            }
            // Currency is set whenever a row exists, even when that row has no market price.
            currency = String.valueOf(pa.getCurrency());
        }

        // Price, currency and revenue are sent only as tokens: amount and currency are passed as
        // null, so no Adjust revenue is attached.
        trackEventWithRevenue(AnalyticsAction.ADD_TO_CART, null, null,
                new AuthToken("Vintage ID", true, String.valueOf(vintage_id)),
                new AuthToken("Wine Style ID", true, String.valueOf(wineStyleID)),
                new AuthToken("Quantity", true, String.valueOf(quantity)),
                new AuthToken("Price", false, price),
                new AuthToken("Currency", true, currency),
                new AuthToken("Revenue", true, revenue),
                new AuthToken("fb_content_type", true , "product"));
    }

}
