/*
 * Kind 0 writes the app's compilation profile for the stored context. Any other kind registers an
 * unregistered account: it creates the user, logs in with the returned email, sets visibility to
 * none and saves the profile. It then stores local flags, starts sync and analytics, and announces
 * the login on the event bus. Each network call uses synchronous execute(), so the whole run
 * blocks the thread it runs on. Failures are reported by posting a FeedHost event instead of
 * throwing.
 */
package app.tasks;
import dagger.hilt.EntryPoints;

import app.analytics.AnalyticsAction;
import app.analytics.EventTracker.SignInMethod;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.api2.AnalyticsComponent;
import app.api2.AppComponent2;
import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

import sync.UserAdventureSyncJob;

import app.campaign.ActivityStateRegistry;
import app.campaign.MarketSettingsManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import app.campaign2.DateFormatHelper;
import app.campaign2.OnboardingStep;

import events.FeedHost;
import events.EmailLoginSuccessEvent;

import retrofit2.Response;

import account.DeviceIdProvider;

import app.net.interceptors.SessionManager;

public final class RegistrationTask implements Runnable {
    public final int kind;
    public final Context context;

    public RegistrationTask(Context context, int integer) {
        kind = integer;
        this.context = context;
    }

    @Override
    public final void run() {
        // Only kind 0 returns here; any other value runs the registration below.
        switch (this.kind) {
            case 0: {
                ProfileInstaller.writeProfile(this.context);
                return;
            }
            default: 
        }
        Context context = this.context;
        // The tracker is fetched before any network call, so identification later needs no further
        // lookup.
        EventTracker eventTracker = EntryPoints.get(context, AnalyticsComponent.class).getEventTracker();
        try {
            SessionManager.getInstance();
            // The user is created with an empty request map.
            Response response = SessionManager.getRestService().createUnregisteredUser(new HashMap<>()).execute();
            if (response.isSuccessful()) {
                UserBackend userBackend = (UserBackend)response.body();
                // The login uses the email from the creation response; on failure the creation
                // response, not the login response, is posted.
                if (SessionManager.loginWithPassword(userBackend.email, "").isSuccessful()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("visibility", "none");
                    SessionManager.getInstance();
                    Response settingsResponse = SessionManager.getRestService().updateUserSettings(userBackend.getId(), jsonObject).execute();
                    // If the settings update fails, the branch is skipped and run returns without
                    // posting any event.
                    if (settingsResponse.isSuccessful()) {
                        UserBackend userBackend2 = (UserBackend)settingsResponse.body();
                        // The user is applied before it is saved, so the stored profile reflects
                        // the server's settings response.
                        DateFormatHelper.applyUser(userBackend2);
                        SessionManager.saveUserProfile(userBackend2);
                        SessionManager.getInstance();
                        // The roles call has its own try, so an IOException there does not abort
                        // setup or reach the outer handler.
                        try {
                            Response rolesResponse = SessionManager.getRestService().getUserRoles(CoreApplication.getUserId()).execute();
                            if (rolesResponse.isSuccessful()) {
                                DeviceIdProvider.setUserRoles((List)rolesResponse.body());
                            }
                        } catch (IOException ignored) {
                            // Roles are optional; the registered account is still set up.
                        }
                        // The id comes from the settings response and is used as a key suffix,
                        // e.g. id 42 gives the key "new_user_my_wines42".
                        long l = userBackend2.getId();
                        userBackend2.setVisibility(UserVisibility.none);
                        // Each flag uses its own editor and a synchronous commit, so all four are
                        // written before the follow-up work starts.
                        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", l).commit();
                        CoreApplication.instance.getWineListPreferences().edit().putBoolean("profile_modified", false).commit();
                        CoreApplication.instance.getWineListPreferences().edit().putBoolean("new_user_my_wines" + l, true).commit();
                        CoreApplication.instance.getWineListPreferences().edit().putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).commit();
                        // Settings refresh, data download and adventure sync start only after the
                        // user id is stored.
                        MarketSettingsManager.refreshMarketSettings();
                        DownloadUserWineDataWorker.enqueue();
                        EntryPoints.get(context.getApplicationContext(), AppComponent2.class).getJobManager().addJob(new UserAdventureSyncJob());
                        ActivityStateRegistry.getInstance().clear();
                        eventTracker.identify(userBackend2.getId());
                        eventTracker.identify(userBackend2.getId());
                        eventTracker.trackSignInMethod(SignInMethod.UNREGISTERED);
                        EventBus.getDefault().post(new EmailLoginSuccessEvent());
                        new AnalysisInitializer().sendAnalysisData(CoreApplication.instance);
                        CoreApplication.instance.trackEvent(AnalyticsAction.REGISTRATION);
                        // Set last, after the login event and analytics have been sent.
                        OnboardingStep.enabled = true;
                    }
                    return;
                }
                EventBus.getDefault().post(new FeedHost(response));
                return;
            }
            // The creation call itself failed; its unsuccessful response is posted.
            EventBus.getDefault().post(new FeedHost(response));
            return;
        }
        catch (IOException iOException) {
            // Any IOException from creation, login or settings update is posted as a FeedHost with
            // no response.
            EventBus.getDefault().post(new FeedHost(null));
        }
    }
}
