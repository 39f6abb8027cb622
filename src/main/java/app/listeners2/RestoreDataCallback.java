/*
 * Handles the server's instruction on whether local data must be restored, and stops the
 * performance trace on either outcome. When a successful response carries a body with the restore
 * flag set, it clears a stored boolean preference and rebuilds the database through temporary
 * tables. It then resets the date formatting state and finishes the main activity.
 */
package app.listeners2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.perf.metrics.Trace;
import com.soltator.activities.MainTabActivity;
import com.soltator.jsonModels.Instruct;

import app.campaign2.DateFormatHelper;
import app.database.DatabaseHelper;

public final class RestoreDataCallback implements Callback<Instruct> {
    public final MainTabActivity activity;
    public final Trace trace;

    public RestoreDataCallback(MainTabActivity activity, Trace trace) {
        this.activity = activity;
        this.trace = trace;
    }

    @Override
    public final void onFailure(Call<Instruct> call, Throwable th) {
        // Only failures get the status attribute, which tells them apart from responses in the
        // trace.
        this.trace.putAttribute("status", "onFailure");
        this.trace.stop();
    }

    @Override
    public final void onResponse(Call<Instruct> call, Response<Instruct> response) {
        this.trace.stop();
        Instruct instruction = response.body();
        if (response.isSuccessful() && instruction != null) {
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            boolean restoreData = instruction.getRestoreData();
            // The flag is recorded as a custom crash-report key for every successful non-null
            // response, whether it is true or false.
            reporter.setCustomKey("restore data", Boolean.toString(restoreData));
            if (instruction.getRestoreData()) {
                this.activity.preferences.edit().putBoolean("kill_switch_2023.2.1", false).apply();
                // These three database steps must run in this order. Data copied to the temporary
                // tables survives deleteAllData and is put back by restoreFromTempTables.
                DatabaseHelper.createTempTables(DatabaseHelper.getInstance().getDatabase());
                DatabaseHelper.deleteAllData();
                DatabaseHelper.restoreFromTempTables(DatabaseHelper.getInstance().getDatabase());
                DateFormatHelper.reset(this.activity);
                this.activity.finish();
            }
        }
    }
}
