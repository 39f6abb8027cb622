package app.listeners2;

import com.soltator.activities.BaseFragmentActivity;

/**
 * Body of TwitterAuthorizeActivity: a plain fragment screen (injection through
 * InjectableTwitterActivity); ShareToTwitterActivity ignores its result.
 */
public abstract class TwitterBaseActivity extends BaseFragmentActivity {
}
