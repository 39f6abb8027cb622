/*
 * Loads one CMS article through the REST interface and exposes it as a MerchandizingCampaign on
 * campaignLiveData, with request progress on loadState. The saved-state constructor picks the
 * source. An "arg_uri_path" article path is parsed into language, country, filter and id or slug.
 * Otherwise a stored campaign is published as is, or, when it carries a cmsContentId, refetched
 * and merged into itself. loadContent runs asynchronously and reads config and prefs in its
 * callback, so the constructor sets them before any request starts. The campaign field holds the
 * current result shared between the constructor and the callback.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.net.interceptors.SessionManager;
import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;
import app.market.DelegatingCallbacks;
import app.settings.TermsOfSaleListener;
import app.workstate.WorkState;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class EditorialArticleViewModel extends ViewModel {
    public MutableLiveData<MerchandizingCampaign> campaignLiveData = new MutableLiveData<>();
    public final MutableLiveData<WorkState> loadState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabledState = new MutableLiveData<>();
    public MerchandizingCampaign campaign = null;
    public PrefsHelper config;
    public SharedPreferences prefs;

    public EditorialArticleViewModel() {
    }

    /**
     * Callback failures go to callback when one is given; with a null callback the load state is
     * set to FAILED instead. mergeIntoCampaign true writes the fetched items into the existing
     * campaign field, while false replaces that field with a newly mapped campaign.
     */
    public final void loadContent(String language, String filter, String articleIdOrSlug, boolean mergeIntoCampaign, String stateCode, FailureCallback callback) {
        this.loadState.postValue(WorkState.RUNNING);
        SessionManager.getInstance();
        SoltatorGoRestInterface restInterface = SessionManager.getRestInterface();
        // The preview flag is only sent when the remote config value equals 1
        Integer previewFlag = (int) RemoteConfigManager2.getInstance().getLong("soltator_cms_preview_show") == 1 ? Integer.valueOf(1) : null;
        restInterface.getFullContent(articleIdOrSlug, language, filter, stateCode, previewFlag).enqueue(new Callback<ContentWidget>() {
            @Override
            public final void onFailure(Call<ContentWidget> call, Throwable t) {
                EditorialArticleViewModel.this.loadState.postValue(WorkState.FAILED);
            }

            @Override
            public final void onResponse(Call<ContentWidget> call, Response<ContentWidget> response) {
                // SUCCESSFUL is posted for any HTTP response, including error codes; a missing or
                // rejected body then goes to the callback or to a later FAILED post.
                EditorialArticleViewModel.this.loadState.postValue(WorkState.SUCCESSFUL);
                ContentWidget contentWidget = !response.isSuccessful() ? null : response.body();
                // A body that fails conditionCheck against config and prefs is handled exactly
                // like a missing one.
                if (contentWidget == null || !contentWidget.conditionCheck(EditorialArticleViewModel.this.config, EditorialArticleViewModel.this.prefs)) {
                    if (callback != null) {
                        callback.onFailure();
                    } else {
                        EditorialArticleViewModel.this.loadState.postValue(WorkState.FAILED);
                    }
                } else {
                    if (mergeIntoCampaign) {
                        contentWidget.setItems(EditorialArticleViewModel.this.campaign);
                    } else {
                        EditorialArticleViewModel.this.campaign = contentWidget.mapContentWidgetToMerchandizingCampaign();
                    }
                    // The campaign field is posted in both branches, so in the merge case
                    // observers receive the same object that was updated in place.
                    EditorialArticleViewModel.this.campaignLiveData.postValue(EditorialArticleViewModel.this.campaign);
                }
            }
        });
    }

    public EditorialArticleViewModel(SavedStateHandle savedStateHandle, PrefsHelper config, SharedPreferences prefs) {
        this.config = config;
        this.prefs = prefs;

        if (savedStateHandle != null) {
            if (savedStateHandle.contains("arg_uri_path")) {
                String sUri = (String) savedStateHandle.get("arg_uri_path");
                if (sUri != null) {
                    // For "/en-us/winter/articles/best-reds" the first pattern yields "en-us",
                    // "winter" and "best-reds". A bare "/articles/best-reds" fails it, because two
                    // segments must come before "articles", and falls to the second pattern.
                    Pattern pattern = Pattern.compile("\\/(.*)\\/(.*)\\/articles\\/(.*)");
                    Pattern pattern2 = Pattern.compile("\\/articles\\/(.*)");
                    Matcher matcher = pattern.matcher(sUri);
                    Matcher matcher2 = pattern2.matcher(sUri);

                    if (matcher.matches()) {
                        String lang = matcher.group(1);
                        String country = null;
                        // "en-us" splits into language "en" and country "us"; without a hyphen the
                        // session state code is used as the country.
                        if (lang != null && lang.contains("-")) {
                            country = lang.split("-")[1];
                            lang = lang.split("-")[0];
                        } else {
                            country = SessionManager.getStateCode();
                        }

                        String filter = matcher.group(2);
                        String articleIdOrSlug = matcher.group(3);

                        loadContent(lang, filter, articleIdOrSlug, false, country, new DelegatingCallbacks(EditorialArticleViewModel.this));
                    } else if (matcher2.matches()) {
                        String articleIdOrSlug = matcher2.group(1);
                        loadContent(null, null, articleIdOrSlug, false, SessionManager.getStateCode(), new TermsOfSaleListener(EditorialArticleViewModel.this));
                    }
                }
            } else {
                if (savedStateHandle.contains("merchandizing campaign")) {
                    campaign = (MerchandizingCampaign) savedStateHandle.get("merchandizing campaign");
                }

                // With no stored campaign, observers receive null.
                if (campaign == null) {
                    campaignLiveData.postValue(null);
                }

                // Only a campaign with a cmsContentId is refetched, merged into itself and
                // published from the callback, with no failure callback; otherwise it is published
                // directly.
                if (campaign != null && campaign.cmsContentId != null) {
                    loadContent(null, null, campaign.cmsContentId.toString(), true, SessionManager.getStateCode(), null);
                } else {
                    campaignLiveData.postValue(campaign);
                }
            }
        }
    }

    /**
     * Lets a caller of loadContent handle a missing or rejected article instead of the default
     * FAILED load state.
     */
    public interface FailureCallback {
        void onFailure();
    }
}
