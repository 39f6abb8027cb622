/*
 * Holds an API client and preferences for the upselling screen, and publishes a Boolean paired
 * with a PlusSubscription through subscriptionResult.
 */
package com.soltator.elbevik.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.soltator.jsonModels.PlusSubscription
import com.soltator.retrofit.SoltatorGoRestInterface

class UpsellingViewModel(val api: SoltatorGoRestInterface, val sharedPreferences: SharedPreferences) : ViewModel() {

    val subscriptionResult = MutableLiveData<Pair<Boolean, PlusSubscription>>()
}
