/*
 * One adapter class that implements six unrelated callback interfaces, each method casting the
 * shared target to the host type it expects. An instance is therefore meant for a single role:
 * calling a method whose expected host differs from the target's runtime type fails with
 * ClassCastException. The roles cover loading a vintage for search, marking an editorial article
 * load as failed, opening a ranking page from settings, choosing a club price tier, moving a chip
 * indicator and recreating a subscription screen after a successful result.
 */
package app.market;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.retrofit.TopListInclude;
import com.soltator.settings.SettingsBaseFragment2;
import com.soltator.viewModels.EditorialArticleViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.StardustTextureView;

import java.io.Serializable;

import app.analytics.EventTracker;
import items.CheckoutItem;
import app.checkout3.IxdaTixViews;
import app.database.DatabaseHelper;
import search.SearchExecutor;
import app.net.interceptors.SessionManager;
import app.vintagesearch.SearchVintageFragmentHolder;
import app.vintagesearch.VintageDetailsCallback;
import app.workstate.WorkState;

public final class DelegatingCallbacks implements ChipGroup.OnCheckedChangeListener, IxdaTixViews.OptionSelectedListener, ActivityResultCallback, Preference.OnPreferenceClickListener, SearchExecutor.TimeCallback, EditorialArticleViewModel.FailureCallback {
    /**
     * Host whose runtime type decides which of the methods below may be called; it is cast, never
     * checked.
     */
    public final Object target;

    public DelegatingCallbacks(Object target) {
        this.target = target;
    }

    /**
     * Answers from the local database when it can: a cached vintage reports onLoaded(false) at
     * once, otherwise a progress view is shown and a details request is enqueued whose
     * VintageDetailsCallback receives the host and the callback.
     */
    @Override
    public final void loadVintage(
          final CheckoutItem.VintageLoadCallback callback,
          final Long vintageId,
          final boolean withVintageInfo
    ) {
        final SearchVintageFragmentHolder host = (SearchVintageFragmentHolder) this.target;
        host.getClass();
        // Only fetch from the network when the vintage is not cached locally
        if (DatabaseHelper.getVintageDao2().load(vintageId) == null) {
            AnimationUtils.showView(host.binding.progressView);

            // The two requests differ only in the trailing true sent when withVintageInfo is set;
            // both pass the stored pref_key_state preference, which is null when it was never
            // saved.
            if (withVintageInfo) {
                android.support.v4.media.c_2.e().getVintageDetails(
                      String.valueOf(vintageId), true,
                      TopListInclude.reference, true, null, null,
                      CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                      true
                ).enqueue(new VintageDetailsCallback(host, callback));
            } else {
                android.support.v4.media.c_2.e().getVintageDetails(
                      String.valueOf(vintageId), true,
                      TopListInclude.reference, true, null, null,
                      CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)
                ).enqueue(new VintageDetailsCallback(host, callback));
            }
            return;
        }

        callback.onLoaded(false);
    }

    @Override
    public final void onFailure() {
        final EditorialArticleViewModel eaModel = (EditorialArticleViewModel) this.target;
        // postValue can be called from a background thread; observers receive FAILED later on the
        // main thread.
        eaModel.loadState.postValue(WorkState.FAILED);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final SettingsBaseFragment2 host = (SettingsBaseFragment2) this.target;
        final Integer shortMaxLength = SettingsBaseFragment2.SHORT_MAX_LENGTH;
        host.getClass();
        // The session's country code is appended as the country query parameter of the ranking
        // page.
        host.navigateTo("https://www.winemarket.example/ranking?country=" + SessionManager.getCountryCode());
        // Returning true marks the preference click as handled.
        return true;
    }

    @Override
    public final void onOptionSelected(int index) {
        final IxdaTixPreviewActivity host = (IxdaTixPreviewActivity) this.target;
        final int defaultIndex = IxdaTixPreviewActivity.DEFAULT_INDEX;
        // currentIndex is updated even when ixdaTix is still null. The option is published only
        // once the club is loaded, and index must then be within options.
        host.currentIndex = index;
        if (host.ixdaTix != null) {
            final IxdaTixOptions option = host.ixdaTix.options.get(index);
            host.viewModel.options.postValue(option);
        }
        final EventTracker eventTracker = host.eventTracker;
        final EventTracker.EventName ixdaTixSignupAction = EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION;
        // The signup event is tracked for every selection, even one made before the club has
        // loaded; parameters alternate name and value and end with the chosen tier index.
        final Serializable[] params = new Serializable[] {"Club ID", host.clubId, "Type", "Signup", "Page",
              "Preview", "Action", "Price tier", "Tier index", index};
        eventTracker.trackEvent(ixdaTixSignupAction, params);
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        final UserPreferenceActivity host = (UserPreferenceActivity) this.target;
        final boolean introEnabled = UserPreferenceActivity.introEnabled;

        host.getClass();
        int chipGroupCheckedChipId = chipGroup.getCheckedChipId();
        // getCheckedChipId returns -1 when no chip is checked, in which case the indicator stays
        // where it is.
        if (-1 != chipGroupCheckedChipId) {
            ((StardustTextureView)host.binding.indicator)
                  .moveTo(host.findViewById(chipGroupCheckedChipId));
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        final IxdaTixSubscriptionManagementActivity2 host = (IxdaTixSubscriptionManagementActivity2) target;
        ActivityResult result = (ActivityResult) o;
        final int defaultValue = IxdaTixSubscriptionManagementActivity2.DEFAULT_VALUE;
        host.getClass();
        // Only a successful result recreates the screen to reload it.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            host.recreate();
        }
    }
}
