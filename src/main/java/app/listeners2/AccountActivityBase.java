package app.listeners2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.CoreActivity;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import analytics.AnalyticsTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.LogoutTask;
import app.campaign2.RemoteConfigManager2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the account screens reached from a magic link (MagicLinkActivity through
 * MagicLinkBaseActivity): holds the token and profile the link signed in with, and switches the
 * signed-in user to them when the user agrees (sign out the current user, then MagicLinkTask).
 */
public abstract class AccountActivityBase extends CoreActivity
        implements GeneratedComponentManagerHolder, LogoutTask.LogoutListener {

    public static final int DEFAULT_FLAG = 0;

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public AnalyticsTracker analyticsSession;
    public RemoteConfigManager2 remoteConfig;

    /** The token and profile the magic link signed in with. */
    public OAuth oauthToken;
    public UserBackend profile;
    /** True when the link's user has used the app before (welcome back). */
    public boolean isReturningUser;
    /** The e-mail of the link's user, handed to ChangePasswordActivity. */
    public String userEmail;
    /** Whether MagicLinkTask saves the link's token once the current user is signed out. */
    public boolean resetOnStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConfig = featureFlags;
    }

    /** Overridden by the generated base (MagicLinkBaseActivity) to inject the screen. */
    public void injectActivity() {
    }

    public final Object getActivityComponent() {
        return generatedComponent();
    }

    /** A fragment's component is built from its host activity's holder of the component manager. */
    @Override
    public final ActivityComponentManager componentManager() {
        generatedComponent();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The user agreed to switch to the link's user: the current user is signed out, and
     * onLogoutFinished signs the link's user in.
     */
    public void changeUser(String userName, boolean remember, boolean resetOnStart) {
        this.userEmail = userName;
        this.resetOnStart = resetOnStart;
        new LogoutTask(api, preferences, this).execute();
    }

    /** The user kept the current account: the link is dropped and home is shown. */
    public void onChangeUserCancelled() {
        DateFormatHelper.openHome(this);
        supportFinishAfterTransition();
    }

    /** A dialog of this screen was dismissed without a choice: the screen closes. */
    public void onDialogDismissed() {
        supportFinishAfterTransition();
    }

    @Override
    public void onLogoutStarted() {
        showProgress(true, false);
    }

    @Override
    public void onLogoutFinished() {
        closeLoadingDialog();
        new MagicLinkTask(this, resetOnStart).execute();
    }
}
