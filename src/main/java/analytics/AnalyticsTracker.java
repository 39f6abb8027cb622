/*
 * Sends analytics events and user properties to Mixpanel and to Firebase Analytics, the latter
 * through RemoteConfigManager2. The constructor must run first, since it sets the shared delegate
 * and obtains the Mixpanel instance; every later Mixpanel call is skipped while that instance is
 * null. trackEvent merges device context, the shared EventTracker.counters and the caller's
 * name/value pairs into one payload. setTrackingUserData gathers counts from the local database,
 * preferences and at most one purchase-order request, then pushes them as user properties. When
 * pref_is_tracking_enabled is set, both methods also append to the static TrackingAdapter.events
 * list, locking on TrackingAdapter.class, and the in-app tracking screen shows that list.
 */
package analytics;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Response;

import dagger.hilt.EntryPoints;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.ui.platform.h2_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.util.MPLog;
import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.PurchaseOrder;
import app.campaign.OrderUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import helpers.NotificationUtils;
import app.campaign2.PrefsHelper;
import app.campaign2.UserVintageUtils;
import app.campaign2.RemoteConfigManager2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reporting.ErrorReporter;

import app.net.interceptors.SessionManager;
import app.tracking.Tracker;
import di.AppComponent;

import app.analytics.EventTracker;

import queries.QueryHelper;
import locale.LocaleProvider;

import app.database.DatabaseHelper;

import account.DeviceIdProvider;

/**
 * Implementation of the base class EventTracker
 */

public final class AnalyticsTracker extends EventTracker implements Tracker {

    /**
     * Assigns the helper both to this instance and to the EventTracker singleton, so code going
     * through either sees the same delegate. If MixpanelAPI.getInstance throws, the failure is
     * logged and reported and mixpanel stays null, which every Mixpanel call below checks first.
     */
    public AnalyticsTracker(final Context context, final PrefsHelper DelegateHelper){
        delegate=DelegateHelper;
        EventTracker.getInstance().delegate = DelegateHelper;
        MPLog.setLevel(MPLog.ERROR);
        try{
             mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true);}
       catch (Exception e) {
            Log.e("b", "Exception: "+e);
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Sends only a Firebase view_item event whose item_category is the given string; nothing goes
     * to Mixpanel or to the debug list.
     */
    @Override
    public synchronized void trackViewItem(final String category){

        //Google Analytics
        Bundle params=new Bundle();
        params.putString("item_category",category);
        RemoteConfigManager2.getInstance().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Parameter names matching one of these labels, ignoring case, are stored by trackEvent as
     * JSON arrays rather than plain strings, so their values must be JSON array text such as
     * ["red","white"].
     */
    public enum SectionType2{
        HIGHLIGHTS("Highlights"),
        FILTERS("Filters");
        public final String label;

        SectionType2(final String String) {
            label = String;
        }
    }

    /**
     * Records the sign-in twice: as SIGN_IN_SUCCESS through the singleton's trackEvent with Method
     * set to the method label, and as Firebase's standard login event with a method parameter.
     */
    @Override
    public void trackSignInSuccess(SignInMethod method) {
        final EventTracker localTracker= EventTracker.getInstance();
        localTracker.trackEvent(EventName.SIGN_IN_SUCCESS, "Method", method.label);

        //Google Analytics
        Bundle params=new Bundle();
        params.putString("method",method.label);
        RemoteConfigManager2.getInstance().logEvent(FirebaseAnalytics.Event.LOGIN,params);
    }

    /**
     * Same pattern as trackSignInSuccess, using SIGN_UP_SUCCESS and Firebase's sign_up event.
     */
    @Override
    public void trackSignUpSuccess(SignInMethod method) {
        final EventTracker localTracker= EventTracker.getInstance();
        localTracker.trackEvent(EventName.SIGN_UP_SUCCESS, "Method", method.label);

        //Google Analytics
        final Bundle params=new Bundle();
        params.putString("method",method.label);
        RemoteConfigManager2.getInstance().logEvent(FirebaseAnalytics.Event.SIGN_UP,params);
    }

    /**
     * args are read as alternating name/value pairs, each turned into text with + "" so null
     * becomes "null"; a trailing unpaired name is ignored. The Firebase bundle carries only these
     * pairs, while the Mixpanel JSON also carries device context and counters. Example:
     * trackEvent(X, "Source", "Home", "Filters", "[1,2]") gives the bundle Source=Home and
     * Filters=[1,2] as strings, and the JSON Source "Home" plus Filters as a two-element array.
     */
    @Override
    public void trackEvent(EventName eventType, Serializable... args)
    {
        // A null event is logged and dropped before anything is sent.
        if (eventType == null) {
            Log.w("b", "No event provided!");
            return;
        }
        final Bundle params=new Bundle();
        final JSONObject jsonObject=new JSONObject();

        // Context fields are put first, so counters and then caller pairs with the same key
        // replace them, since a later put on a JSONObject overwrites the earlier value.
        try {
        jsonObject.put("Country app", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""));
        jsonObject.put("State app", CoreApplication.instance.getWineListPreferences().getString("pref_key_state", ""));
        jsonObject.put("Push notifications enabled", String.valueOf(NotificationUtils.areNotificationsEnabled(CoreApplication.instance)));
        // True only when fine location is granted; coarse location alone reports false.
        jsonObject.put("Geolocation tracking enabled", String.valueOf(CoreApplication.instance.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copies every shared counter into the JSON through JsonPutter, so counter keys and values
        // must be Strings.
        EventTracker.counters.forEach(new JsonPutter(jsonObject));

        if(args!=null) {
            for (int index = 0; index < args.length; index += 2) {
                try {
                    if (index + 1 < args.length) {
                        final String param = args[index] + "";
                        final String paramValue = args[index + 1] + "";

                        params.putString(param, paramValue);
                        final Enum[] arrayOfEnums = SectionType2.class.getEnumConstants();
                        // Case-insensitive match of the name against the SectionType2 labels
                        // Highlights and Filters.
                        final boolean isSectionType = Arrays.stream(arrayOfEnums).anyMatch(t -> ((SectionType2) t).label.equalsIgnoreCase(param));
                        if (isSectionType)
                            jsonObject.put(param, new JSONArray(paramValue));
                        else
                            jsonObject.put(param, paramValue);
                    }
                } catch (Exception e) {
                    // A failed pair, such as a section value that isn't valid JSON array text, is
                    // logged and skipped; its bundle entry was already added before the failure,
                    // so only the JSON loses it.
                    Log.e("b", "Exception : ", e);
                }
            }
        }
        // The debug copy is flattened from the final JSON into alternating key/value entries, so
        // it shows context, counters and caller pairs together.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("pref_is_tracking_enabled", false)) {
            final List<Serializable>args2=new ArrayList<>(Collections.emptyList());
            final Iterator<String> it=jsonObject.keys();
            while (it.hasNext()) { 
                String key = it.next();
                args2.add(key);
                try{
                args2.add(jsonObject.getString(key));
                }
                catch(JSONException e)
                {
                    //Not a string
                }
            }    
            // Locked on the class because the static list is shared with TrackingAdapter and
            // TrackingFilter.
            synchronized (TrackingAdapter.class) {
                TrackingAdapter.events.add(new TrackingAdapter.TrackedEvent(eventType, args2.toArray(new Serializable[0])));
            }
        }

        // Firebase gets the event label as its event name; Mixpanel gets the same label with the
        // full JSON, but only when an instance was obtained.
        RemoteConfigManager2.getInstance().logEvent(eventType.label, params);
        String senderString=eventType.label;
        if (mixpanel!=null)
            mixpanel.track(senderString,jsonObject);
    }

    /**
     * Sends a Firebase event named by the caller, tagged with item_category Main KPIs, the given
     * label and a fixed value of 1, so each call counts as one occurrence.
     */
    @Override
    public synchronized void trackKpiEvent(final String eventName,final String label){
        Bundle params=new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,"Main KPIs");
        params.putString("label",label);
        params.putLong("value",1l);

        RemoteConfigManager2.getInstance().logEvent(eventName, params);
    }

    /**
     * Ids of zero or below are ignored. The Mixpanel distinct id is set first; the People profile
     * is bound to the same id only when the user hasn't opted out of tracking.
     */
    @Override
    public void identify(long _id) {

        if (mixpanel == null || _id <= 0) {
            return;
        }

        mixpanel.identify(Long.toString(_id), true);
        final String distinctId = Long.toString(_id);
        if (mixpanel.hasOptedOutTracking()) {
            return;
        }
        if (distinctId == null) {
            MPLog.e("MixpanelAPI.API", "Can't identify with null distinct_id.");
            return;
        }
        // Stores the people distinct id and queues the identity update message
        mixpanel.getPeople().identify(distinctId);
    }

    /**
     * Links the user id to the current Mixpanel distinct id by sending a $create_alias event
     * carrying alias and original. Nothing is sent for ids of zero or below or when the user opted
     * out of tracking.
     */
    @Override
    public void createAlias(long _userId) {

        if (mixpanel == null || _userId <= 0) {
            return;
        }

        final String alias = Long.toString(_userId);
        if (mixpanel.hasOptedOutTracking()) {
            return;
        }
        final String original = mixpanel.getDistinctId();
        // An id equal to the current distinct id is not aliased to itself; a warning is logged
        // instead.
        if (alias.equals(original)) {
            MPLog.w("MixpanelAPI.API",
                    "Attempted to alias identical distinct_ids " + alias + ". Alias message will not be sent.");
            return;
        }
        try {
            JSONObject aliasJson = new JSONObject();
            aliasJson.put("alias", alias);
            aliasJson.put("original", original);
            mixpanel.track("$create_alias", aliasJson);
        } catch (JSONException e) {
            MPLog.e("MixpanelAPI.API", "Failed to alias", e);
        }
        // Flushes so the alias message is sent at once rather than waiting in the Mixpanel queue.
        mixpanel.flush();
    }

    /**
     * Adds value to the People property named by reason; does nothing without a Mixpanel instance.
     */
    @Override
    public void trackPeopleValue(double value, String reason) {

        if (mixpanel==null) {
            return;
        }

        mixpanel.getPeople().increment(reason,value);
    }

    /**
     * Clears the Mixpanel identity and stored state; does nothing without an instance.
     */
    @Override
    public void reset() {

        if (mixpanel==null) {
            return;
        }

        mixpanel.reset();
    }

    /**
     * Builds the user profile pushed to analytics. Local counters go to setUserProperty and to
     * Firebase, plus-membership data is added only for a positive user id, and Firebase also
     * receives the user id, email and country. The call may wait on a network request, see below.
     */
    @Override
    public void setTrackingUserData(final SharedPreferences prefs, final Context context, final long _userId) {

        // Country falls back to us when unset; it is used both for the Firebase property and for
        // resolving the state code.
        final String country = prefs.getString("pref_key_country", "us");

        Integer days = null;

        // Selects the current user's vintages that have a linked label scan and takes the one with
        // the highest id as the latest scan.
        QueryBuilder<UserVintage> builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        builder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class).where(LabelScanDao.Properties.Id.isNotNull());
        builder.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id));

        UserVintage latestVintage = QueryHelper.firstOrdered(builder, " DESC",
                new Property[]{UserVintageDao.Properties.Id}, 1);

        // days stays null when there is no scanned vintage or it has no creation time, and is then
        // reported as the text null.
        if ((latestVintage != null) && (latestVintage.getCreated_at() != null))
            days = h2_2.y(latestVintage.getCreated_at(),new Date(), TimeUnit.DAYS);

        final User signedInUser = DeviceIdProvider.getCurrentUser();
        // Zero when nobody is signed in or the count is unknown.
        final int PurchaseOrderCount = (signedInUser != null) && (signedInUser.getPurchase_order_count() != null) ? signedInUser.getPurchase_order_count() : 0;

        final boolean lastOrderCallSuccessful = prefs.getBoolean("LAST_ORDER_CALL_SUCCESSFUL", false);
        final long lastOrderCreatedAtInMillis = prefs.getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", -1L);
        Long lastOrderDays = null;
        // The purchase-order request runs only for a positive user id while no request has yet
        // succeeded and no last-order time is stored (-1 marks unset); otherwise the days since
        // last order come from preferences alone.
        if ((_userId > 0) && !lastOrderCallSuccessful && (lastOrderCreatedAtInMillis == -1L)) {
            try {
                ErrorReporter.getInstance().addBreadcrumb("setTrackingUserData");
                SessionManager.getInstance();
                // execute() runs the Retrofit call synchronously, so the calling thread waits for
                // the response; any failure lands in the outer catch and leaves lastOrderDays
                // null.
                Response purchaseOrderResponse = SessionManager.getRestService().getPurchaseOrders(_userId,0, 1).execute();

                if (purchaseOrderResponse.isSuccessful()) {

                    // Marked successful even when no orders come back, so later calls skip the
                    // request and read the stored value.
                    prefs.edit().putBoolean("LAST_ORDER_CALL_SUCCESSFUL", true).apply();

                    try {
                        // The first returned order is saved, then the day count is read back from
                        // preferences.
                        ArrayList<PurchaseOrder> orders = (ArrayList<PurchaseOrder>) purchaseOrderResponse.body();
                        if ((orders != null) && (!orders.isEmpty())) {

                            OrderUtils.saveLastOrder(orders.get(0));
                            lastOrderDays = OrderUtils.getDaysSinceLastOrder(prefs);
                        }
                    } catch (Exception ex) {
                        Log.e("b", "Exception", ex);
                    }
                }
            } catch (Exception ex) {
                Log.e("b", "Exception", ex);
            }
        } else {
            lastOrderDays = OrderUtils.getDaysSinceLastOrder(prefs);
        }

        int nVintages = UserVintageUtils.countByUserId(CoreApplication.getUserId());
        int nRatings = UserVintageQueries.countUserReviews();
        int nWishlisted = UserVintageQueries.countWishlisted();
        int nCellaredWines = UserVintageQueries.getCellarCounts(DatabaseHelper.getInstance().daoSession, CoreApplication.getUserId())[1];
        int nTotalWinePrefs = (int)DatabaseHelper.getUserWinePreferenceDao2().count();
        // Every value is stored as text, so missing numbers become the string null;
        // median_bottle_price is always null.
        final Map<String,String> localCounters=new HashMap<>(12);
        localCounters.put("days_since_last_scan",String.valueOf(days));
        localCounters.put("number_of_orders",String.valueOf(PurchaseOrderCount));
        localCounters.put("median_bottle_price","null");
        localCounters.put("number_of_vintages",String.valueOf(nVintages));
        localCounters.put("number_of_ratings",String.valueOf(nRatings));
        localCounters.put("number_of_wish_wines",String.valueOf(nWishlisted));
        localCounters.put("number_of_cellared_wines",String.valueOf(nCellaredWines));
        localCounters.put("number_of_wine_prefs",String.valueOf(nTotalWinePrefs));
        try {
            final DatabaseHelper daoMaster = EntryPoints.get(context.getApplicationContext(),AppComponent.class).getDatabaseHelper();
            long cacheSize=0;
            File cacheFile =new File(context.getCacheDir(), "api_cache");
            // Sums the sizes of files directly inside api_cache. If that directory is absent,
            // listFiles returns null, requireNonNull throws, and the empty catch below drops both
            // cache and database size.
            for (File f : Objects.requireNonNull(cacheFile.listFiles())) {
                cacheSize += f.length();
            }
            localCounters.put("cache_directory_size", String.valueOf(cacheSize));
            int databaseSize;

            // SQLite page count times page size gives the database size in bytes, e.g. 2500 pages
            // of 4096 bytes is 10,240,000.
            Cursor cursor= DatabaseHelper.rawQuery("SELECT page_count * page_size as size FROM pragma_page_count(), pragma_page_size()", null);
            cursor.moveToFirst();
            databaseSize=cursor.getInt(0);
            cursor.close();
            localCounters.put("database_size", String.valueOf(databaseSize));
        }
        catch (Exception ignoreException)
        {
        }

        localCounters.put("app language", LocaleProvider.getInstance().getLanguage());

        localCounters.put("days_since_last_order", lastOrderDays != null ? String.valueOf(lastOrderDays) : "null");
        localCounters.put("Push notifications enabled", String.valueOf(NotificationUtils.areNotificationsEnabled(CoreApplication.instance)));
        localCounters.put("Geolocation tracking enabled", String.valueOf(CoreApplication.instance.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED));
        // System dark-theme flag, taken from the night bits of uiMode.
        String mode=String.valueOf((CoreApplication.instance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        localCounters.put("dark mode enabled", mode);
        // The app's own night mode overrides the system value unless it is -1, follow system: NO
        // gives false, YES gives true, any other setting gives none. Example: a dark system with
        // MODE_NIGHT_NO reports dark mode enabled true and app dark mode enabled false.
        int appMode=AppCompatDelegate.getDefaultNightMode();
        if (-1 != appMode)
        {
            if (AppCompatDelegate.MODE_NIGHT_NO == appMode)
                mode= String.valueOf(false);
            else if (AppCompatDelegate.MODE_NIGHT_YES == appMode)
                mode= String.valueOf(true);
            else
                mode= "none";
        }
        localCounters.put("app dark mode enabled",mode);
        // The state property is added only when a state code resolves for the stored state and
        // country.
        String state = Address.getStateCode(prefs.getString("pref_key_state", null), country, CoreApplication.instance.getResources());
        if (!TextUtils.isEmpty(state))
            localCounters.put("soltator_app_state", state);

        // HashMap iteration order is unspecified, so properties are sent in no fixed order.
        for (Map.Entry<String, String> entry : localCounters.entrySet()) {            
            setUserProperty(entry.getKey(), entry.getValue());
        }

        // Plus-membership properties are sent only for a positive user id, and only through
        // setUserProperty, not to Firebase below.
        if (_userId > 0)
        {

            PlusSubscription subscription = null;

            try {
                // A missing preference makes Gson return null and a parse error is swallowed;
                // either way the date properties are left out.
                subscription = new GsonBuilder().create()
                        .fromJson(prefs.getString("soltator_plus_subscription_plan", null), PlusSubscription.class);
            } catch (Exception ex) {
                String messsage=ex.getMessage();
            }

            final Map<String,String> map2=new HashMap<>();

            if (subscription != null) {
                if (subscription.getActivatedAt() != null)
                    map2.put("soltator_plus_registration_date", subscription.getActivatedAt().toString());
                if (subscription.getCancelledAt() != null)
                    map2.put("soltator_plus_deregistration_date", subscription.getCancelledAt().toString());
            }

            boolean isPlusMember = prefs.getBoolean("soltator_plus_subscriber_status", false);
            // soltator_plus_member is always sent for a signed-in user, defaulting to false.
            map2.put("soltator_plus_member", isPlusMember + "");
            for (Map.Entry<String, String> entry : map2.entrySet()) {
                setUserProperty(entry.getKey(), entry.getValue());
            }
            // Also stores the membership flag through the shared delegate when one is set.
            if (delegate!=null)
                delegate.putValue(isPlusMember, "soltator_plus_member");

        }

        RemoteConfigManager2 remoteConfig=RemoteConfigManager2.getInstance();
        String email = prefs.getString("prefs_email", "");

        //Google Analytics
        if (remoteConfig.analytics!=null) {
            // Firebase receives the user id as text even when it is zero or negative, plus email,
            // country and every local counter.
            remoteConfig.analytics.setUserId(String.valueOf(_userId));

            remoteConfig.analytics.setUserProperty("soltator_user_id", String.valueOf(_userId));
            remoteConfig.analytics.setUserProperty("soltator_email", email);
            remoteConfig.analytics.setUserProperty("soltator_app_country", country);
            for (Map.Entry<String, String> entry : localCounters.entrySet()) {
                remoteConfig.analytics.setUserProperty(entry.getKey(), entry.getValue());
            }
        }

        // With debug tracking on, all local counters are joined into one block of key: value lines
        // and logged as a single FIREBASE_USER_PROPERTIES entry.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("pref_is_tracking_enabled",false)) {
            StringBuilder builder2=new StringBuilder();
            for (final Map.Entry<String, String> entry : localCounters.entrySet()) {
                builder2.append(entry.getKey());
                builder2.append(": ");
                builder2.append(entry.getValue());
                builder2.append("\n");
            }
            synchronized (TrackingAdapter.class) {
                TrackingAdapter.events.add(new TrackingAdapter.TrackedEvent(EventName.FIREBASE_USER_PROPERTIES,new String[]{builder2.toString()}));
            }
        }

    }

    /**
     * Forwards to both base-class setters; setProperty takes the value first and the key second.
     */
    @Override
    public void setUserProperty(final String key, final String value) {
        
        trackProperty(key,value);
        setProperty(value,key);
    }

    /**
     * Maps stored method ids 1, 2 and 3 to EMAIL, FACEBOOK and GOOGLE; any other id, including 0
     * or a negative one, is recorded as NONE.
     */
    @Override
    public void trackSignInMethodId(final int id){
        switch (id) {
            case 1:
                trackSignInMethod(EventTracker.SignInMethod.EMAIL);
                break;
            case 2:
                trackSignInMethod(EventTracker.SignInMethod.FACEBOOK);
                break;
            case 3:
                trackSignInMethod(EventTracker.SignInMethod.GOOGLE);
                break;
            default:
                trackSignInMethod(EventTracker.SignInMethod.NONE);
                break;
        }
    }
}
