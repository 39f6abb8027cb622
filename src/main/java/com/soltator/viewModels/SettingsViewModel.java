/*
 * Fetches the current user's notification settings as soon as it is built with a REST interface,
 * and the NotificationsCallback that receives this view model handles the response asynchronously.
 * The no-argument constructor leaves restInterface null and starts no request.
 */
package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.jobs.NotificationsCallback;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.List;

public class SettingsViewModel extends ViewModel {
    public MutableLiveData<List<Notification>> notifications = new MutableLiveData<>();
    public SoltatorGoRestInterface restInterface;

    public SettingsViewModel() {
    }

    public SettingsViewModel(SoltatorGoRestInterface restInterface) {
        this.restInterface = restInterface;
        restInterface.getUserNotificationsSettings(CoreApplication.getUserId()).enqueue(new NotificationsCallback(SettingsViewModel.this));
    }
}
