/*
 * Acts as a terms-of-sale preference click handler and as a load-failure callback, and the owner
 * object's type decides which role works.
 */
package app.settings;

import androidx.preference.Preference;

import app.workstate.WorkState;

import com.soltator.settings.SettingsBaseFragment2;
import com.soltator.viewModels.EditorialArticleViewModel;

import app.net.interceptors.SessionManager;

public final class TermsOfSaleListener  implements Preference.OnPreferenceClickListener,
        EditorialArticleViewModel.FailureCallback {
    /**
     * Must be a SettingsBaseFragment2 for clicks and an EditorialArticleViewModel for failures;
     * the other cast throws ClassCastException.
     */
    public final Object owner;
    public TermsOfSaleListener(Object owner) {
        this.owner = owner;
    }

    /**
     * postValue may be called from any thread; LiveData delivers FAILED to observers on the main
     * thread.
     */
    @Override
    public final void onFailure() {
        ((EditorialArticleViewModel) owner).loadState.postValue(WorkState.FAILED);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsBaseFragment2 settingsBaseFragment2 = (SettingsBaseFragment2) owner;
        settingsBaseFragment2.navigateTo("https://www.app.example/terms-of-sale?country=" + SessionManager.getCountryCode());
        // True marks the click as handled once the terms-of-sale page for the current country has
        // been requested.
        return true;
    }
}
