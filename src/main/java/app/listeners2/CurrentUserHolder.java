/*
 * Abstract base activity that gives its subclasses the notification badge, a floating action menu
 * that starts camera capture, the main options menu and its navigation and account actions,
 * sharing by Twitter, SMS and email, and the Facebook login hand-off. The lifecycle sets things up
 * in order: onCreate initialises the Facebook helper and the preference listener, onStart
 * registers with the default EventBus and wires the action menu, onResume refreshes badges, and
 * onStop unregisters. Camera capture goes through startCameraCapture, which a launch flag guards
 * until the next onResume. A missing camera permission is requested with code 1, and
 * onRequestPermissionsResult continues from there. Price, snackbar and census events from the bus
 * are handled on the main thread.
 */
package app.listeners2;
import androidx.core.app.ActivityCompat;

import analytics.Analytics;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.campaign2.BadgeHelper;
import app.campaign2.CensusManager;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.DialogHelper;
import app.campaign2.FacebookLoginHelper;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.SmartOrderManager;
import app.campaign2.VintageFlowHelper;
import app.net.interceptors.SessionManager;
import app.vintage.model.OrderHistoryView;
import camera.CameraMode;
import com.facebook.login.LoginManager;
import com.soltator.CoreApplication;
import com.soltator.EventOccurrenceTracker;
import com.soltator.LanguageUtils;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.CaptureCameraActivity_Land;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.NotificationsActivity;
import com.soltator.activities.OverrideTweaksActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.activities.ShareToTwitterActivity;
import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SmartOrderChangeValuesActivity;
import com.soltator.activities.SmartOrderTrackingActivity;
import com.soltator.activities.SmartOrderWeightActivity;
import com.soltator.activities.TrackingOverviewActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.TellAFriendDialogFragment;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.SettingsActivity;
import com.soltator.views.BottomNavigationBehavior;
import com.soltator.views.FloatingActionMenu;

import events.BaseEvent;
import events.CensusEvent;
import events.SnackbarEvent;
import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

import navigation.FriendProfileNavigator;
import offers.PriceTappedEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import support.salesforce.SalesforceSupport;
import support.salesforce.SupportAudience;
import support.salesforce.SupportTopic;
import network.NetworkUtils;
import soltator.web.app.R;

public abstract class CurrentUserHolder extends BaseActivity implements TellAFriendDialogFragment.ShareListener, OrderHistoryView {

    /**
     * Tag passed to Log.e in the SMS and Play Store fallbacks; set once in the constructor.
     */
    public final String logTag;

    /**
     * Not assigned in this class; the logout and token-expiry menu actions call through it, so it
     * must be set before those items are selected.
     */
    public SoltatorGoRestInterface restInterface;
    /**
     * Set by startCameraCapture to block repeat launches and cleared in onResume, so further taps
     * do nothing until the activity resumes.
     */
    public boolean cameraLaunchInProgress = false;
    /**
     * Created lazily by getCustomTabsLauncher and unbound in onDestroy only if it was created.
     */
    public CustomTabsLauncher helper;

	/**
	 * Initialised in onCreate; its callbackManager receives activity results so login results
	 * reach it.
	 */
	public final FacebookLoginHelper facebookManager = new FacebookLoginHelper();

    /**
     * When false, onCreateOptionsMenu inflates nothing, so no notifications view is captured and
     * updateBadges has no view to draw on.
     */
    public boolean optionsMenuEnabled = true;

    /**
     * Action view of the notifications item, captured in onCreateOptionsMenu; it is null until the
     * menu is built, which is why updateBadges checks it.
     */
    public View notificationsItemView;
    /**
     * Looked up again in each onStart; null on layouts that have no R.id.fab view.
     */
    public FloatingActionMenu fabMenu;
    /**
     * Held in a field because SharedPreferences keeps only weak references to change listeners, so
     * a listener with no other reference could be collected and stop firing.
     */
    public final PreferenceListener prefListener = new PreferenceListener();
    /**
     * Set by PreferenceListener when the country or state preference changes; nothing in this
     * class clears it.
     */
    public boolean countryOrStateChanged = false;
    public DaoSession daoSession;

    /**
     * Shared by all instances of every subclass.
     */
    public static UsersFbFriends cachedFriends;

    public CurrentUserHolder() {
		logTag = "BaseFragmentActivity";
	}

    /**
     * Logs out of the Facebook SDK, then removes all stored Facebook profile keys and the
     * publish-permission flag in one edit; apply writes to disk asynchronously.
     */
    public static void clearFacebookPrefs(SharedPreferences sharedPreferences) {
        LoginManager.getInstance().logOut();
        sharedPreferences.edit()
                .remove("facebook_user_name")
                .remove("facebook_user_lastname")
                .remove("facebook_user_id")
                .remove("facebook_user_locale")
                .remove("facebook_user_picture")
                .remove("facebook_user_hometown")
                .remove("facebook_email")
                .remove("facebook_publish_permission_allowed")
                .apply();
    }

    /**
     * Never returns null: when nothing is cached it returns a new empty object on each call and
     * does not store it.
     */
    public static UsersFbFriends getCachedFriends() {
        return cachedFriends != null ? cachedFriends : new UsersFbFriends();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the launch guard so camera capture can start again once this activity is back in
        // front.
        cameraLaunchInProgress = false;
        updateBadges(false);
        updateBadges(true);
    }

    // UPDATE THE BADGE ICONS
    protected void updateBadges(boolean animate) {
        // Counts notifications newer than the last recorded visit; if the preference is missing it
        // defaults to 0L, which is new Date(0), the epoch, so every notification counts.
        long pushNotificationsCount = VintageFlowHelper.countNotificationsSince(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0L)));
        if (notificationsItemView != null) {
            // The launcher-icon badge is updated in the same branch, so it also waits until the
            // menu view exists.
            BadgeHelper.setBadgeCount(pushNotificationsCount, notificationsItemView, animate);
            try {
                CoreApplication application = CoreApplication.instance;
                try {
                    // ShortcutBadger throws when the launcher cannot show a badge; that exception
                    // and any other from this block are caught, so a badge failure does not
                    // propagate.
                    me.leolin.shortcutbadger.ShortcutBadger.applyCountOrThrow(application, (int) pushNotificationsCount);
                } catch (me.leolin.shortcutbadger.ShortcutBadgeException badgeException) {
                    Log.isLoggable("ShortcutBadger", Log.DEBUG);
                }
            } catch (Exception ignore) {
                // quietly do nothing
            }
        }
    }

    /**
     * Each BaseEvent delivered by the bus triggers an animated badge refresh on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        updateBadges(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice, and onStart can run several times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Re-read on each start so the field matches the current layout.
        fabMenu = (FloatingActionMenu) findViewById(R.id.fab);
        if (fabMenu != null) {
            // Behaviours can only be set on CoordinatorLayout.LayoutParams, so the behaviour is
            // attached only when the menu sits directly in a CoordinatorLayout.
            if (fabMenu.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams lp =
                        (CoordinatorLayout.LayoutParams) fabMenu.getLayoutParams();
                lp.setBehavior(new BottomNavigationBehavior<FloatingActionMenu>());
            }
            // The main button opens and closes the menu with animation, and the label entry starts
            // camera capture.
            fabMenu.setOnMenuButtonClickListener(v -> fabMenu.toggle(true));
            fabMenu.findViewById(R.id.fab_label).setOnClickListener(v -> startCameraCapture());
            fabMenu.findViewById(R.id.fab_winelist).setOnClickListener(new com.google.android.material.textfield.c_2(this, 7));
        }
    }

    @Override
    public void onStop() {
        // Unregisters on every stop, which pairs with the conditional register in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the helper is set up before onActivityResult forwards login results
        // to it.
        facebookManager.initialize(this);
        // init Prefs
        preferences.registerOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only a launcher that getCustomTabsLauncher created is unbound.
        if (helper != null) {
            helper.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent and getIntentExtras return the newest extras
        // instead of those from the first launch.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open action menu and consumes the press; the activity goes back
        // only when the menu is closed or absent.
        if (fabMenu != null && fabMenu.isOpened()) {
            fabMenu.close(true);
            return;
        }
        // A NullPointerException from the default back handling is recorded to Crashlytics instead
        // of crashing, and that press then does nothing more.
        try {
            super.onBackPressed();
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When disabled, nothing is inflated, but the superclass result is still returned.
        if (optionsMenuEnabled) {
            getMenuInflater().inflate(R.menu.main, menu);

            MenuItem notificationsItem = menu.findItem(R.id.action_notifications);
            // A custom action view handles its own clicks and does not reach
            // onOptionsItemSelected, so the listener is set on the view itself.
            notificationsItemView = notificationsItem.getActionView();
            notificationsItemView.setOnClickListener(v -> {
                startActivity(new Intent(CurrentUserHolder.this, NotificationsActivity.class));
                Analytics.trackEvent(EventTracker.EventName.PROFILE_MENU_BUTTON_NOTIFICATION);
            });

            // Draws the current count right away, because onResume may have run before the menu
            // existed and skipped the badge.
            updateBadges(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item returns true to mark it as handled; any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_settings:
                Analytics.trackEvent(EventTracker.EventName.PROFILE_BUTTON_SETTINGS);
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_killswitch:
                // Runs the task off the main thread on a newly created single-thread executor.
                Executors.newSingleThreadExecutor().execute(new androidx.activity.g_2(this, 11));
                return true;
            case R.id.action_smart_order_tracking:
                startActivity(new Intent(this, SmartOrderTrackingActivity.class));
                return true;
            case R.id.action_recover:
                // intent is declared in this case and reassigned by later cases; that compiles
                // because the whole switch body shares one scope.
                Intent intent = new Intent(this, SignInRecoveryActivity.class);
                intent.putExtra("recovered_email", "oauth4@mail.example"); // fake email
                startActivity(intent);
                return true;
            case R.id.action_expire:
                // LogoutCallback ignores both the response and any failure.
                restInterface.logout().enqueue(new LogoutCallback());
                return true;
            case R.id.action_expire_access_token: {
                // Sends the current access token for expiry; the toast reports only whether the
                // HTTP status was successful.
                restInterface.expireToken(SessionManager.oauth.getAccessToken(), null).enqueue(new Callback<Void>() {
                    @Override
                    public final void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            showToast("action_expire_access_and_refresh_token success!");
                        } else {
                            showToast("action_expire_access_and_refresh_token failure!");
                        }

                    }

                    @Override
                    public final void onFailure(Call<Void> call, Throwable t) {
                        showToast("action_expire_access_and_refresh_token failure!");
                    }
                });
                return true;
            }
            case R.id.action_expire_access_and_refresh_token: {
                // Calls logout; every HTTP response, error statuses included, shows the success
                // toast, and only a transport failure shows the failure text.
                restInterface.logout().enqueue(new Callback<Void>() {
                    @Override
                    public final void onResponse(Call<Void> call, Response<Void> response) {
                        showToast("action_expire_access_and_refresh_token success!");
                    }

                    @Override
                    public final void onFailure(Call<Void> call, Throwable t) {
                        showToast("action_expire_access_and_refresh_token failure!");
                    }
                });
                return true;
            }
            case R.id.action_share:
                Analytics.trackEvent(EventTracker.EventName.OVERFLOW_MENU_SHARE_APP);
                FriendProfileNavigator.shareApp(this);
                return true;
            case R.id.action_push:
                // open the secret test menu
                intent = new Intent(this, SecretTestActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_notifications:
                startActivity(new Intent(CurrentUserHolder.this, NotificationsActivity.class));
                Analytics.trackEvent(EventTracker.EventName.PROFILE_MENU_BUTTON_NOTIFICATION);
                return true;
            case R.id.action_compare:
                intent = new Intent(this, CompareWinesActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_faq_help:
                // Records a non-fatal exception in Crashlytics, then opens support chat with the
                // default topic and audience.
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("FAQ & Help"));
                SalesforceSupport.startChat(this, SupportTopic.DEFAULT, SupportAudience.DEFAULT);
                return true;
            case R.id.action_tweaks_override:
                intent = new Intent(this, OverrideTweaksActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_smart_order_weight:
                intent = new Intent(this, SmartOrderWeightActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_smart_order_change_values:
                intent = new Intent(this, SmartOrderChangeValuesActivity.class);
                startActivity(intent);
                return true;
            // The toolbar Up button finishes with any shared-element return transition instead of
            // moving to a parent activity.
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
            case R.id.action_winelist_scanner:
                intent = new Intent(this, WineListResultActivity.class);
                intent.putExtra("demo", "AboutWineListScannerActivity");
                // File is Serializable, so the cache-directory file is passed as a Serializable
                // extra.
                intent.putExtra("high_res_image", new File(this.getCacheDir(), "demoWinelistFull.webp"));
                startActivity(intent);
                return true;
            case R.id.action_storefront:
                intent = new Intent(this, ExploreResultsActivity.class);
                // Stored as a long, so the receiver has to read it with getLongExtra.
                intent.putExtra("merchant_id", 18554L);
                startActivity(intent);
                return true;
            case R.id.action_tracking_overview:
                startActivity(new Intent(this, TrackingOverviewActivity.class));
                return true;
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera request made by startCameraCapture and launchCamera; other
        // codes get only the superclass handling.
        switch (requestCode) {
            case 1: {
                // grantResults[0] is the camera result. A denial, or an empty array, which Android
                // gives for a cancelled request, only toggles the action menu.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks the live permission state again before capturing; if it is still
                    // missing, the permission is requested again with the same code.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        startCameraCapture();
                    }

                } else if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (fabMenu != null) {
                        fabMenu.toggle(true);
                    }
                } else if (grantResults.length == 0) {
                    if (fabMenu != null) {
                        fabMenu.toggle(true);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results come back through onActivityResult and are forwarded first
        // whenever the callback manager exists; the superclass still receives every result.
        if (facebookManager.callbackManager != null) {
        	facebookManager.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void onFacebookLoginChanged(boolean active, boolean newPermission) {
        facebookManager.logIn(this, active);
    }

    //BY CLICK FOR SHARE
    @Override
    public final void shareOnTwitter() {
        // Offline devices get a toast instead; the tweet text goes to the Twitter screen inside a
        // Bundle under the data extra.
        if (NetworkUtils.isOnline()) {
            Bundle args = androidx.appcompat.app.o_2.c("from", "ShareIntent");
            args.putString("tweetmsg", getString(R.string.tell_a_friend_twitter_message));
            Intent twitterIntent = new Intent(getApplicationContext(),
                    ShareToTwitterActivity.class);
            twitterIntent.putExtra("data", args);
            startActivity(twitterIntent);
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    @Override
    public final void shareBySms() { // SHARE VIA SMS
        try {
            // Tries ACTION_VIEW on an sms: URI first. If starting it throws, for example
            // ActivityNotFoundException when no app handles it, the code falls back to
            // ACTION_SENDTO on smsto:.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:"));
            smsIntent.putExtra("sms_body", getResources()
                    .getString(R.string.email_sharetext));
            startActivity(smsIntent);
        } catch (Exception e) {
            Intent smsSendIntent = new Intent(Intent.ACTION_SENDTO);
            smsSendIntent.setData(Uri.parse("smsto:"));
            smsSendIntent.putExtra("sms_body", getResources()
                    .getString(R.string.email_sharetext));
            // If the fallback also fails, the error is only logged.
            try {
                startActivity(smsSendIntent);
            } catch (Exception smsException1) {
                Log.e(logTag, "error launching sms app", e);
            }
        }
    }

    @Override
    public final void shareByEmail() { // SHARE BY EMAIL
        // Offline devices get a toast; otherwise a SEND_MULTIPLE text/html intent carries the
        // subject and share text.
        if (NetworkUtils.isOnline()) {
            final Intent emailIntent = new Intent(
                    "android.intent.action.SEND_MULTIPLE");
			emailIntent.setType("text/html");
			final String temp = "";
			emailIntent.putExtra(Intent.EXTRA_EMAIL, temp);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.email_subjecttext));
            emailIntent.putExtra(Intent.EXTRA_TEXT, getResources()
                    .getString(R.string.email_sharetext));
            // createChooser makes the system show its app picker each time instead of using a
            // default handler.
            Intent email = Intent
                    .createChooser(emailIntent, getResources()
                            .getString(R.string.email_sendingtext));
            email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(email);
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }
    //END BY CLICK FOR SHARE

    public final void openPlayStore() {
        // Failures such as no app handling the link are logged and reported to Crashlytics instead
        // of thrown.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            Log.e(logTag, e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A dialog already shown under the same tag is removed in the same transaction before the new
     * one is shown, so repeated calls do not stack copies; addToBackStack lets Back dismiss it.
     */
    public final void showTellAFriendDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // Create and show the dialog.
        String tag = "TellAFriendDialogFragment";
        Fragment prev = getSupportFragmentManager()
                .findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment tellDialog = new TellAFriendDialogFragment();
        tellDialog.show(ft, tag);
    }

    public final void showToast(String message) {
        // Uses the application context so the toast holds no reference to this activity.
        Toast t = Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_LONG);
        t.show();
    }

    /**
     * Never returns null: an intent without extras gives an empty Bundle, so callers can read keys
     * directly.
     */
    public final Bundle getIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return extras;
        } else {
            return new Bundle();
        }
    }

    public final void startCameraCapture() {
        // Resets the Retake marker on every call, even when a launch is already in progress.
        EventOccurrenceTracker.cache.put("Retake", "false");
        if (!cameraLaunchInProgress) {
            cameraLaunchInProgress = true;
            // Lowercasing with Locale.US keeps locale rules such as the Turkish dotless i from
            // breaking matches. A model matches when it contains any listed entry as a substring:
            // for example, model "ABC-X1" becomes "abc-x1" and matches an entry "x1".
            String buildModelLowercase = Build.MODEL.toLowerCase(Locale.US);

            boolean needsCustomCamera = false;

            // Check if model contains excluded device
            for (String s : LanguageUtils.excludedDevices) {
                if (buildModelLowercase.contains(s.toLowerCase(Locale.US))) {
                    needsCustomCamera = true;
                    break;
                }
            }

            // Listed devices go straight to CaptureCameraActivity_Land with no permission check.
            // Other devices need CAMERA, requested with code 1 when missing so
            // onRequestPermissionsResult can continue.
            if (needsCustomCamera) {
                final Intent customCameraIntent = new Intent(this, CaptureCameraActivity_Land.class);
                startActivity(customCameraIntent);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    FriendProfileNavigator.openCamera(this, CameraMode.SINGLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PriceTappedEvent event) {
        // Records the tap, then copies each price and vintage field from the event into a quantity
        // picker and launches it.
        SmartOrderManager.InteractionType.PRICE_TAPPED.track(event.merchandizingBandViewType, analysis);
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(this);
        launcher.checkoutPrice = event.checkoutPrice;
        launcher.vintageId = event.vintageId;
        launcher.requestedVintageId = event.requestedVintageId;
        launcher.merchantId = event.merchantId;
        launcher.sourceString = event.sourceString;
        launcher.merchandizingBandViewType = event.merchandizingBandViewType;
        launcher.launch();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SnackbarEvent event) {
        // The sticky event is removed first, so the snackbar appears once and is not delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        DialogHelper.showSnackbar(this, event.message);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CensusEvent event) {
        // Removed first for the same reason, so the census prompt is not redelivered when a later
        // onStart registers again.
        EventBus.getDefault().removeStickyEvent(event);
        // Creates the shared CensusManager lazily under a class lock, so concurrent callers create
        // only one instance.
        synchronized (CensusManager.class) {
            if (CensusManager.instance == null) {
                CensusManager.instance = new CensusManager();
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The tag check stops a second census dialog while one is attached; its arguments carry a
        // null segment config and a null group.
        if (supportFragmentManager.findFragmentByTag("census tag") == null) {
            Bundle bundle = new Bundle();
            CensusDialogFragment fragment = new CensusDialogFragment();
            bundle.putSerializable("census segment config", null);
            bundle.putString("group", null);
            fragment.setArguments(bundle);
            fragment.show(supportFragmentManager, "census tag");
        }
    }

    public void launchCamera(View view) {
        // On a device with no camera, this only toggles the action menu.
        if (Camera.getNumberOfCameras() == 0) {
            fabMenu.toggle(true);
            return;
        }

        // With permission granted, capture starts directly; otherwise a request with code 1 sends
        // the answer to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCameraCapture();
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public CustomTabsLauncher getCustomTabsLauncher() {
        // Created on first use and reused after that; onDestroy unbinds it.
        if (helper == null) {
            helper = new CustomTabsLauncher(this);
        }
        return helper;
    }

    public abstract void applyJsonResult(JSONObject jsonObject, boolean flag);

    /**
     * Called for every write to the registered preferences, but acts only on the country and state
     * keys.
     */
    public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("pref_key_country".equals(key)) {
                countryOrStateChanged = true;
                // A country change drops the active voucher code and resets the coupon split flag,
                // each in its own apply; the new value read back under key goes to
                // analysis.removeKey.
                sharedPreferences.edit().remove("active_voucher_code").apply();
                sharedPreferences.edit().putBoolean("IGNORE_COUPON_SPLIT_VARIANT", false).apply();
                analysis.removeKey(sharedPreferences.getString(key, null));
            } else if ("pref_key_state".equals(key)) {
                countryOrStateChanged = true;
                // A state change only sets the flag and passes the new state value to
                // analysis.clearKey; vouchers are kept.
                analysis.clearKey(sharedPreferences.getString(key, null));
            }
        }
    }
}
