/*
 * Holds main-screen state as LiveData along with shared services, and starts the wine clubs
 * request as soon as it is built with its dependencies. The no-argument constructor leaves every
 * service field null and starts no request.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.interceptors.SessionManager;
import app.checkout3.IxdaTixViews;
import app.campaign2.CampaignWidgetManager;
import app.campaign2.PrefsHelper;
import app.campaign2.Result;
import app.viewmodel.jobs.IxdaTixListCallback;

import com.soltator.jsonModels.Announcement;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

public class MainViewModel extends ViewModel {
    public final MutableLiveData<Announcement> announcements = new MutableLiveData<>();
    public final MutableLiveData<Result<ContentWidget>> contentWidgets = new MutableLiveData<>();
    public CampaignWidgetManager campaignWidgetManager;
    public SoltatorGoRestInterface restInterface;
    public SharedPreferences prefs;
    public PrefsHelper config;
    public int counter;
    /** Index of the chosen entry in the dark mode choice dialog. */
    public int darkModeIndex;

    public MainViewModel() {
    }

    public MainViewModel(SoltatorGoRestInterface restInterface, SharedPreferences prefs, PrefsHelper config) {
        this.restInterface = restInterface;
        this.prefs = prefs;
        this.config = config;

        // The request uses the session state code and the acquisition source. Its callback
        // receives this view model, so results arrive asynchronously after construction.
        restInterface.getWineClubs(SessionManager.getStateCode(), IxdaTixViews.acquisitionSource).enqueue(new IxdaTixListCallback(MainViewModel.this));
    }
}
