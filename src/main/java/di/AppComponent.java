package di;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.databasemanager.vivinomodels.DaoSession;

import app.campaign2.PrefsHelper;
import app.database.DatabaseHelper;

/**
 * Entry point to the application's database helper, settings, session and job manager, looked up
 * through EntryPoints.get on the application.
 */
public interface AppComponent {
    DatabaseHelper databaseHelper();

    DatabaseHelper getDatabaseHelper();

    DaoSession database();

    PrefsHelper prefsHelper();

    PrefsHelper getPrefsHelper();

    PrefsHelper getSettings();

    PrefsHelper remoteConfig();

    PrefsHelper getAnalysis();

    JobManager jobManager();
}
