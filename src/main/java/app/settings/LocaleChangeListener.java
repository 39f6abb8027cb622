/*
 * Reacts to a change of the stored locale code while the user id is positive. It queues the new
 * language for the server, applies it to the activity, clears cached adventures, queues adventure
 * and settings sync jobs, then recreates the activity. Other keys, and changes when no user id is
 * set, are ignored.
 */
package app.settings;
import dagger.hilt.EntryPoints;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.workers.UpdateSettingsWorker;

import java.util.Locale;

import adventure.AdventureManager;
import app.api2.AppComponent2;
import locale.LocaleProvider;
import sync.UserAdventureSyncJob;
import app.vintage.model.SyncSettingsJob;

public final class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final AppCompatActivity activity;

    public LocaleChangeListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("localeCode".equals(key) && CoreApplication.getUserId() > 0) {
            final Locale configLocale = Locale.getDefault();
            // Either loaded or default
            String localeCode = sharedPreferences.getString(key, configLocale.getLanguage());
            // A code like "pt_BR" splits into language "pt" and region "BR". A code without an
            // underscore, such as "en", applies the language alone, and so does a code with more
            // than one underscore, using its first part.
            String[] localeParts = localeCode.split("_");

            UpdateSettingsWorker.enqueueUpdate("language", localeCode);

            if (localeParts.length == 2) {
                new Locale.Builder().setLanguage(localeParts[0]).setRegion(localeParts[1]);
                LocaleProvider.applyLocale(LocaleProvider.getInstance(), activity, localeParts[0], localeParts[1], 8);
            } else {
                LocaleProvider.applyLocale(LocaleProvider.getInstance(), activity, localeParts[0], null, 12);
            }

            // Clearing MainActivity's intent data stops the recreated activity from handling the
            // same incoming link again, since recreate keeps the intent.
            if (activity instanceof MainActivity && activity.getIntent().getData() != null) {
                activity.getIntent().setData(null);
            }
            // Clear adventures.
            AdventureManager instance = AdventureManager.getInstance();
            synchronized (instance) {
                instance.adventures.clear();
            }

            AppComponent2 appComponent =
                    EntryPoints.get(activity.getApplicationContext(), AppComponent2.class);
            com.birbit.android.jobqueue.JobManager jobManager = appComponent.getEventBus();
            jobManager.addJobInBackground(new UserAdventureSyncJob());
            SyncSettingsJob.resetAll();
            jobManager.addJobInBackground(new SyncSettingsJob());
            // Recreation comes last, so the rebuilt activity starts after the locale has been
            // applied and the jobs queued.
            activity.recreate();
        }
    }
}
