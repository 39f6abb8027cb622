/*
 * Two unrelated callbacks share one owner object: a preference click opens the help page for the
 * session's country in the settings fragment, and onUserData sets up the support chat for an
 * activity. onUserData builds a ConversationInfo with a one-day cache and a CallbackDispatcher
 * over the user data, stores it on the ContactSupportManager singleton, closes any open
 * SupportSession, and then hands a ChatResultHandler to the chat client.
 */
package app.settings;

import android.app.Activity;
import android.util.Log;

import androidx.preference.Preference;

import app.listeners.CallbackDispatcher;
import app.support.ContactSupportManager;
import app.support.SupportSession;
import app.net.interceptors.SessionManager;

import com.soltator.settings.SettingsBaseFragment2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import support.salesforce.ChatResultHandler;
import support.salesforce.SalesforceSupport;
import chat.service.ConversationInfo;

public final class HelpPreferenceListener
        implements Preference.OnPreferenceClickListener,
        SalesforceSupport.UserDataCallback {
    /**
     * Cast to SettingsBaseFragment2 on click and to Activity on user data, so each path needs an
     * owner of the matching type or it throws ClassCastException.
     */
    public final Object owner;

    public HelpPreferenceListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsBaseFragment2 settingsBaseFragment2 = (SettingsBaseFragment2) owner;
        settingsBaseFragment2.navigateTo("https://www.app.example/content?country=" + SessionManager.getCountryCode());
        return true;
    }

    @Override
    public final void onUserData(HashMap userInfoMap) {
        Activity activity = (Activity) owner;
        List<String> languageCodes = SalesforceSupport.languageCodes;

        final CallbackDispatcher onLoadedCallback;
        // The dispatcher is built from the user data map and the number 29.
        onLoadedCallback = new CallbackDispatcher(userInfoMap, 29);

        // TimeUnit turns one day into 86,400 seconds.
        final long cacheDurationSeconds = TimeUnit.DAYS.toSeconds(1);
        final ConversationInfo conversationInfo =
                new ConversationInfo("https://support.app.example/support"
                        , "New_App_Form_Case"
                        , cacheDurationSeconds
                        , onLoadedCallback
                );

        // The singleton is created lazily from this activity and then receives the new chat
        // configuration.
        if (ContactSupportManager.instance == null) {
            ContactSupportManager.instance = new ContactSupportManager(activity);
        }
        ContactSupportManager contactSupportManagerLocal = ContactSupportManager.instance;
        contactSupportManagerLocal.chatConfig = conversationInfo;

        // An earlier session is closed and its reference cleared before the chat client gets the
        // new result handler.
        SupportSession supportSession = contactSupportManagerLocal.session;
        if (supportSession != null) {
            supportSession.close();
            contactSupportManagerLocal.session = null;
        }

        try {
            if (ContactSupportManager.instance == null) {
                ContactSupportManager.instance = new ContactSupportManager(activity);
            }
            ContactSupportManager.instance.getChatClient().onResult(new ChatResultHandler(activity, 0));
        } catch (Exception | Error e) {
            Log.e("h", "Exception|Error", e);
        }
    }
}
