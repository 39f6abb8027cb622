package app.listeners2;

import com.soltator.activities.BaseActivity;

/**
 * Injector of BaseActivity, as InjectableBaseActivity casts its generated component to it.
 */
public interface FeedHost {
    void injectBaseActivity(BaseActivity baseActivity);
}
