package app.listeners2;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.CoreActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Base of BaseFragmentActivity: injects it through ActivityCallback once its context is
 * available, and keeps the screen subscribed on the event bus while it is started.
 */
public abstract class SoltatorFragmentActivity extends CoreActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SoltatorFragmentActivity() {
        this.addOnContextAvailableListener(context -> injectActivity());
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityCallback) this.generatedComponent()).onActivityReady((BaseFragmentActivity) this);
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Screens that load JSON override this; the others ignore the answer. */
    public void handleJsonResponse(JSONObject responseJSON, boolean success) {
    }

    /** The Facebook login's answer (FacebookLoginHelper) comes in as the screen's JSON answer. */
    public void handleLoginResult(JSONObject responseJSON, boolean success) {
        handleJsonResponse(responseJSON, success);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
