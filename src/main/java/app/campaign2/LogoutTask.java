/*
 * Logs the user out, or deletes the account, and wipes local state. The AsyncTask calls
 * onLogoutStarted before it works, clears the api_cache directory and then clearUserData on a
 * background thread, and calls onLogoutFinished afterwards. clearUserData is static so it can also
 * be called directly. It posts SessionEvent(1) first and then empties in-memory caches. It makes
 * the server calls and clears preferences, keeping a few values. It cancels HTTP traffic, deletes
 * files, jobs and database rows, and sets up smart orders again. It ends by posting
 * SessionEvent(2) and sending analysis data.
 */
package app.campaign2;
import dagger.hilt.EntryPoints;

import helpers.ReviewLaunchState;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;

import adventure.AdventureManager;
import app.api2.AnalyticsComponent;
import app.api2.AppComponent2;
import app.analytics.EventTracker;
import app.api2.NetworkComponent;
import org.greenrobot.eventbus.EventBus;
import caching.ObservableCache;
import app.checkout3.IxdaTixViews;
import app.database.DatabaseHelper;
import app.events.SessionEvent;
import okhttp3.OkHttpClient;
import com.birbit.android.jobqueue.JobManager;
import app.listeners2.AccountActivityBase;
import app.net.interceptors.SessionManager;
import reviews.ReviewRepository;
import app.session.SessionHolder;
import tweaks.TweaksComponent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class LogoutTask extends AsyncTask<Void, Void, Void> {

	public static final String TAG = LogoutTask.class.getSimpleName();
	public final SoltatorGoRestInterface api;
	public final SharedPreferences preferences;
	/**
	 * Held weakly so a running task does not keep the listener, typically an activity, alive;
	 * callbacks are skipped once it is collected.
	 */
	public final WeakReference<LogoutListener> listener;
	/**
	 * Only skips the server logout call; every local wipe still happens.
	 */
	public final boolean skipLogout;
	public final boolean deleteAccount;

	/**
	 * The activity serves as the listener, so AccountActivityBase must implement LogoutListener;
	 * both flags false mean a plain logout with the server call.
	 */
	public LogoutTask(SoltatorGoRestInterface api, SharedPreferences preferences, AccountActivityBase activity) {
		this(api, preferences, activity, false, false);
    }

	public LogoutTask(SoltatorGoRestInterface api,
					  SharedPreferences preferences,
					  LogoutListener listener,
					  boolean skipLogout,
					  boolean deleteAccount) {
		this.api = api;
		this.preferences = preferences;
		this.listener = new WeakReference<>(listener);
		this.skipLogout = skipLogout;
		this.deleteAccount = deleteAccount;
	}

	@Override
	public final Void doInBackground(Void... arg0) {
		clearCacheAndData();
		return null;
	}

	public final void clearCacheAndData() {

		Context context = CoreApplication.instance;

		// Clear the cache.
		try {
			// Only direct children are deleted, and File.delete fails on non-empty subdirectories,
			// so nested content survives; any exception is logged and the wipe continues.
			File[] children = new File(context.getCacheDir(), "api_cache").listFiles();
			if (children != null) {
				for (File child : children) {
					child.delete();
				}
			}
		} catch (Exception e) {
			Log.e("f", "Exception", e);
		}

		// The task always cancels pending HTTP calls and never keeps the user id.
		clearUserData(EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).eventTracker(),
				api, preferences, true, skipLogout, deleteAccount, false);
	}

	public static void clearUserData(EventTracker eventTracker,
									  SoltatorGoRestInterface api,
									  SharedPreferences preferences,
									  boolean shouldClearCalls,
									  boolean skipLogout,
									  boolean deleteAccount,
									  boolean fakePartialLogout) {
		// Delete the push notification token if it exists.

		final String token = preferences.getString("push_token", null);
		// The push token is read before preferences are cleared; a failed server delete is logged
		// and the wipe goes on.
		if (token != null) {
			try {
				api.deletePushToken(token).execute();
			} catch (Exception e) {
				Log.e(TAG, "Exception", e);
			}
		}
		// Event 1 is posted before anything is torn down, and event 2 at 561 once the wipe is
		// complete.
		EventBus.getDefault().post(new SessionEvent(1));
		ObservableCache<Long, ReviewBackend> reviewCache = ReviewRepository.cache;
		// Each shared cache is emptied under its own lock so other threads do not read
		// half-cleared state.
		synchronized (reviewCache) {
			reviewCache.entries.clear();
		}
		ArrayList<CartBackend> carts = CartRepository.carts;
		synchronized (carts) {
			carts.clear();
		}
		OnboardingStep.enabled = false;
		IxdaTixViews.acquisitionSource = AcquisitionSource.ORGANIC;
		EventBus.getDefault().removeAllStickyEvents();
		SessionHolder.getInstance().store.clear();
		eventTracker.reset();
		// Read now and written back after all clearing, so the device keeps the same uuid across
		// logouts.
		String deviceUuid = CoreApplication.getDeviceUuid(preferences);

		// Defaults to 0 when no user is stored; it is needed for deleteUser and for
		// fakePartialLogout after the clear.
		final long userId = preferences.getLong("userId", 0);

		//delete user account
		if (deleteAccount) {
			try {
				api.deleteUser(userId).execute();
			} catch (Exception e) {
				Log.e(TAG, "Exception", e);
			}

			preferences.edit().clear().apply();
			// A separate edit after the clear, so the account_deleted flag is the one entry left.
			preferences.edit().putBoolean("account_deleted", true).apply();
		}
		//logout
		else {
			if (!skipLogout) {
				try {
					api.logout().execute();
				} catch (Exception e) {
					Log.e(TAG, "Exception", e);
				}
			}
			// Both values are captured before the clear: profile_modified is written back, and
			// email drives the staff check at 520.
			String email = preferences.getString("prefs_email", null);
			boolean profileModified = preferences.getBoolean("profile_modified", false);

			TweaksOverrideStore store = EntryPoints.get(CoreApplication.instance, TweaksComponent.class).tweaksOverrideStore();
			// Tweak overrides are captured here and saved again at 519, so they outlive the
			// preference clear.
			Map<String, String> overrides = store.getOverrides();
			preferences.edit().clear().apply();
			preferences.edit().putBoolean("profile_modified", profileModified).apply();

			if (fakePartialLogout) {
				preferences.edit().putLong("userId", userId).apply();
			}

			store.saveOverrides(overrides);
			if (email != null && email.contains("@staff.example")) {
				preferences.edit().putString("uuid" + email, "dummy").apply();
			}
		}

		if (shouldClearCalls) {
			// Cancels every queued and running request on the shared client before the session is
			// ended.
			OkHttpClient client = EntryPoints.get(CoreApplication.instance, NetworkComponent.class).httpClient();

			// Count queued and running calls and pooled connections.
			client.dispatcher().queuedCalls().size();
			client.dispatcher().runningCalls().size();
			client.connectionPool().connectionCount();

			// Cancel all queued and running requests.
			client.dispatcher().cancelAll();
			SessionManager.logout();
		}

		// Save the uuid (and nothing else).
		preferences.edit().putString("device_uuid", deviceUuid).apply();

		// Delete wine thumbnails
		deleteRecursively(new File(CoreApplication.instance.getCacheDir() + "/Wines/Thumbs/"));
		// Removes files throughout both trees but leaves the directories in place.
		deleteRecursively(new File(ReviewLaunchState.getStoragePath()));

		// Clear all pending jobs; must not run on the main thread or the job manager's own thread.
		JobManager jobManager = EntryPoints.get(CoreApplication.instance, AppComponent2.class)
				.jobManager();
		jobManager.clear();

		// Data deletion runs in one transaction that is marked successful before it ends, so it
		// commits as a whole.
		DatabaseHelper.beginNonExclusiveTransaction();
		DatabaseHelper.deleteAllData();
		DatabaseHelper.setTransactionSuccessful();
		DatabaseHelper.endTransaction();
		AdventureManager adventureManager = AdventureManager.getInstance();
		synchronized (adventureManager) {
			adventureManager.adventures.clear();
		}

		// Runs after the database is emptied and the preferences rewritten, so smart orders start
		// from a blank state.
		SmartOrderManager.initializeSmartOrders(DatabaseHelper.getInstance().daoSession, preferences);

		EventBus.getDefault().post(new SessionEvent(2));

		new AnalysisInitializer().sendAnalysisData(CoreApplication.instance);
	}

	@Override
	public final void onPostExecute(final Void result) {
		// Runs on the main thread after doInBackground returns.
		if (listener != null && listener.get() != null) {
			listener.get().onLogoutFinished();
		}
	}

	@Override
	public final void onPreExecute() {
		if (listener != null && listener.get() != null) {
			listener.get().onLogoutStarted();
		}
	}

	/**
	 * Deletes every file under the given path and recurses into subdirectories, but never deletes
	 * a directory. For example, Thumbs/a.jpg and Thumbs/sub/b.jpg are removed while Thumbs and sub
	 * remain. A missing or unreadable path does nothing.
	 */
	public static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory.exists()) {
			File[] children = fileOrDirectory.listFiles();
			if (children != null) {
				for (File child : children) {
					if (child.isDirectory()) {
						deleteRecursively(child);
					} else {
						child.delete();
					}
				}
			}
		}
	}

	// Notified when the logout starts and when it has finished.
	public interface LogoutListener {
		void onLogoutFinished();
		void onLogoutStarted();
	}
}
