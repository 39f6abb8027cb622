package app.adventure;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.activities.BaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import analytics.AnalyticsTracker;
import app.analytics.EventTracker;
import app.campaign2.RemoteConfigManager2;

/**
 * Base of the wine adventure's compare screen: holds what the activity component injects, and
 * lets the Hilt base below run that injection once a context exists.
 */
public abstract class AdventureCompareBaseActivity extends BaseActivity {
    public SharedPreferences sharedPreferences;
    public JobManager eventBus;
    public RemoteConfigManager2 featureFlags;
    public EventTracker tracker;
    public AnalyticsTracker analytics;
    public SoltatorGoRestInterface apiClient;

    public abstract void injectActivity();
}
