package com.soltator.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.viewModels.SplashViewModel;
import com.soltator.views.databinding.ActivitySplashBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.campaign2.RemoteConfigManager2;
import app.database.DatabaseHelper;
import app.dispatch4.ActionRunnable;
import app.dispatch5.TaggedRunnable;
import app.listeners2.DeepLinkConsumer;
import app.listeners2.OAuthFixRunnable;
import app.listeners2.SplashTask;
import app.net.interceptors.SessionManager;
import chat.dialog.DialogClickHandler;
import events.FinishEvent;
import events.ReviewEvent;
import soltator.web.app.R;

/**
 * The launcher. It shows the splash layout while SplashViewModel does the start-up work, runs the
 * one-time session recovery (login fix) checks, and then hands the destination the view model picks
 * to the router (androidx.lifecycle.o_2 kind 15). Extras: SPLASH_UPGRADING and REMOVE_DATA (read by
 * the view model), scan_mode (launcher shortcut, passed on by SplashTask) and showSplash.
 */
public class SplashActivity extends Hilt_SplashActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;

    public RemoteConfigManager2 remoteConfig;
    public SplashViewModel viewModel;
    public ActivitySplashBinding binding;
    public AlertDialog loginExpiredDialog;

    /** A session recovery (grant session_recovery) is running; startup waits for it. */
    public boolean checkingSession;
    /** An automatic password login is running; startup waits for it. */
    public boolean isAutoLoggingIn;
    /** Whether the one-time login fix check ("check_oauth_chaos_registered") is still due. */
    public boolean checkOauthRegistered;
    public boolean loginFixInProgress;
    public boolean loginFixPossible = true;

    /** RedirectActivity asks the splash to close once it has taken over a deep link. */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginRequired = false;
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().getBooleanExtra("SPLASH_UPGRADING", false)) {
            DatabaseHelper.upgrading = true;
        }
        Uri data = getIntent().getData();
        if (data != null && data.isHierarchical()) {
            data.getQueryParameterNames().forEach(new DeepLinkConsumer(data, 1));
        }
        checkOauthRegistered = preferences.getBoolean("check_oauth_chaos_registered", false);
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        viewModel.startDestinationLiveData.observe(this, new androidx.lifecycle.o_2(this, 15));
        viewModel.onboardingDone.observe(this, ignored -> prepareLaunch());
        viewModel.signUpFlowDone.observe(this, ignored -> viewModel.navigateFromSplash(false));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * The one-time login fix: a user who was logged out gets the previous session back (a stored
     * user id: grant session_recovery; only an email: an automatic password login, offered first).
     * Otherwise startup continues.
     */
    public void prepareLaunch() {
        String email = SessionManager.getUserEmail();
        if (checkOauthRegistered && loginFixPossible && email != null && !loginFixInProgress) {
            if (preferences.getLong("userId", 0) > 0) {
                checkingSession = true;
                Executors.newSingleThreadExecutor().execute(new TaggedRunnable(12, this, email));
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(email)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            loginFixInProgress = true;
                            Executors.newSingleThreadExecutor().execute(new OAuthFixRunnable(this, true, email));
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogClickHandler(this, 3))
                        .show();
            }
            return;
        }
        // A logged-out user without an account who left an email is logged in again once.
        if (!isAutoLoggingIn && email != null && preferences.getLong("userId", 0) <= 0
                && TextUtils.isEmpty(SessionManager.getOauth().getAccessToken())) {
            isAutoLoggingIn = true;
            Executors.newSingleThreadExecutor().execute(new ActionRunnable(email, 11, this));
            return;
        }
        continueStartup();
    }

    /** Goes on with the launch unless a login attempt is still running. */
    public void continueStartup() {
        if (checkingSession || isAutoLoggingIn || loginFixInProgress) {
            return;
        }
        runOnUiThread(this::continueLaunch);
    }

    /** Asks the view model for the start destination; the router acts on it. */
    public void continueLaunch() {
        viewModel.checkStartDestination(getIntent().getBooleanExtra("REMOVE_DATA", false));
    }

    /** The session was recovered (TaggedRunnable kind 12): go on with it. */
    public void proceed() {
        checkingSession = false;
        continueStartup();
    }

    /** The intents the splash hands over to: the main screen, then the deep link if one came in. */
    public ArrayList<Intent> getLaunchIntents() {
        ArrayList<Intent> intents = new ArrayList<>();
        Intent main = new Intent(this, MainActivity.class);
        if (getIntent().getBooleanExtra("showSplash", false)) {
            main.putExtra("showSplash", true);
        }
        intents.add(main);
        Uri data = getIntent().getData();
        if (data != null) {
            Intent redirect = new Intent(this, RedirectActivity.class);
            redirect.setData(data);
            intents.add(redirect);
        }
        return intents;
    }

    /** User data is ready: start the launch intents off the main thread (SplashTask kind 0). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent finishEvent) {
        Executors.newSingleThreadExecutor().execute(new SplashTask(this, 0));
    }

    /** The user settings are loaded (LoadUserSettingsWorker): the launch goes on the same way. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewEvent reviewEvent) {
        onEventMainThread(new FinishEvent());
    }
}
