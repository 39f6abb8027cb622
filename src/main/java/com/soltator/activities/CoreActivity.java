package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.retrofit.SoltatorGoRestInterface;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsTracker;
import app.analytics.EventTracker;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.NetworkLiveData;
import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;
import dagger.hilt.EntryPoints;
import di.AppComponent;
import events.BaseEvent;
import soltator.web.app.R;

/**
 * Root of both screen chains (BaseActivity and BaseFragmentActivity): the members the activity
 * injector fills, the names the screens read them under, and small helpers the screens share.
 */
public abstract class CoreActivity extends AppCompatActivity {
    // Filled by the activity injector (ActivityInjectorImpl) while super.onCreate runs.
    public SharedPreferences sharedPreferences;
    /** The job queue (the component provides it under this name). */
    public JobManager eventBus;
    public RemoteConfigManager2 featureFlags;
    public EventTracker tracker;
    public AnalyticsTracker analytics;
    public SoltatorGoRestInterface api;
    public PrefsHelper config;
    public JobManager jobManager;

    // The same members under the names the screens read them by; set in onCreate.
    public SharedPreferences preferences;
    public SharedPreferences prefs;
    public EventTracker eventTracker;
    public EventTracker analyticsTracker;
    public SoltatorGoRestInterface apiService;
    public SoltatorGoRestInterface restInterface;
    public PrefsHelper analysis;
    public PrefsHelper prefsHelper;
    public PrefsHelper settingsManager;
    public PrefsHelper store;
    public SharedPreferences settings;
    public SharedPreferences preferenceStore;

    /** Whether the device is online; observed by screens that switch to an offline view. */
    public NetworkLiveData connectivityHelper;
    /** Whether the screen needs a signed-in user; screens that do not set it false. */
    public boolean loginRequired = true;

    public CustomTabsLauncher tabsLauncher;
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = prefs = settings = preferenceStore = sharedPreferences;
        eventTracker = analyticsTracker = tracker;
        apiService = restInterface = api;
        // BaseActivity's injection leaves config out; it comes from the application component as
        // everywhere else. The job queue is injected as eventBus.
        if (config == null) {
            config = EntryPoints.get(getApplicationContext(), AppComponent.class).getPrefsHelper();
        }
        analysis = prefsHelper = settingsManager = store = config;
        if (jobManager == null) {
            jobManager = eventBus;
        }
        connectivityHelper = new NetworkLiveData(getApplicationContext());
    }

    /**
     * Catch-all subscriber; screens that react to any event override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    public CustomTabsLauncher getCustomTabsLauncher() {
        if (tabsLauncher == null) {
            tabsLauncher = new CustomTabsLauncher(this);
        }
        return tabsLauncher;
    }

    public CustomTabsLauncher getTabsLauncher() {
        return getCustomTabsLauncher();
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showError(String message) {
        showErrorMessage(message);
    }

    /** Tells the user at the bottom of the screen that the action needs a connection. */
    public void showNoInternetSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public void showErrorMessage(String message) {
        closeLoadingDialog();
        showAlert(message);
    }

    public void showProgress(boolean show, boolean cancelable) {
        if (!show) {
            closeLoadingDialog();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.please_wait));
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void closeKeyboard() {
        hideSoftKeyboard();
    }

    /** The slide used when a screen opens the next one in a flow. */
    public void applyForwardTransition() {
        overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
    }

    public Bundle getExtrasBundle() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }
}
